package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Every ScriptListener and ParseTreeListener callback is left empty, so a subclass overrides only
 * the events it cares about and walking a tree with this class alone has no effect. Any method
 * added to ScriptListener needs an empty body here too, or this class stops compiling and every
 * subclass breaks with it.
 */
public class NoOpParseListener implements ScriptListener {
    /**
     * Enter and exit callbacks come in pairs for each node, and the exit callback for a node runs
     * after all of its children have been walked.
     */
    @Override
	public void enterRootContext(RootContext ctx) {
    }

    @Override
	public void exitRootContext(RootContext ctx) {
    }    
	
    @Override
	public void enterSourceElementsContext(SourceElementsContext ctx) {
    }

    @Override
	public void exitSourceElementsContext(SourceElementsContext ctx) {
    }    
    
    @Override
	public void enterStatementContext(StatementContext ctx) {
    }

    @Override
	public void exitStatementContext(StatementContext ctx) {
    }    
    
    @Override
	public void enterTypeContext(TypeContext ctx) {
    }

    @Override
	public void exitTypeContext(TypeContext ctx) {
    }    
    
    @Override
	public void enterSourceElementContext(SourceElementContext ctx) {
    }

    @Override
	public void exitSourceElementContext(SourceElementContext ctx) {
    }    
    
    @Override
	public void enterStatementListContext(StatementListContext ctx) {
    }

    @Override
	public void exitStatementListContext(StatementListContext ctx) {
    }    
    
    @Override
	public void enterCompoundDeclContext(CompoundDeclContext ctx) {
    }

    @Override
	public void exitCompoundDeclContext(CompoundDeclContext ctx) {
    }    
    
    @Override
	public void enterBlockContext(BlockContext ctx) {
    }

    @Override
	public void exitBlockContext(BlockContext ctx) {
    }    
    
    @Override
	public void enterExpressionStatementContext(ExpressionStatementContext ctx) {
    }

    @Override
	public void exitExpressionStatementContext(ExpressionStatementContext ctx) {
    }    
    
    @Override
	public void enterModuleContext(ModuleContext ctx) {
    }

    @Override
	public void exitModuleContext(ModuleContext ctx) {
    }    
    
    @Override
	public void enterSimpleDeclContext(SimpleDeclContext ctx) {
    }

    @Override
	public void exitSimpleDeclContext(SimpleDeclContext ctx) {
    }    
    
    @Override
	public void enterExpressionListContext(ExpressionListContext ctx) {
    }

    @Override
	public void exitExpressionListContext(ExpressionListContext ctx) {
    }    
    
    @Override
	public void enterConditionalExprContext2(ConditionalExprContext2 ctx) {
    }

    @Override
	public void exitConditionalExprContext2(ConditionalExprContext2 ctx) {
    }    
    
    @Override
	public void enterVariableStatementContext(VariableStatementContext ctx) {
    }

    @Override
	public void exitVariableStatementContext(VariableStatementContext ctx) {
    }    
    
    @Override
	public void enterCompilationUnitContext(CompilationUnitContext ctx) {
    }

    @Override
	public void exitCompilationUnitContext(CompilationUnitContext ctx) {
    }    
    
    @Override
	public void enterVariableDeclarationListContext(VariableDeclarationListContext ctx) {
    }

    @Override
	public void exitVariableDeclarationListContext(VariableDeclarationListContext ctx) {
    }    
    
    @Override
	public void enterEmptyStatementContext(EmptyStatementContext ctx) {
    }

    @Override
	public void exitEmptyStatementContext(EmptyStatementContext ctx) {
    }    
    
    @Override
	public void enterVariableDeclContext(VariableDeclContext ctx) {
    }

    @Override
	public void exitVariableDeclContext(VariableDeclContext ctx) {
    }    
    
    @Override
	public void enterAssignmentContext3(AssignmentContext3 ctx) {
    }

    @Override
	public void exitAssignmentContext3(AssignmentContext3 ctx) {
    }    
    
    @Override
	public void enterDoStatementContext(DoStatementContext ctx) {
    }

    @Override
	public void exitDoStatementContext(DoStatementContext ctx) {
    }    
    
    @Override
	public void enterWhileStatementContext(WhileStatementContext ctx) {
    }

    @Override
	public void exitWhileStatementContext(WhileStatementContext ctx) {
    }    
    
    @Override
	public void enterForInStatementContext(ForInStatementContext ctx) {
    }

    @Override
	public void exitForInStatementContext(ForInStatementContext ctx) {
    }    
    
    @Override
	public void enterContinueStatementContext(ContinueStatementContext ctx) {
    }

    @Override
	public void exitContinueStatementContext(ContinueStatementContext ctx) {
    }    
    
    @Override
	public void enterBreakStatementContext(BreakStatementContext ctx) {
    }

    @Override
	public void exitBreakStatementContext(BreakStatementContext ctx) {
    }    
    
    @Override
	public void enterReturnStatementContext(ReturnStatementContext ctx) {
    }

    @Override
	public void exitReturnStatementContext(ReturnStatementContext ctx) {
    }    
    
    @Override
	public void enterForStatementContext(ForStatementContext ctx) {
    }

    @Override
	public void exitForStatementContext(ForStatementContext ctx) {
    }    
    
    @Override
	public void enterWithStatementContext(WithStatementContext ctx) {
    }

    @Override
	public void exitWithStatementContext(WithStatementContext ctx) {
    }    
    
    @Override
	public void enterParamListContext2(ParamListContext2 ctx) {
    }

    @Override
	public void exitParamListContext2(ParamListContext2 ctx) {
    }    
    
    @Override
	public void enterSwitchStatementContext(SwitchStatementContext ctx) {
    }

    @Override
	public void exitSwitchStatementContext(SwitchStatementContext ctx) {
    }    
    
    @Override
	public void enterCaseBlockContext(CaseBlockContext ctx) {
    }

    @Override
	public void exitCaseBlockContext(CaseBlockContext ctx) {
    }    
    
    @Override
	public void enterDeclarationContext(DeclarationContext ctx) {
    }

    @Override
	public void exitDeclarationContext(DeclarationContext ctx) {
    }    
    
    @Override
	public void enterTypedAssignmentContext(TypedAssignmentContext ctx) {
    }

    @Override
	public void exitTypedAssignmentContext(TypedAssignmentContext ctx) {
    }    
    
    @Override
	public void enterCallArgsContext(CallArgsContext ctx) {
    }

    @Override
	public void exitCallArgsContext(CallArgsContext ctx) {
    }    
    
    @Override
	public void enterCaseClausesContext(CaseClausesContext ctx) {
    }

    @Override
	public void exitCaseClausesContext(CaseClausesContext ctx) {
    }    
    
    @Override
	public void enterCaseClauseContext(CaseClauseContext ctx) {
    }

    @Override
	public void exitCaseClauseContext(CaseClauseContext ctx) {
    }    
    
    @Override
	public void enterItemListContext(ItemListContext ctx) {
    }

    @Override
	public void exitItemListContext(ItemListContext ctx) {
    }    
    
    @Override
	public void enterItemContext(ItemContext ctx) {
    }

    @Override
	public void exitItemContext(ItemContext ctx) {
    }    
    
    @Override
	public void enterDefaultClauseContext(DefaultClauseContext ctx) {
    }

    @Override
	public void exitDefaultClauseContext(DefaultClauseContext ctx) {
    }    
    
    @Override
	public void enterAssignmentContext(AssignmentContext ctx) {
    }

    @Override
	public void exitAssignmentContext(AssignmentContext ctx) {
    }    
    
    @Override
	public void enterLabelledStatementContext(LabelledStatementContext ctx) {
    }

    @Override
	public void exitLabelledStatementContext(LabelledStatementContext ctx) {
    }    
    
    @Override
	public void enterThrowStatementContext(ThrowStatementContext ctx) {
    }

    @Override
	public void exitThrowStatementContext(ThrowStatementContext ctx) {
    }    
    
    @Override
	public void enterPrefixedExprContext(PrefixedExprContext ctx) {
    }

    @Override
	public void exitPrefixedExprContext(PrefixedExprContext ctx) {
    }    
    
    @Override
	public void enterTryStatementContext(TryStatementContext ctx) {
    }

    @Override
	public void exitTryStatementContext(TryStatementContext ctx) {
    }    
    
    @Override
	public void enterCatchClauseContext(CatchClauseContext ctx) {
    }

    @Override
	public void exitCatchClauseContext(CatchClauseContext ctx) {
    }    
    
    @Override
	public void enterModifierContext(ModifierContext ctx) {
    }

    @Override
	public void exitModifierContext(ModifierContext ctx) {
    }    
    
    @Override
	public void enterIndexContext(IndexContext ctx) {
    }

    @Override
	public void exitIndexContext(IndexContext ctx) {
    }    
    
    @Override
	public void enterArrayAccessContext(ArrayAccessContext ctx) {
    }

    @Override
	public void exitArrayAccessContext(ArrayAccessContext ctx) {
    }    
    
    @Override
	public void enterFinallyClauseContext(FinallyClauseContext ctx) {
    }

    @Override
	public void exitFinallyClauseContext(FinallyClauseContext ctx) {
    }    
    
    @Override
	public void enterDebuggerStatementContext(DebuggerStatementContext ctx) {
    }

    @Override
	public void exitDebuggerStatementContext(DebuggerStatementContext ctx) {
    }    
    
    @Override
	public void enterFunctionDeclarationContext(FunctionDeclarationContext ctx) {
    }

    @Override
	public void exitFunctionDeclarationContext(FunctionDeclarationContext ctx) {
    }    
    
    @Override
	public void enterCallExprContext(CallExprContext ctx) {
    }

    @Override
	public void exitCallExprContext(CallExprContext ctx) {
    }    
    
    @Override
	public void enterParenthesizedExprContext(ParenthesizedExprContext ctx) {
    }

    @Override
	public void exitParenthesizedExprContext(ParenthesizedExprContext ctx) {
    }    
    
    @Override
	public void enterParenthesizedBodyContext(ParenthesizedBodyContext ctx) {
    }

    @Override
	public void exitParenthesizedBodyContext(ParenthesizedBodyContext ctx) {
    }    
    
    @Override
	public void enterElementListContext(ElementListContext ctx) {
    }

    @Override
	public void exitElementListContext(ElementListContext ctx) {
    }    
    
    @Override
	public void enterElisionContext(ElisionContext ctx) {
    }

    @Override
	public void exitElisionContext(ElisionContext ctx) {
    }    
    
    @Override
	public void enterArgumentsContext(ArgumentsContext ctx) {
    }

    @Override
	public void exitArgumentsContext(ArgumentsContext ctx) {
    }    
    
    @Override
	public void enterAssignmentContext4(AssignmentContext4 ctx) {
    }

    @Override
	public void exitAssignmentContext4(AssignmentContext4 ctx) {
    }    
    
    @Override
	public void enterArgumentTrailerContext(ArgumentTrailerContext ctx) {
    }

    @Override
	public void exitArgumentTrailerContext(ArgumentTrailerContext ctx) {
    }    
    
    @Override
	public void enterConditionalContext(ConditionalContext ctx) {
    }

    @Override
	public void exitConditionalContext(ConditionalContext ctx) {
    }    
    
    @Override
	public void enterObjectLiteralContext(ObjectLiteralContext ctx) {
    }

    @Override
	public void exitObjectLiteralContext(ObjectLiteralContext ctx) {
    }    
    
    @Override
	public void enterPropertyListContext(PropertyListContext ctx) {
    }

    @Override
	public void exitPropertyListContext(PropertyListContext ctx) {
    }    
    
    @Override
	public void enterParamListContext(ParamListContext ctx) {
    }

    @Override
	public void exitParamListContext(ParamListContext ctx) {
    }    
    
    @Override
	public void enterParamContext(ParamContext ctx) {
    }

    @Override
	public void exitParamContext(ParamContext ctx) {
    }    
    
    @Override
	public void enterPropertyAssignmentContext(PropertyAssignmentContext ctx) {
    }

    @Override
	public void exitPropertyAssignmentContext(PropertyAssignmentContext ctx) {
    }    
    
    @Override
	public void enterIfStatementContext(IfStatementContext ctx) {
    }

    @Override
	public void exitIfStatementContext(IfStatementContext ctx) {
    }    
    
    @Override
	public void enterPropertyNameContext(PropertyNameContext ctx) {
    }

    @Override
	public void exitPropertyNameContext(PropertyNameContext ctx) {
    }    
    
    @Override
	public void enterSetterParameterContext(SetterParameterContext ctx) {
    }

    @Override
	public void exitSetterParameterContext(SetterParameterContext ctx) {
    }    
    
    @Override
	public void enterArgumentListContext(ArgumentListContext ctx) {
    }

    @Override
	public void exitArgumentListContext(ArgumentListContext ctx) {
    }    
    
    @Override
	public void enterDelimitedExprContext(DelimitedExprContext ctx) {
    }

    @Override
	public void exitDelimitedExprContext(DelimitedExprContext ctx) {
    }    
    
    @Override
	public void enterExpressionSequenceContext(ExpressionSequenceContext ctx) {
    }

    @Override
	public void exitExpressionSequenceContext(ExpressionSequenceContext ctx) {
    }    
    
    @Override
	public void enterBlockStatementContext(BlockStatementContext ctx) {
    }

    @Override
	public void exitBlockStatementContext(BlockStatementContext ctx) {
    }    
    
    @Override
	public void enterTupleContext(TupleContext ctx) {
    }

    @Override
	public void exitTupleContext(TupleContext ctx) {
    }    
    
    @Override
	public void enterElementContext(ElementContext ctx) {
    }

    @Override
	public void exitElementContext(ElementContext ctx) {
    }    
    
    @Override
	public void enterInitializerContext(InitializerContext ctx) {
    }

    @Override
	public void exitInitializerContext(InitializerContext ctx) {
    }    
    
    @Override
	public void enterIndexExprContext(IndexExprContext ctx) {
    }

    @Override
	public void exitIndexExprContext(IndexExprContext ctx) {
    }    
    
    @Override
	public void enterTernaryExprContext(TernaryExprContext ctx) {
    }

    @Override
	public void exitTernaryExprContext(TernaryExprContext ctx) {
    }    
    
    @Override
	public void enterCallExprContext2(CallExprContext2 ctx) {
    }

    @Override
	public void exitCallExprContext2(CallExprContext2 ctx) {
    }    
    
    @Override
	public void enterConditionalExprContext(ConditionalExprContext ctx) {
    }

    @Override
	public void exitConditionalExprContext(ConditionalExprContext ctx) {
    }    
    
    @Override
	public void enterPostfixExprContext(PostfixExprContext ctx) {
    }

    @Override
	public void exitPostfixExprContext(PostfixExprContext ctx) {
    }    
    
    @Override
	public void enterLogicalAndExprContext(LogicalAndExprContext ctx) {
    }

    @Override
	public void exitLogicalAndExprContext(LogicalAndExprContext ctx) {
    }    
    
    @Override
	public void enterObjectLiteralExprContext(ObjectLiteralExprContext ctx) {
    }

    @Override
	public void exitObjectLiteralExprContext(ObjectLiteralExprContext ctx) {
    }    
    
    @Override
	public void enterBinaryContext(BinaryContext ctx) {
    }

    @Override
	public void exitBinaryContext(BinaryContext ctx) {
    }    
    
    @Override
	public void enterMemberAccessContext(MemberAccessContext ctx) {
    }

    @Override
	public void exitMemberAccessContext(MemberAccessContext ctx) {
    }    
    
    @Override
	public void enterDotExprContext(DotExprContext ctx) {
    }

    @Override
	public void exitDotExprContext(DotExprContext ctx) {
    }    
    
    @Override
	public void enterNegatedExprContext2(NegatedExprContext2 ctx) {
    }

    @Override
	public void exitNegatedExprContext2(NegatedExprContext2 ctx) {
    }    
    
    @Override
	public void enterInExprContext(InExprContext ctx) {
    }

    @Override
	public void exitInExprContext(InExprContext ctx) {
    }    
    
    @Override
	public void enterPreIncrementExprContext(PreIncrementExprContext ctx) {
    }

    @Override
	public void exitPreIncrementExprContext(PreIncrementExprContext ctx) {
    }    
    
    @Override
	public void enterLiteralExprContext(LiteralExprContext ctx) {
    }

    @Override
	public void exitLiteralExprContext(LiteralExprContext ctx) {
    }    
    
    @Override
	public void enterWrappedExprContext(WrappedExprContext ctx) {
    }

    @Override
	public void exitWrappedExprContext(WrappedExprContext ctx) {
    }    
    
    @Override
	public void enterPrefixOperatorContext(PrefixOperatorContext ctx) {
    }

    @Override
	public void exitPrefixOperatorContext(PrefixOperatorContext ctx) {
    }    
    
    @Override
	public void enterPreDecrementExprContext(PreDecrementExprContext ctx) {
    }

    @Override
	public void exitPreDecrementExprContext(PreDecrementExprContext ctx) {
    }    
    
    @Override
	public void enterPostIncrementExprContext(PostIncrementExprContext ctx) {
    }

    @Override
	public void exitPostIncrementExprContext(PostIncrementExprContext ctx) {
    }    
    
    @Override
	public void enterSuffixExprContext(SuffixExprContext ctx) {
    }

    @Override
	public void exitSuffixExprContext(SuffixExprContext ctx) {
    }    
    
    @Override
	public void enterPostDecrementExprContext(PostDecrementExprContext ctx) {
    }

    @Override
	public void exitPostDecrementExprContext(PostDecrementExprContext ctx) {
    }    
    
    @Override
	public void enterNegatedExprContext(NegatedExprContext ctx) {
    }

    @Override
	public void exitNegatedExprContext(NegatedExprContext ctx) {
    }    
    
    @Override
	public void enterNotExprContext(NotExprContext ctx) {
    }

    @Override
	public void exitNotExprContext(NotExprContext ctx) {
    }    
    
    @Override
	public void enterTypeofExprContext(TypeofExprContext ctx) {
    }

    @Override
	public void exitTypeofExprContext(TypeofExprContext ctx) {
    }    
    
    @Override
	public void enterInstanceofExprContext(InstanceofExprContext ctx) {
    }

    @Override
	public void exitInstanceofExprContext(InstanceofExprContext ctx) {
    }    
    
    @Override
	public void enterUnaryPlusExprContext(UnaryPlusExprContext ctx) {
    }

    @Override
	public void exitUnaryPlusExprContext(UnaryPlusExprContext ctx) {
    }    
    
    @Override
	public void enterUnaryMinusExprContext(UnaryMinusExprContext ctx) {
    }

    @Override
	public void exitUnaryMinusExprContext(UnaryMinusExprContext ctx) {
    }    
    
    @Override
	public void enterBinaryChainContext(BinaryChainContext ctx) {
    }

    @Override
	public void exitBinaryChainContext(BinaryChainContext ctx) {
    }    
    
    @Override
	public void enterBitNotExprContext(BitNotExprContext ctx) {
    }

    @Override
	public void exitBitNotExprContext(BitNotExprContext ctx) {
    }    
    
    @Override
	public void enterGroupContext(GroupContext ctx) {
    }

    @Override
	public void exitGroupContext(GroupContext ctx) {
    }    
    
    @Override
	public void enterDeleteExprContext(DeleteExprContext ctx) {
    }

    @Override
	public void exitDeleteExprContext(DeleteExprContext ctx) {
    }    
    
    @Override
	public void enterEqualityExprContext(EqualityExprContext ctx) {
    }

    @Override
	public void exitEqualityExprContext(EqualityExprContext ctx) {
    }    
    
    @Override
	public void enterBitXorExprContext(BitXorExprContext ctx) {
    }

    @Override
	public void exitBitXorExprContext(BitXorExprContext ctx) {
    }    
    
    @Override
	public void enterUnaryContext(UnaryContext ctx) {
    }

    @Override
	public void exitUnaryContext(UnaryContext ctx) {
    }    
    
    @Override
	public void enterMultiplicativeExprContext(MultiplicativeExprContext ctx) {
    }

    @Override
	public void exitMultiplicativeExprContext(MultiplicativeExprContext ctx) {
    }    
    
    @Override
	public void enterBitShiftExprContext(BitShiftExprContext ctx) {
    }

    @Override
	public void exitBitShiftExprContext(BitShiftExprContext ctx) {
    }    
    
    @Override
	public void enterWrapContext(WrapContext ctx) {
    }

    @Override
	public void exitWrapContext(WrapContext ctx) {
    }    
    
    @Override
	public void enterGroupedExprContext(GroupedExprContext ctx) {
    }

    @Override
	public void exitGroupedExprContext(GroupedExprContext ctx) {
    }    
    
    @Override
	public void enterAdditiveExprContext(AdditiveExprContext ctx) {
    }

    @Override
	public void exitAdditiveExprContext(AdditiveExprContext ctx) {
    }    
    
    @Override
	public void enterRelationalExprContext(RelationalExprContext ctx) {
    }

    @Override
	public void exitRelationalExprContext(RelationalExprContext ctx) {
    }    
    
    @Override
	public void enterBitAndExprContext(BitAndExprContext ctx) {
    }

    @Override
	public void exitBitAndExprContext(BitAndExprContext ctx) {
    }    
    
    @Override
	public void enterNestedContext(NestedContext ctx) {
    }

    @Override
	public void exitNestedContext(NestedContext ctx) {
    }    
    
    @Override
	public void enterBitOrExprContext(BitOrExprContext ctx) {
    }

    @Override
	public void exitBitOrExprContext(BitOrExprContext ctx) {
    }    
    
    @Override
	public void enterArrayLiteralContext2(ArrayLiteralContext2 ctx) {
    }

    @Override
	public void exitArrayLiteralContext2(ArrayLiteralContext2 ctx) {
    }    
    
    @Override
	public void enterCallContext(CallContext ctx) {
    }

    @Override
	public void exitCallContext(CallContext ctx) {
    }    
    
    @Override
	public void enterPrefixContext(PrefixContext ctx) {
    }

    @Override
	public void exitPrefixContext(PrefixContext ctx) {
    }    
    
    @Override
	public void enterBinaryExprContext(BinaryExprContext ctx) {
    }

    @Override
	public void exitBinaryExprContext(BinaryExprContext ctx) {
    }    
    
    @Override
	public void enterArgumentContext(ArgumentContext ctx) {
    }

    @Override
	public void exitArgumentContext(ArgumentContext ctx) {
    }    
    
    @Override
	public void enterArrayLiteralContext(ArrayLiteralContext ctx) {
    }

    @Override
	public void exitArrayLiteralContext(ArrayLiteralContext ctx) {
    }    
    
    @Override
	public void enterLogicalOrExprContext(LogicalOrExprContext ctx) {
    }

    @Override
	public void exitLogicalOrExprContext(LogicalOrExprContext ctx) {
    }    
    
    @Override
	public void enterThisExprContext(ThisExprContext ctx) {
    }

    @Override
	public void exitThisExprContext(ThisExprContext ctx) {
    }    
    
    @Override
	public void enterIdentifierExprContext(IdentifierExprContext ctx) {
    }

    @Override
	public void exitIdentifierExprContext(IdentifierExprContext ctx) {
    }    
    
    @Override
	public void enterGroupedModifierContext(GroupedModifierContext ctx) {
    }

    @Override
	public void exitGroupedModifierContext(GroupedModifierContext ctx) {
    }    
    
    @Override
	public void enterDocumentObject(DocumentObject ctx) {
    }

    @Override
	public void exitDocumentObject(DocumentObject ctx) {
    }    
    
    @Override
	public void enterAssignmentExprContext(AssignmentExprContext ctx) {
    }

    @Override
	public void exitAssignmentExprContext(AssignmentExprContext ctx) {
    }    
    
    @Override
	public void enterCompoundAssignmentExprContext(CompoundAssignmentExprContext ctx) {
    }

    @Override
	public void exitCompoundAssignmentExprContext(CompoundAssignmentExprContext ctx) {
    }    
    
    @Override
	public void enterSeparatedItemsContext(SeparatedItemsContext ctx) {
    }

    @Override
	public void exitSeparatedItemsContext(SeparatedItemsContext ctx) {
    }    
    
    @Override
	public void enterKeyValueContext(KeyValueContext ctx) {
    }

    @Override
	public void exitKeyValueContext(KeyValueContext ctx) {
    }    
    
    @Override
	public void enterStatementBodyContext(StatementBodyContext ctx) {
    }

    @Override
	public void exitStatementBodyContext(StatementBodyContext ctx) {
    }    
    
    @Override
	public void enterAssignmentOperatorContext(AssignmentOperatorContext ctx) {
    }

    @Override
	public void exitAssignmentOperatorContext(AssignmentOperatorContext ctx) {
    }    
    
    @Override
	public void enterFunctionBodyContext(FunctionBodyContext ctx) {
    }

    @Override
	public void exitFunctionBodyContext(FunctionBodyContext ctx) {
    }    
    
    @Override
	public void enterAssignmentContext2(AssignmentContext2 ctx) {
    }

    @Override
	public void exitAssignmentContext2(AssignmentContext2 ctx) {
    }    
    
    @Override
	public void enterConditionContext(ConditionContext ctx) {
    }

    @Override
	public void exitConditionContext(ConditionContext ctx) {
    }    
    
    @Override
	public void enterModifierContext2(ModifierContext2 ctx) {
    }

    @Override
	public void exitModifierContext2(ModifierContext2 ctx) {
    }    
    
    @Override
	public void enterLiteralContext(LiteralContext ctx) {
    }

    @Override
	public void exitLiteralContext(LiteralContext ctx) {
    }    
    
    @Override
	public void enterKeywordOrOperatorContext(KeywordOrOperatorContext ctx) {
    }

    @Override
	public void exitKeywordOrOperatorContext(KeywordOrOperatorContext ctx) {
    }    
    
    @Override
	public void enterFormalParameterListContext(FormalParameterListContext ctx) {
    }

    @Override
	public void exitFormalParameterListContext(FormalParameterListContext ctx) {
    }    
    
    @Override
	public void enterIdentifierContext(IdentifierContext ctx) {
    }

    @Override
	public void exitIdentifierContext(IdentifierContext ctx) {
    }

    /**
     * ParseTreeWalker calls this before the node's own enterRule, so an override here sees every
     * rule node before the rule-specific callback does.
     */
    @Override
	public void enterEveryRule(ParserRuleContext arg0) {
    }

    /**
     * ParseTreeWalker calls this after the node's own exitRule, so it is the last callback for
     * each rule node.
     */
    @Override
	public void exitEveryRule(ParserRuleContext arg0) {
    }

    /**
     * Nodes made during syntax error recovery arrive here and not in visitTerminal. Leaving this
     * empty means a walk skips them without reporting anything.
     */
    @Override
	public void visitErrorNode(ErrorNode arg0) {
    }

    /**
     * Called for every ordinary token leaf. Error nodes are routed to visitErrorNode instead.
     */
    @Override
	public void visitTerminal(TerminalNode arg0) {
    }
	
}
