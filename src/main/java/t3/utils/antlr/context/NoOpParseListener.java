/*
 * Implements every ScriptListener callback, plus the ParseTreeListener hooks for rules, terminals
 * and error nodes, with an empty body, so a ParseTreeWalker driven by it walks the whole tree and
 * changes nothing. A subclass overrides only the callbacks it needs, and the walker still calls
 * the others, which return at once. The class has no fields, so an instance carries no state from
 * one walk to the next. Each node's own enterRule and exitRule choose which pair fires; for
 * example, ArrayAccessContext calls enterArrayAccess and exitArrayAccess.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class NoOpParseListener implements ScriptListener {
    /**
     * An empty enter callback does not stop descent, since ParseTreeWalker, not the listener,
     * walks the children of a RootContext after calling this.
     */
    @Override
	public void enterRoot(RootContext ctx) {
    }

    /**
     * Exit callbacks fire only after every child of the node has been walked, so an override here
     * can use whatever the subtree's callbacks collected.
     */
    @Override
	public void exitRoot(RootContext ctx) {
    }    
	
    @Override
	public void enterSourceElementsContext(SourceElementsContext ctx) {
    }

    @Override
	public void exitSourceElementsContext(SourceElementsContext ctx) {
    }    
    
    /**
     * For each node, ParseTreeWalker calls enterEveryRule first and only then the node's own
     * enterRule, which is what reaches this method.
     */
    @Override
	public void enterStatement(StatementContext ctx) {
    }

    /**
     * On the way out the order reverses: this node-specific exit runs before exitEveryRule for the
     * same node.
     */
    @Override
	public void exitStatement(StatementContext ctx) {
    }    
    
    /**
     * Enter callbacks fire in pre-order and exit callbacks in post-order: for a node P with
     * children A then B, the sequence is enter P, enter A, exit A, enter B, exit B, exit P.
     */
    @Override
	public void enterType(TypeContext ctx) {
    }

    @Override
	public void exitType(TypeContext ctx) {
    }    
    
    /**
     * Takes SourceElementContext, which differs by one letter from the SourceElementsContext taken
     * above, so check the parameter type before overriding either.
     */
    @Override
	public void enterSourceElementContext(SourceElementContext ctx) {
    }

    @Override
	public void exitSourceElementContext(SourceElementContext ctx) {
    }    
    
    /**
     * When a node nests inside another of the same type, its enter callback fires twice before the
     * first matching exit, so an override that tracks depth needs a counter or stack rather than a
     * boolean flag.
     */
    @Override
	public void enterStatementList(StatementListContext ctx) {
    }

    @Override
	public void exitStatementList(StatementListContext ctx) {
    }    
    
    /**
     * An exception thrown from an override is not caught by ParseTreeWalker.walk, so it ends the
     * walk and no later callback runs.
     */
    @Override
	public void enterCompoundDecl(CompoundDeclContext ctx) {
    }

    @Override
	public void exitCompoundDecl(CompoundDeclContext ctx) {
    }    
    
    /**
     * The ctx argument is the tree node itself, so changes an override makes to it are seen by
     * callbacks that run later in the same walk.
     */
    @Override
	public void enterBlock(BlockContext ctx) {
    }

    @Override
	public void exitBlock(BlockContext ctx) {
    }    
    
    /**
     * A subclass that pushes onto a stack in an enter callback should pop in the matching exit;
     * the walker calls both for each node unless an exception interrupts it.
     */
    @Override
	public void enterExpressionStatement(ExpressionStatementContext ctx) {
    }

    @Override
	public void exitExpressionStatement(ExpressionStatementContext ctx) {
    }    
    
    @Override
	public void enterModule(ModuleContext ctx) {
    }

    @Override
	public void exitModule(ModuleContext ctx) {
    }    
    
    @Override
	public void enterSimpleDecl(SimpleDeclContext ctx) {
    }

    @Override
	public void exitSimpleDecl(SimpleDeclContext ctx) {
    }    
    
    @Override
	public void enterExpressionList(ExpressionListContext ctx) {
    }

    @Override
	public void exitExpressionList(ExpressionListContext ctx) {
    }    
    
    /**
     * Takes ConditionalExprContext2, a different parameter type from the ConditionalExprContext
     * that enterConditionalExpr takes, so each needs its own override.
     */
    @Override
	public void enterConditionalExpr2(ConditionalExprContext2 ctx) {
    }

    @Override
	public void exitConditionalExpr2(ConditionalExprContext2 ctx) {
    }    
    
    @Override
	public void enterVariableStatementContext(VariableStatementContext ctx) {
    }

    @Override
	public void exitVariableStatementContext(VariableStatementContext ctx) {
    }    
    
    /**
     * CompilationUnitContext, ModuleContext, ProgramContext and RootContext each have their own
     * pair of callbacks, and an override reacts only to nodes of its parameter type.
     */
    @Override
	public void enterCompilationUnit(CompilationUnitContext ctx) {
    }

    @Override
	public void exitCompilationUnit(CompilationUnitContext ctx) {
    }    
    
    @Override
	public void enterVariableDeclarationListContext(VariableDeclarationListContext ctx) {
    }

    @Override
	public void exitVariableDeclarationListContext(VariableDeclarationListContext ctx) {
    }    
    
    /**
     * EmptyStatementContext and EmptyContext are separate parameter types, as are SemicolonContext
     * and VoidContext further down.
     */
    @Override
	public void enterEmptyStatementContext(EmptyStatementContext ctx) {
    }

    @Override
	public void exitEmptyStatementContext(EmptyStatementContext ctx) {
    }    
    
    /**
     * VariableDeclContext, VariableDeclarationContext, VariableDeclarationListContext and
     * VariableStatementContext each have a separate pair despite their similar names.
     */
    @Override
	public void enterVariableDecl(VariableDeclContext ctx) {
    }

    @Override
	public void exitVariableDecl(VariableDeclContext ctx) {
    }    
    
    @Override
	public void enterVariableDeclaration(VariableDeclarationContext ctx) {
    }

    @Override
	public void exitVariableDeclaration(VariableDeclarationContext ctx) {
    }    
    
    @Override
	public void enterDoStatementContext(DoStatementContext ctx) {
    }

    @Override
	public void exitDoStatementContext(DoStatementContext ctx) {
    }    
    
    /**
     * WhileStatementContext, WhileContext and WhileLoopContext each have a separate callback pair,
     * so handling all three needs three overrides.
     */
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
    
    /**
     * BreakStatementContext here and BreakContext further down take different callbacks, and the
     * same split holds for the continue and throw statement types.
     */
    @Override
	public void enterBreakStatementContext(BreakStatementContext ctx) {
    }

    @Override
	public void exitBreakStatementContext(BreakStatementContext ctx) {
    }    
    
    /**
     * ReturnStatementContext is one of several return-named parameter types; ReturnContext,
     * ReturnValueContext and ReturnTypeContext each get their own pair.
     */
    @Override
	public void enterReturnStatementContext(ReturnStatementContext ctx) {
    }

    @Override
	public void exitReturnStatementContext(ReturnStatementContext ctx) {
    }    
    
    @Override
	public void enterForStatement(ForStatementContext ctx) {
    }

    @Override
	public void exitForStatement(ForStatementContext ctx) {
    }    
    
    @Override
	public void enterWithStatementContext(WithStatementContext ctx) {
    }

    @Override
	public void exitWithStatementContext(WithStatementContext ctx) {
    }    
    
    /**
     * Reached from VarModifierContext.enterRule, which casts to ScriptListener only after an
     * instanceof check that every instance of this class passes.
     */
    @Override
	public void enterVarModifier(VarModifierContext ctx) {
    }

    /**
     * Called from VarModifierContext.exitRule after all of that node's children, including its
     * FormalParameterListContext when present, have been walked.
     */
    @Override
	public void exitVarModifier(VarModifierContext ctx) {
    }    
    
    /**
     * SwitchStatementContext, SwitchContext and SwitchCaseContext are separate parameter types
     * with separate callbacks.
     */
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
	public void enterDeclaration(DeclarationContext ctx) {
    }

    @Override
	public void exitDeclaration(DeclarationContext ctx) {
    }    
    
    @Override
	public void enterTypedAssignment(TypedAssignmentContext ctx) {
    }

    @Override
	public void exitTypedAssignment(TypedAssignmentContext ctx) {
    }    
    
    @Override
	public void enterCallArgs(CallArgsContext ctx) {
    }

    @Override
	public void exitCallArgs(CallArgsContext ctx) {
    }    
    
    @Override
	public void enterCaseClausesContext(CaseClausesContext ctx) {
    }

    @Override
	public void exitCaseClausesContext(CaseClausesContext ctx) {
    }    
    
    /**
     * CaseClauseContext, CaseClausesContext, CaseBlockContext and CaseContext are all different
     * types, each with its own pair here.
     */
    @Override
	public void enterCaseClauseContext(CaseClauseContext ctx) {
    }

    @Override
	public void exitCaseClauseContext(CaseClauseContext ctx) {
    }    
    
    @Override
	public void enterItemList(ItemListContext ctx) {
    }

    @Override
	public void exitItemList(ItemListContext ctx) {
    }    
    
    @Override
	public void enterItem(ItemContext ctx) {
    }

    @Override
	public void exitItem(ItemContext ctx) {
    }    
    
    @Override
	public void enterDefaultClauseContext(DefaultClauseContext ctx) {
    }

    @Override
	public void exitDefaultClauseContext(DefaultClauseContext ctx) {
    }    
    
    /**
     * Takes AssignmentContext only; AssignmentContext2 nodes go to enterAssignment2, as
     * AssignmentContext2.enterRule shows.
     */
    @Override
	public void enterAssignment(AssignmentContext ctx) {
    }

    @Override
	public void exitAssignment(AssignmentContext ctx) {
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
	public void enterPrefixedExpr(PrefixedExprContext ctx) {
    }

    @Override
	public void exitPrefixedExpr(PrefixedExprContext ctx) {
    }    
    
    /**
     * TryStatementContext and TryContext take different callbacks, as do CatchClauseContext and
     * CatchContext.
     */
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
    
    /**
     * Takes ModifierContext; the ModifierContext2 children that AssignmentContext2 and
     * ParenthesizedExprContext expose are a different type and match enterModifier2's parameter
     * instead.
     */
    @Override
	public void enterModifier(ModifierContext ctx) {
    }

    @Override
	public void exitModifier(ModifierContext ctx) {
    }    
    
    /**
     * The parameter type is the one ArrayAccessContext.getIndex returns, and any callbacks for
     * such a child fall between its parent's enterArrayAccess and exitArrayAccess.
     */
    @Override
	public void enterIndexContext(IndexContext ctx) {
    }

    @Override
	public void exitIndexContext(IndexContext ctx) {
    }    
    
    /**
     * Dispatched by ArrayAccessContext.enterRule before any of that node's children are walked.
     */
    @Override
	public void enterArrayAccess(ArrayAccessContext ctx) {
    }

    /**
     * Dispatched by ArrayAccessContext.exitRule once its Class token, IndexContext and
     * IdentifierContext children, where present, have been walked.
     */
    @Override
	public void exitArrayAccess(ArrayAccessContext ctx) {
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
    
    /**
     * Declared in ScriptListener under this name with a CallExprContext parameter, alongside
     * exitCallExpr; like the rest, it does nothing here.
     */
    @Override
	public void recordIdentifier(CallExprContext ctx) {
    }

    @Override
	public void exitCallExpr(CallExprContext ctx) {
    }    
    
    /**
     * Dispatched from ParenthesizedExprContext.enterRule; callbacks for its ModifierContext2 and
     * ParenthesizedBodyContext children, if those exist, come after this and before
     * exitParenthesizedExpr.
     */
    @Override
	public void enterParenthesizedExpr(ParenthesizedExprContext ctx) {
    }

    @Override
	public void exitParenthesizedExpr(ParenthesizedExprContext ctx) {
    }    
    
    /**
     * The parameter type is the one ParenthesizedExprContext.getBody returns.
     */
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
    
    /**
     * ArgumentsContext, ArgumentListContext, ArgListContext, CallArgsContext and ArgumentContext
     * are distinct parameter types, so an override for one does not see the others' nodes.
     */
    @Override
	public void enterArguments(ArgumentsContext ctx) {
    }

    @Override
	public void exitArguments(ArgumentsContext ctx) {
    }    
    
    @Override
	public void enterFormalParameter(FormalParameterContext ctx) {
    }

    @Override
	public void exitFormalParameter(FormalParameterContext ctx) {
    }    
    
    @Override
	public void enterArgumentTrailer(ArgumentTrailerContext ctx) {
    }

    @Override
	public void exitArgumentTrailer(ArgumentTrailerContext ctx) {
    }    
    
    /**
     * ConditionalContext and ConditionContext differ by a few letters and take different
     * callbacks.
     */
    @Override
	public void enterConditional(ConditionalContext ctx) {
    }

    @Override
	public void exitConditional(ConditionalContext ctx) {
    }    
    
    @Override
	public void enterObjectLiteral(ObjectLiteralContext ctx) {
    }

    @Override
	public void exitObjectLiteral(ObjectLiteralContext ctx) {
    }    
    
    @Override
	public void enterPropertyListContext(PropertyListContext ctx) {
    }

    @Override
	public void exitPropertyListContext(PropertyListContext ctx) {
    }    
    
    /**
     * ParamListContext, ParamContext, ParamsBlockContext, FormalParameterContext and
     * FormalParameterListContext each have separate callbacks.
     */
    @Override
	public void enterParamList(ParamListContext ctx) {
    }

    @Override
	public void exitParamList(ParamListContext ctx) {
    }    
    
    @Override
	public void enterParam(ParamContext ctx) {
    }

    @Override
	public void exitParam(ParamContext ctx) {
    }    
    
    @Override
	public void enterPropertyAssignmentContext(PropertyAssignmentContext ctx) {
    }

    @Override
	public void exitPropertyAssignmentContext(PropertyAssignmentContext ctx) {
    }    
    
    @Override
	public void enterIfStatement(IfStatementContext ctx) {
    }

    @Override
	public void exitIfStatement(IfStatementContext ctx) {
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
	public void enterDelimitedExpr(DelimitedExprContext ctx) {
    }

    @Override
	public void exitDelimitedExpr(DelimitedExprContext ctx) {
    }    
    
    @Override
	public void enterExpressionSequenceContext(ExpressionSequenceContext ctx) {
    }

    @Override
	public void exitExpressionSequenceContext(ExpressionSequenceContext ctx) {
    }    
    
    /**
     * BlockStatementContext is the type AssignmentContext2.getBlockStatement returns, and any
     * callback for such a child falls between enterAssignment2 and exitAssignment2.
     */
    @Override
	public void enterBlockStatement(BlockStatementContext ctx) {
    }

    @Override
	public void exitBlockStatement(BlockStatementContext ctx) {
    }    
    
    @Override
	public void enterTuple(TupleContext ctx) {
    }

    @Override
	public void exitTuple(TupleContext ctx) {
    }    
    
    @Override
	public void enterElement(ElementContext ctx) {
    }

    @Override
	public void exitElement(ElementContext ctx) {
    }    
    
    /**
     * Declared under this name with an InitializerContext parameter, the same type exitInitializer
     * takes; neither has a body here.
     */
    @Override
	public void visitStatementBlock(InitializerContext ctx) {
    }

    @Override
	public void exitInitializer(InitializerContext ctx) {
    }    
    
    @Override
	public void enterIndexExpr(IndexExprContext ctx) {
    }

    @Override
	public void exitIndexExpr(IndexExprContext ctx) {
    }    
    
    @Override
	public void enterTernaryExprContext(TernaryExprContext ctx) {
    }

    @Override
	public void exitTernaryExprContext(TernaryExprContext ctx) {
    }    
    
    /**
     * Dispatched from LogicalAndContext.enterRule before the node's ExprContext operands and And
     * token are walked.
     */
    @Override
	public void enterLogicalAnd(LogicalAndContext ctx) {
    }

    /**
     * Runs after every operand in LogicalAndContext.getOperands has been walked, so an override
     * can combine results that earlier callbacks stored per operand.
     */
    @Override
	public void exitLogicalAnd(LogicalAndContext ctx) {
    }    
    
    @Override
	public void enterConditionalExpr(ConditionalExprContext ctx) {
    }

    @Override
	public void exitConditionalExpr(ConditionalExprContext ctx) {
    }    
    
    @Override
	public void enterPostfixExpr(PostfixExprContext ctx) {
    }

    @Override
	public void exitPostfixExpr(PostfixExprContext ctx) {
    }    
    
    /**
     * LogicalAndExprContext is a separate type from the LogicalAndContext taken by
     * enterLogicalAnd.
     */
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
    
    /**
     * BinaryContext, BinaryExprContext and BinaryChainContext each take their own callbacks.
     */
    @Override
	public void enterBinary(BinaryContext ctx) {
    }

    @Override
	public void exitBinary(BinaryContext ctx) {
    }    
    
    @Override
	public void enterMemberAccess(MemberAccessContext ctx) {
    }

    @Override
	public void exitMemberAccess(MemberAccessContext ctx) {
    }    
    
    /**
     * Dispatched from DotExprContext.enterRule before its Not token and ExprContext child are
     * walked.
     */
    @Override
	public void enterDotExpr(DotExprContext ctx) {
    }

    @Override
	public void exitDotExpr(DotExprContext ctx) {
    }    
    
    @Override
	public void enterPrefixDecrement(PrefixDecrementContext ctx) {
    }

    @Override
	public void exitPrefixDecrement(PrefixDecrementContext ctx) {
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
	public void enterLiteralExpr(LiteralExprContext ctx) {
    }

    @Override
	public void exitLiteralExpr(LiteralExprContext ctx) {
    }    
    
    /**
     * FunctionExpression starts its walk at a WrappedExprContext, the only top node it accepts, so
     * this type sits at the root of that walk.
     */
    @Override
	public void enterWrappedExpr(WrappedExprContext ctx) {
    }

    @Override
	public void exitWrappedExpr(WrappedExprContext ctx) {
    }    
    
    @Override
	public void enterPrefixOperator(PrefixOperatorContext ctx) {
    }

    @Override
	public void exitPrefixOperator(PrefixOperatorContext ctx) {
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
	public void enterNegatedExpr(NegatedExprContext ctx) {
    }

    @Override
	public void exitNegatedExpr(NegatedExprContext ctx) {
    }    
    
    /**
     * Dispatched from NotExprContext.enterRule before the node's Delete token and ExprContext
     * child are walked.
     */
    @Override
	public void enterNotExpr(NotExprContext ctx) {
    }

    /**
     * Dispatched from NotExprContext.exitRule after those children.
     */
    @Override
	public void exitNotExpr(NotExprContext ctx) {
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
	public void enterBinaryChain(BinaryChainContext ctx) {
    }

    @Override
	public void exitBinaryChain(BinaryChainContext ctx) {
    }    
    
    @Override
	public void enterBitNotExprContext(BitNotExprContext ctx) {
    }

    @Override
	public void exitBitNotExprContext(BitNotExprContext ctx) {
    }    
    
    /**
     * GroupContext, GroupedExprContext, GroupedModifierContext, NestedContext, WrapContext and
     * BracedContext are all separate parameter types with separate pairs.
     */
    @Override
	public void enterGroup(GroupContext ctx) {
    }

    @Override
	public void exitGroup(GroupContext ctx) {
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
    
    /**
     * UnaryContext and UnaryOpContext have separate callbacks, as do the unary plus and unary
     * minus node types.
     */
    @Override
	public void enterUnary(UnaryContext ctx) {
    }

    @Override
	public void exitUnary(UnaryContext ctx) {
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
	public void enterWrap(WrapContext ctx) {
    }

    @Override
	public void exitWrap(WrapContext ctx) {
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
	public void enterNested(NestedContext ctx) {
    }

    @Override
	public void exitNested(NestedContext ctx) {
    }    
    
    @Override
	public void enterBitOrExprContext(BitOrExprContext ctx) {
    }

    @Override
	public void exitBitOrExprContext(BitOrExprContext ctx) {
    }    
    
    @Override
	public void enterBitwiseOr(BitwiseOrContext ctx) {
    }

    @Override
	public void exitBitwiseOr(BitwiseOrContext ctx) {
    }    
    
    /**
     * CallContext, PrefixCallContext and the CallExprContext taken by recordIdentifier are
     * separate types.
     */
    @Override
	public void enterCall(CallContext ctx) {
    }

    @Override
	public void exitCall(CallContext ctx) {
    }    
    
    /**
     * PrefixContext, PrefixedExprContext and PrefixOperatorContext each take their own pair.
     */
    @Override
	public void enterPrefix(PrefixContext ctx) {
    }

    @Override
	public void exitPrefix(PrefixContext ctx) {
    }    
    
    @Override
	public void enterBinaryExpr(BinaryExprContext ctx) {
    }

    @Override
	public void exitBinaryExpr(BinaryExprContext ctx) {
    }    
    
    @Override
	public void enterArgument(ArgumentContext ctx) {
    }

    @Override
	public void exitArgument(ArgumentContext ctx) {
    }    
    
    @Override
	public void enterArrayLiteral(ArrayLiteralContext ctx) {
    }

    @Override
	public void exitArrayLiteral(ArrayLiteralContext ctx) {
    }    
    
    @Override
	public void enterLogicalOrExprContext(LogicalOrExprContext ctx) {
    }

    @Override
	public void exitLogicalOrExprContext(LogicalOrExprContext ctx) {
    }    
    
    /**
     * ThisExprContext here and ThisContext further down take different callbacks, and the same
     * holds for NewExprContext and NewContext.
     */
    @Override
	public void enterThisExprContext(ThisExprContext ctx) {
    }

    @Override
	public void exitThisExprContext(ThisExprContext ctx) {
    }    
    
    /**
     * IdentifierExprContext is separate from the IdentifierContext taken by enterIdentifier.
     */
    @Override
	public void enterIdentifierExprContext(IdentifierExprContext ctx) {
    }

    @Override
	public void exitIdentifierExprContext(IdentifierExprContext ctx) {
    }    
    
    @Override
	public void enterGroupedModifier(GroupedModifierContext ctx) {
    }

    @Override
	public void exitGroupedModifier(GroupedModifierContext ctx) {
    }    
    
    /**
     * Unlike its neighbours, this pair takes DocumentObject rather than a type named with a
     * Context suffix, so an override must declare that exact parameter type.
     */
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
	public void enterSeparatedItems(SeparatedItemsContext ctx) {
    }

    @Override
	public void exitSeparatedItems(SeparatedItemsContext ctx) {
    }    
    
    @Override
	public void enterKeyValue(KeyValueContext ctx) {
    }

    @Override
	public void exitKeyValue(KeyValueContext ctx) {
    }    
    
    @Override
	public void enterStatementBody(StatementBodyContext ctx) {
    }

    @Override
	public void exitStatementBody(StatementBodyContext ctx) {
    }    
    
    @Override
	public void enterAssignmentOperatorContext(AssignmentOperatorContext ctx) {
    }

    @Override
	public void exitAssignmentOperatorContext(AssignmentOperatorContext ctx) {
    }    
    
    @Override
	public void enterFunctionBody(FunctionBodyContext ctx) {
    }

    @Override
	public void exitFunctionBody(FunctionBodyContext ctx) {
    }    
    
    /**
     * Dispatched from AssignmentContext2.enterRule before its ModifierContext2 and
     * BlockStatementContext children are walked.
     */
    @Override
	public void enterAssignment2(AssignmentContext2 ctx) {
    }

    /**
     * Dispatched from AssignmentContext2.exitRule after those children.
     */
    @Override
	public void exitAssignment2(AssignmentContext2 ctx) {
    }    
    
    @Override
	public void enterCondition(ConditionContext ctx) {
    }

    @Override
	public void exitCondition(ConditionContext ctx) {
    }    
    
    /**
     * The parameter type is the one returned by both AssignmentContext2.getModifier and
     * ParenthesizedExprContext.getModifier.
     */
    @Override
	public void enterModifier2(ModifierContext2 ctx) {
    }

    @Override
	public void exitModifier2(ModifierContext2 ctx) {
    }    
    
    /**
     * LiteralContext and LiteralExprContext are different parameter types, so an override of one
     * does not see nodes of the other.
     */
    @Override
	public void enterLiteral(LiteralContext ctx) {
    }

    @Override
	public void exitLiteral(LiteralContext ctx) {
    }    
    
    @Override
	public void enterKeywordOrOperator(KeywordOrOperatorContext ctx) {
    }

    @Override
	public void exitKeywordOrOperator(KeywordOrOperatorContext ctx) {
    }    
    
    /**
     * Takes the type VarModifierContext.getFormalParameterList returns; callbacks for such a child
     * fall between enterVarModifier and exitVarModifier.
     */
    @Override
	public void enterFormalParameterListContext(FormalParameterListContext ctx) {
    }

    @Override
	public void exitFormalParameterListContext(FormalParameterListContext ctx) {
    }    
    
    /**
     * The parameter type is the one ArrayAccessContext.getIdentifier returns.
     */
    @Override
	public void enterIdentifier(IdentifierContext ctx) {
    }

    @Override
	public void exitIdentifier(IdentifierContext ctx) {
    }

    @Override
	public void enterQualifiedName(QualifiedNameContext ctx) {
    }

    @Override
	public void exitQualifiedName(QualifiedNameContext ctx) {
    }    
    
    @Override
	public void enterScope(ScopeContext ctx) {
    }

    @Override
	public void exitScope(ScopeContext ctx) {
    }    
    
    @Override
	public void enterImport(ImportContext ctx) {
    }

    @Override
	public void exitImport(ImportContext ctx) {
    }    
    
    @Override
	public void enterPackage(PackageContext ctx) {
    }

    @Override
	public void exitPackage(PackageContext ctx) {
    }    
    
    /**
     * Declared under this name with a DeclarationBlockContext parameter; exitDeclarationBlock
     * takes the same type.
     */
    @Override
	public void collectDeclarations(DeclarationBlockContext ctx) {
    }

    @Override
	public void exitDeclarationBlock(DeclarationBlockContext ctx) {
    }    
    
    @Override
	public void enterReturn(ReturnContext ctx) {
    }

    @Override
	public void exitReturn(ReturnContext ctx) {
    }    
    
    @Override
	public void enterThrow(ThrowContext ctx) {
    }

    @Override
	public void exitThrow(ThrowContext ctx) {
    }    
    
    @Override
	public void enterBreak(BreakContext ctx) {
    }

    @Override
	public void exitBreak(BreakContext ctx) {
    }    
    
    @Override
	public void enterContinue(ContinueContext ctx) {
    }

    @Override
	public void exitContinue(ContinueContext ctx) {
    }    
    
    @Override
	public void enterWhile(WhileContext ctx) {
    }

    @Override
	public void exitWhile(WhileContext ctx) {
    }    
    
    @Override
	public void enterDoWhile(DoWhileContext ctx) {
    }

    @Override
	public void exitDoWhile(DoWhileContext ctx) {
    }    
    
    @Override
	public void enterSwitch(SwitchContext ctx) {
    }

    @Override
	public void exitSwitch(SwitchContext ctx) {
    }    
    
    @Override
	public void enterCase(CaseContext ctx) {
    }

    @Override
	public void exitCase(CaseContext ctx) {
    }    
    
    @Override
	public void enterDefault(DefaultContext ctx) {
    }

    @Override
	public void exitDefault(DefaultContext ctx) {
    }    
    
    @Override
	public void enterSpread(SpreadContext ctx) {
    }

    @Override
	public void exitSpread(SpreadContext ctx) {
    }    
    
    @Override
	public void enterLambda(LambdaContext ctx) {
    }

    @Override
	public void exitLambda(LambdaContext ctx) {
    }    
    
    @Override
	public void enterKey(KeyContext ctx) {
    }

    @Override
	public void exitKey(KeyContext ctx) {
    }    
    
    @Override
	public void enterReturnValue(ReturnValueContext ctx) {
    }

    @Override
	public void exitReturnValue(ReturnValueContext ctx) {
    }    
    
    @Override
	public void enterThis(ThisContext ctx) {
    }

    @Override
	public void exitThis(ThisContext ctx) {
    }    
    
    @Override
	public void enterSuper(SuperContext ctx) {
    }

    @Override
	public void exitSuper(SuperContext ctx) {
    }    
    
    @Override
	public void enterNew(NewContext ctx) {
    }

    @Override
	public void exitNew(NewContext ctx) {
    }    
    
    @Override
	public void enterAnnotation(AnnotationContext ctx) {
    }

    @Override
	public void exitAnnotation(AnnotationContext ctx) {
    }    
    
    /**
     * SliceContext, SubscriptContext and IndexExprContext are separate types from each other and
     * from IndexContext.
     */
    @Override
	public void enterSlice(SliceContext ctx) {
    }

    @Override
	public void exitSlice(SliceContext ctx) {
    }    
    
    @Override
	public void enterRangeLiteral(RangeLiteralContext ctx) {
    }

    @Override
	public void exitRangeLiteral(RangeLiteralContext ctx) {
    }    
    
    /**
     * MapLiteralContext and MapContext, SetLiteralContext and SetContext, and RangeLiteralContext,
     * RangeContext and RangeSpecContext are all separate parameter types, each with its own pair.
     */
    @Override
	public void enterMapLiteral(MapLiteralContext ctx) {
    }

    @Override
	public void exitMapLiteral(MapLiteralContext ctx) {
    }    
    
    /**
     * TemplateContext and TemplateLiteralContext take different callbacks, as do
     * StringLiteralContext and QuotedStringContext.
     */
    @Override
	public void enterTemplate(TemplateContext ctx) {
    }

    @Override
	public void exitTemplate(TemplateContext ctx) {
    }    
    
    @Override
	public void enterQuotedString(QuotedStringContext ctx) {
    }

    @Override
	public void exitQuotedString(QuotedStringContext ctx) {
    }    
    
    @Override
	public void enterNumber(NumberContext ctx) {
    }

    @Override
	public void exitNumber(NumberContext ctx) {
    }    
    
    @Override
	public void enterRangeSpec(RangeSpecContext ctx) {
    }

    @Override
	public void exitRangeSpec(RangeSpecContext ctx) {
    }    
    
    @Override
	public void enterLoop(LoopContext ctx) {
    }

    @Override
	public void exitLoop(LoopContext ctx) {
    }    
    
    @Override
	public void enterProperty(PropertyContext ctx) {
    }

    @Override
	public void exitProperty(PropertyContext ctx) {
    }    
    
    @Override
	public void enterElse(ElseContext ctx) {
    }

    @Override
	public void exitElse(ElseContext ctx) {
    }    
    
    @Override
	public void enterTry(TryContext ctx) {
    }

    @Override
	public void exitTry(TryContext ctx) {
    }    
    
    @Override
	public void enterCatch(CatchContext ctx) {
    }

    @Override
	public void exitCatch(CatchContext ctx) {
    }    
    
    @Override
	public void enterUnaryOp(UnaryOpContext ctx) {
    }

    @Override
	public void exitUnaryOp(UnaryOpContext ctx) {
    }    
    
    @Override
	public void enterSwitchCase(SwitchCaseContext ctx) {
    }

    @Override
	public void exitSwitchCase(SwitchCaseContext ctx) {
    }    
    
    @Override
	public void enterPostfixOperand(PostfixOperandContext ctx) {
    }

    @Override
	public void exitPostfixOperand(PostfixOperandContext ctx) {
    }    
    
    @Override
	public void enterCast(CastContext ctx) {
    }

    @Override
	public void exitCast(CastContext ctx) {
    }    
    
    @Override
	public void enterInvocation(InvocationContext ctx) {
    }

    @Override
	public void exitInvocation(InvocationContext ctx) {
    }    
    
    @Override
	public void enterGeneric(GenericContext ctx) {
    }

    @Override
	public void exitGeneric(GenericContext ctx) {
    }    
    
    /**
     * Declared under this name with an AssignmentPairContext parameter; exitAssignmentPair takes
     * the same type.
     */
    @Override
	public void collectAssignment(AssignmentPairContext ctx) {
    }

    @Override
	public void exitAssignmentPair(AssignmentPairContext ctx) {
    }    
    
    @Override
	public void enterIn(InContext ctx) {
    }

    @Override
	public void exitIn(InContext ctx) {
    }    
    
    @Override
	public void enterObjectKey(ObjectKeyContext ctx) {
    }

    @Override
	public void exitObjectKey(ObjectKeyContext ctx) {
    }    
    
    /**
     * LabelContext, LabelledContext and LabelledStatementContext each have their own pair.
     */
    @Override
	public void enterLabel(LabelContext ctx) {
    }

    @Override
	public void exitLabel(LabelContext ctx) {
    }    
    
    /**
     * ArrayIndexContext is not the IndexContext that ArrayAccessContext.getIndex returns, and
     * nodes of each type match only their own callback's parameter.
     */
    @Override
	public void enterArrayIndex(ArrayIndexContext ctx) {
    }

    @Override
	public void exitArrayIndex(ArrayIndexContext ctx) {
    }    
    
    @Override
	public void enterBraced(BracedContext ctx) {
    }

    @Override
	public void exitBraced(BracedContext ctx) {
    }    
    
    @Override
	public void enterReturnType(ReturnTypeContext ctx) {
    }

    @Override
	public void exitReturnType(ReturnTypeContext ctx) {
    }    
    
    @Override
	public void enterClass(ClassContext ctx) {
    }

    @Override
	public void exitClass(ClassContext ctx) {
    }    
    
    /**
     * FunctionContext, FunctionDeclarationContext, FunctionBodyContext, LambdaContext and
     * ArrowContext are distinct parameter types.
     */
    @Override
	public void enterFunction(FunctionContext ctx) {
    }

    @Override
	public void exitFunction(FunctionContext ctx) {
    }    
    
    @Override
	public void enterArrow(ArrowContext ctx) {
    }

    @Override
	public void exitArrow(ArrowContext ctx) {
    }    
    
    @Override
	public void enterPlaceholder(PlaceholderContext ctx) {
    }

    @Override
	public void exitPlaceholder(PlaceholderContext ctx) {
    }    
    
    @Override
	public void enterTypeCast(TypeCastContext ctx) {
    }

    @Override
	public void exitTypeCast(TypeCastContext ctx) {
    }    
    
    @Override
	public void enterStringLiteral(StringLiteralContext ctx) {
    }

    @Override
	public void exitStringLiteral(StringLiteralContext ctx) {
    }    
    
    @Override
	public void enterParamsBlock(ParamsBlockContext ctx) {
    }

    @Override
	public void exitParamsBlock(ParamsBlockContext ctx) {
    }    
    
    /**
     * PropertyAccessContext, MemberAccessContext and AccessContext each have separate callbacks.
     */
    @Override
	public void enterPropertyAccess(PropertyAccessContext ctx) {
    }

    @Override
	public void exitPropertyAccess(PropertyAccessContext ctx) {
    }    
    
    @Override
	public void enterSetLiteral(SetLiteralContext ctx) {
    }

    @Override
	public void exitSetLiteral(SetLiteralContext ctx) {
    }    
    
    @Override
	public void enterSubscript(SubscriptContext ctx) {
    }

    @Override
	public void exitSubscript(SubscriptContext ctx) {
    }    
    
    @Override
	public void enterEmpty(EmptyContext ctx) {
    }

    @Override
	public void exitEmpty(EmptyContext ctx) {
    }    
    
    @Override
	public void enterOptional(OptionalContext ctx) {
    }

    @Override
	public void exitOptional(OptionalContext ctx) {
    }    
    
    @Override
	public void enterComment(CommentContext ctx) {
    }

    @Override
	public void exitComment(CommentContext ctx) {
    }    
    
    @Override
	public void enterNamedArg(NamedArgContext ctx) {
    }

    @Override
	public void exitNamedArg(NamedArgContext ctx) {
    }    
    
    @Override
	public void enterMetadata(MetadataContext ctx) {
    }

    @Override
	public void exitMetadata(MetadataContext ctx) {
    }    
    
    @Override
	public void enterConstant(ConstantContext ctx) {
    }

    @Override
	public void exitConstant(ConstantContext ctx) {
    }    
    
    /**
     * KeywordContext and KeywordOrOperatorContext are separate parameter types.
     */
    @Override
	public void enterKeyword(KeywordContext ctx) {
    }

    @Override
	public void exitKeyword(KeywordContext ctx) {
    }    
    
    /**
     * Takes ErrorContext, a rule node type; ErrorNode leaves produced by error recovery go to
     * visitErrorNode instead.
     */
    @Override
	public void enterError(ErrorContext ctx) {
    }

    @Override
	public void exitError(ErrorContext ctx) {
    }    
    
    @Override
	public void enterFragment(FragmentContext ctx) {
    }

    @Override
	public void exitFragment(FragmentContext ctx) {
    }    
    
    @Override
	public void enterValue(ValueContext ctx) {
    }

    @Override
	public void exitValue(ValueContext ctx) {
    }    
    
    @Override
	public void enterClause(ClauseContext ctx) {
    }

    @Override
	public void exitClause(ClauseContext ctx) {
    }    
    
    @Override
	public void enterComparison(ComparisonContext ctx) {
    }

    @Override
	public void exitComparison(ComparisonContext ctx) {
    }    
    
    @Override
	public void enterPath(PathContext ctx) {
    }

    @Override
	public void exitPath(PathContext ctx) {
    }    
    
    @Override
	public void enterLoopBody(LoopBodyContext ctx) {
    }

    @Override
	public void exitLoopBody(LoopBodyContext ctx) {
    }    
    
    @Override
	public void enterExport(ExportContext ctx) {
    }

    @Override
	public void exitExport(ExportContext ctx) {
    }    
    
    @Override
	public void enterBitwise(BitwiseContext ctx) {
    }

    @Override
	public void exitBitwise(BitwiseContext ctx) {
    }    
    
    @Override
	public void enterOperand(OperandContext ctx) {
    }

    @Override
	public void exitOperand(OperandContext ctx) {
    }    
    
    @Override
	public void enterNewExpr(NewExprContext ctx) {
    }

    @Override
	public void exitNewExpr(NewExprContext ctx) {
    }    
    
    @Override
	public void enterSequence(SequenceContext ctx) {
    }

    @Override
	public void exitSequence(SequenceContext ctx) {
    }    
    
    @Override
	public void enterBody(BodyContext ctx) {
    }

    @Override
	public void exitBody(BodyContext ctx) {
    }    
    
    @Override
	public void enterForIn(ForInContext ctx) {
    }

    @Override
	public void exitForIn(ForInContext ctx) {
    }    
    
    @Override
	public void enterWhileLoop(WhileLoopContext ctx) {
    }

    @Override
	public void exitWhileLoop(WhileLoopContext ctx) {
    }    
    
    /**
     * ObjectContext, ObjectLiteralContext, ObjectLiteralExprContext, ObjectFieldContext and
     * ObjectKeyContext each have separate callbacks.
     */
    @Override
	public void enterObject(ObjectContext ctx) {
    }

    @Override
	public void exitObject(ObjectContext ctx) {
    }    
    
    /**
     * Takes PostfixExprContext2, a different type from the PostfixExprContext taken by
     * enterPostfixExpr.
     */
    @Override
	public void enterPostfixExpr2(PostfixExprContext2 ctx) {
    }

    @Override
	public void exitPostfixExpr2(PostfixExprContext2 ctx) {
    }    
    
    @Override
	public void enterRange(RangeContext ctx) {
    }

    @Override
	public void exitRange(RangeContext ctx) {
    }    
    
    @Override
	public void enterMap(MapContext ctx) {
    }

    @Override
	public void exitMap(MapContext ctx) {
    }    
    
    @Override
	public void enterArgList(ArgListContext ctx) {
    }

    @Override
	public void exitArgList(ArgListContext ctx) {
    }    
    
    @Override
	public void enterOperator(OperatorContext ctx) {
    }

    @Override
	public void exitOperator(OperatorContext ctx) {
    }    
    
    @Override
	public void enterAccess(AccessContext ctx) {
    }

    @Override
	public void exitAccess(AccessContext ctx) {
    }    
    
    @Override
	public void enterValueList(ValueListContext ctx) {
    }

    @Override
	public void exitValueList(ValueListContext ctx) {
    }    
    
    @Override
	public void enterComma(CommaContext ctx) {
    }

    @Override
	public void exitComma(CommaContext ctx) {
    }    
    
    @Override
	public void enterBang(BangContext ctx) {
    }

    @Override
	public void exitBang(BangContext ctx) {
    }    
    
    @Override
	public void enterPrefixCall(PrefixCallContext ctx) {
    }

    @Override
	public void exitPrefixCall(PrefixCallContext ctx) {
    }    
    
    @Override
	public void enterProgram(ProgramContext ctx) {
    }

    @Override
	public void exitProgram(ProgramContext ctx) {
    }    
    
    @Override
	public void enterVoid(VoidContext ctx) {
    }

    @Override
	public void exitVoid(VoidContext ctx) {
    }    
    
    @Override
	public void enterSemicolon(SemicolonContext ctx) {
    }

    @Override
	public void exitSemicolon(SemicolonContext ctx) {
    }    
    
    @Override
	public void enterLabelled(LabelledContext ctx) {
    }

    @Override
	public void exitLabelled(LabelledContext ctx) {
    }    
    
    @Override
	public void enterTemplateLiteral(TemplateLiteralContext ctx) {
    }

    @Override
	public void exitTemplateLiteral(TemplateLiteralContext ctx) {
    }    
    
    @Override
	public void enterRegex(RegexContext ctx) {
    }

    @Override
	public void exitRegex(RegexContext ctx) {
    }    
    
    @Override
	public void enterSpreadArg(SpreadArgContext ctx) {
    }

    @Override
	public void exitSpreadArg(SpreadArgContext ctx) {
    }    
    
    @Override
	public void enterSet(SetContext ctx) {
    }

    @Override
	public void exitSet(SetContext ctx) {
    }    
    
    @Override
	public void enterObjectField(ObjectFieldContext ctx) {
    }

    @Override
	public void exitObjectField(ObjectFieldContext ctx) {
    }    
    
    @Override
	public void enterGuard(GuardContext ctx) {
    }

    @Override
	public void exitGuard(GuardContext ctx) {
    }    
    
    @Override
	public void enterArgSeparator(ArgSeparatorContext ctx) {
    }

    @Override
	public void exitArgSeparator(ArgSeparatorContext ctx) {
    }

    /**
     * ParseTreeWalker calls this for every rule node, whatever its type, before the node's own
     * enterRule, so it is the one place an override sees all nodes.
     */
    @Override
	public void enterEveryRule(ParserRuleContext ctx) {
    }

    /**
     * Runs after the node's own exitRule, which makes it the last callback for each node.
     */
    @Override
	public void exitEveryRule(ParserRuleContext ctx) {
    }

    /**
     * Called for each error node the parser inserted while recovering from a syntax error; left
     * empty, such nodes are passed over. FunctionExpression counts syntax errors from the parser,
     * not from these callbacks.
     */
    @Override
	public void visitErrorNode(ErrorNode node) {
    }

    /**
     * Called for every token leaf, such as the Class token of an ArrayAccessContext; rule
     * callbacks never receive tokens directly.
     */
    @Override
	public void visitTerminal(TerminalNode node) {
    }
	
}
