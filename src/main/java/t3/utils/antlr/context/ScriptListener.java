package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * A ParseTreeWalker calls enterX before a node's children and exitX after them, one pair per
 * context type. A name with a numeric suffix is a separate context type with its own callbacks.
 * Handling Assignment does not cover Assignment2, Assignment3 or Assignment4.
 */
public interface ScriptListener extends ParseTreeListener {
	void enterRoot(RootContext ctx);
	void exitRoot(RootContext ctx);
	void enterStatementList(StatementListContext ctx);
	void exitStatementList(StatementListContext ctx);
	void enterStatement(StatementContext ctx);
	void exitStatement(StatementContext ctx);
	void enterType(TypeContext ctx);
	void exitType(TypeContext ctx);
	void enterQualifiedName(QualifiedNameContext ctx);
	void exitQualifiedName(QualifiedNameContext ctx);
	void enterScope(ScopeContext ctx);
	void exitScope(ScopeContext ctx);
	void enterCompoundDecl(CompoundDeclContext ctx);
	void exitCompoundDecl(CompoundDeclContext ctx);
	void enterBlock(BlockContext ctx);
	void exitBlock(BlockContext ctx);
	void enterExpressionStatement(ExpressionStatementContext ctx);
	void exitExpressionStatement(ExpressionStatementContext ctx);
	void enterModule(ModuleContext ctx);
	void exitModule(ModuleContext ctx);
	void enterSimpleDecl(SimpleDeclContext ctx);
	void exitSimpleDecl(SimpleDeclContext ctx);
	void enterExpressionList(ExpressionListContext ctx);
	void exitExpressionList(ExpressionListContext ctx);
	void enterConditionalExpr2(ConditionalExprContext2 ctx);
	void exitConditionalExpr2(ConditionalExprContext2 ctx);
	void enterImport(ImportContext ctx);
	void exitImport(ImportContext ctx);
	void enterCompilationUnit(CompilationUnitContext ctx);
	void exitCompilationUnit(CompilationUnitContext ctx);
	void enterPackage(PackageContext ctx);
	void exitPackage(PackageContext ctx);
	/**
	 * Sits in the enter slot for DeclarationBlockContext, beside exitDeclarationBlock, without the
	 * enter prefix. ScriptValueBuilder overrides it by this name.
	 */
	void collectDeclarations(DeclarationBlockContext ctx);
	void exitDeclarationBlock(DeclarationBlockContext ctx);
	void enterVariableDecl(VariableDeclContext ctx);
	void exitVariableDecl(VariableDeclContext ctx);
	void enterAssignment3(AssignmentContext3 ctx);
	void exitAssignment3(AssignmentContext3 ctx);
	void enterReturn(ReturnContext ctx);
	void exitReturn(ReturnContext ctx);
	void enterThrow(ThrowContext ctx);
	void exitThrow(ThrowContext ctx);
	void enterBreak(BreakContext ctx);
	void exitBreak(BreakContext ctx);
	void enterContinue(ContinueContext ctx);
	void exitContinue(ContinueContext ctx);
	void enterWhile(WhileContext ctx);
	void exitWhile(WhileContext ctx);
	void enterDoWhile(DoWhileContext ctx);
	void exitDoWhile(DoWhileContext ctx);
	void enterForStatement(ForStatementContext ctx);
	void exitForStatement(ForStatementContext ctx);
	void enterSwitch(SwitchContext ctx);
	void exitSwitch(SwitchContext ctx);
	void enterParamList2(ParamListContext2 ctx);
	void exitParamList2(ParamListContext2 ctx);
	void enterCase(CaseContext ctx);
	void exitCase(CaseContext ctx);
	void enterDefault(DefaultContext ctx);
	void exitDefault(DefaultContext ctx);
	void enterDeclaration(DeclarationContext ctx);
	void exitDeclaration(DeclarationContext ctx);
	void enterTypedAssignment(TypedAssignmentContext ctx);
	void exitTypedAssignment(TypedAssignmentContext ctx);
	void enterCallArgs(CallArgsContext ctx);
	void exitCallArgs(CallArgsContext ctx);
	void enterSpread(SpreadContext ctx);
	void exitSpread(SpreadContext ctx);
	void enterLambda(LambdaContext ctx);
	void exitLambda(LambdaContext ctx);
	void enterItemList(ItemListContext ctx);
	void exitItemList(ItemListContext ctx);
	void enterItem(ItemContext ctx);
	void exitItem(ItemContext ctx);
	void enterKey(KeyContext ctx);
	void exitKey(KeyContext ctx);
	void enterAssignment(AssignmentContext ctx);
	void exitAssignment(AssignmentContext ctx);
	void enterReturnValue(ReturnValueContext ctx);
	void exitReturnValue(ReturnValueContext ctx);
	void enterThis(ThisContext ctx);
	void exitThis(ThisContext ctx);
	void enterPrefixedExpr(PrefixedExprContext ctx);
	void exitPrefixedExpr(PrefixedExprContext ctx);
	void enterSuper(SuperContext ctx);
	void exitSuper(SuperContext ctx);
	void enterNew(NewContext ctx);
	void exitNew(NewContext ctx);
	void enterModifier(ModifierContext ctx);
	void exitModifier(ModifierContext ctx);
	void enterAnnotation(AnnotationContext ctx);
	void exitAnnotation(AnnotationContext ctx);
	void enterArrayAccess(ArrayAccessContext ctx);
	void exitArrayAccess(ArrayAccessContext ctx);
	void enterSlice(SliceContext ctx);
	void exitSlice(SliceContext ctx);
	void enterRangeLiteral(RangeLiteralContext ctx);
	void exitRangeLiteral(RangeLiteralContext ctx);
	void enterMapLiteral(MapLiteralContext ctx);
	void exitMapLiteral(MapLiteralContext ctx);
	/**
	 * Sits in the enter slot for CallExprContext, beside exitCallExpr. CallExprContext2 has its
	 * own enterCallExpr2.
	 */
	void recordIdentifier(CallExprContext ctx);
	void exitCallExpr(CallExprContext ctx);
	void enterParenthesizedExpr(ParenthesizedExprContext ctx);
	void exitParenthesizedExpr(ParenthesizedExprContext ctx);
	void enterTemplate(TemplateContext ctx);
	void exitTemplate(TemplateContext ctx);
	void enterQuotedString(QuotedStringContext ctx);
	void exitQuotedString(QuotedStringContext ctx);
	void enterNumber(NumberContext ctx);
	void exitNumber(NumberContext ctx);
	void enterArguments(ArgumentsContext ctx);
	void exitArguments(ArgumentsContext ctx);
	void enterAssignment4(AssignmentContext4 ctx);
	void exitAssignment4(AssignmentContext4 ctx);
	void enterArgumentTrailer(ArgumentTrailerContext ctx);
	void exitArgumentTrailer(ArgumentTrailerContext ctx);
	void enterConditional(ConditionalContext ctx);
	void exitConditional(ConditionalContext ctx);
	void enterRangeSpec(RangeSpecContext ctx);
	void exitRangeSpec(RangeSpecContext ctx);
	void enterLoop(LoopContext ctx);
	void exitLoop(LoopContext ctx);
	void enterParamList(ParamListContext ctx);
	void exitParamList(ParamListContext ctx);
	void enterParam(ParamContext ctx);
	void exitParam(ParamContext ctx);
	void enterProperty(PropertyContext ctx);
	void exitProperty(PropertyContext ctx);
	void enterIfStatement(IfStatementContext ctx);
	void exitIfStatement(IfStatementContext ctx);
	void enterElse(ElseContext ctx);
	void exitElse(ElseContext ctx);
	void enterTry(TryContext ctx);
	void exitTry(TryContext ctx);
	void enterCatch(CatchContext ctx);
	void exitCatch(CatchContext ctx);
	void enterDelimitedExpr(DelimitedExprContext ctx);
	void exitDelimitedExpr(DelimitedExprContext ctx);
	void enterUnaryOp(UnaryOpContext ctx);
	void exitUnaryOp(UnaryOpContext ctx);
	void enterBlockStatement(BlockStatementContext ctx);
	void exitBlockStatement(BlockStatementContext ctx);
	void enterTuple(TupleContext ctx);
	void exitTuple(TupleContext ctx);
	void enterElement(ElementContext ctx);
	void exitElement(ElementContext ctx);
	/**
	 * Sits in the enter slot for InitializerContext, beside exitInitializer. Despite the name it
	 * is a listener callback and returns nothing.
	 */
	void visitStatementBlock(InitializerContext ctx);
	void exitInitializer(InitializerContext ctx);
	void enterIndexExpr(IndexExprContext ctx);
	void exitIndexExpr(IndexExprContext ctx);
	void enterSwitchCase(SwitchCaseContext ctx);
	void exitSwitchCase(SwitchCaseContext ctx);
	void enterCallExpr2(CallExprContext2 ctx);
	void exitCallExpr2(CallExprContext2 ctx);
	void enterConditionalExpr(ConditionalExprContext ctx);
	void exitConditionalExpr(ConditionalExprContext ctx);
	void enterPostfixOperand(PostfixOperandContext ctx);
	void exitPostfixOperand(PostfixOperandContext ctx);
	void enterObjectLiteral(ObjectLiteralContext ctx);
	void exitObjectLiteral(ObjectLiteralContext ctx);
	void enterCast(CastContext ctx);
	void exitCast(CastContext ctx);
	void enterBinary(BinaryContext ctx);
	void exitBinary(BinaryContext ctx);
	void enterMemberAccess(MemberAccessContext ctx);
	void exitMemberAccess(MemberAccessContext ctx);
	void enterDotExpr(DotExprContext ctx);
	void exitDotExpr(DotExprContext ctx);
	void enterNegatedExpr2(NegatedExprContext2 ctx);
	void exitNegatedExpr2(NegatedExprContext2 ctx);
	void enterInvocation(InvocationContext ctx);
	void exitInvocation(InvocationContext ctx);
	void enterGeneric(GenericContext ctx);
	void exitGeneric(GenericContext ctx);
	void enterLiteralExpr(LiteralExprContext ctx);
	void exitLiteralExpr(LiteralExprContext ctx);
	void enterWrappedExpr(WrappedExprContext ctx);
	void exitWrappedExpr(WrappedExprContext ctx);
	void enterPrefixOperator(PrefixOperatorContext ctx);
	void exitPrefixOperator(PrefixOperatorContext ctx);
	/**
	 * Sits in the enter slot for AssignmentPairContext, beside exitAssignmentPair.
	 */
	void collectAssignment(AssignmentPairContext ctx);
	void exitAssignmentPair(AssignmentPairContext ctx);
	void enterIn(InContext ctx);
	void exitIn(InContext ctx);
	void enterPostfixExpr(PostfixExprContext ctx);
	void exitPostfixExpr(PostfixExprContext ctx);
	void enterObjectKey(ObjectKeyContext ctx);
	void exitObjectKey(ObjectKeyContext ctx);
	void enterNegatedExpr(NegatedExprContext ctx);
	void exitNegatedExpr(NegatedExprContext ctx);
	void enterNotExpr(NotExprContext ctx);
	void exitNotExpr(NotExprContext ctx);
	void enterLabel(LabelContext ctx);
	void exitLabel(LabelContext ctx);
	void enterArrayIndex(ArrayIndexContext ctx);
	void exitArrayIndex(ArrayIndexContext ctx);
	void enterBraced(BracedContext ctx);
	void exitBraced(BracedContext ctx);
	void enterReturnType(ReturnTypeContext ctx);
	void exitReturnType(ReturnTypeContext ctx);
	void enterBinaryChain(BinaryChainContext ctx);
	void exitBinaryChain(BinaryChainContext ctx);
	void enterClass(ClassContext ctx);
	void exitClass(ClassContext ctx);
	void enterGroup(GroupContext ctx);
	void exitGroup(GroupContext ctx);
	void enterFunction(FunctionContext ctx);
	void exitFunction(FunctionContext ctx);
	void enterArrow(ArrowContext ctx);
	void exitArrow(ArrowContext ctx);
	void enterPlaceholder(PlaceholderContext ctx);
	void exitPlaceholder(PlaceholderContext ctx);
	void enterUnary(UnaryContext ctx);
	void exitUnary(UnaryContext ctx);
	void enterTypeCast(TypeCastContext ctx);
	void exitTypeCast(TypeCastContext ctx);
	void enterStringLiteral(StringLiteralContext ctx);
	void exitStringLiteral(StringLiteralContext ctx);
	void enterWrap(WrapContext ctx);
	void exitWrap(WrapContext ctx);
	void enterParamsBlock(ParamsBlockContext ctx);
	void exitParamsBlock(ParamsBlockContext ctx);
	void enterPropertyAccess(PropertyAccessContext ctx);
	void exitPropertyAccess(PropertyAccessContext ctx);
	void enterSetLiteral(SetLiteralContext ctx);
	void exitSetLiteral(SetLiteralContext ctx);
	void enterSubscript(SubscriptContext ctx);
	void exitSubscript(SubscriptContext ctx);
	void enterNested(NestedContext ctx);
	void exitNested(NestedContext ctx);
	void enterEmpty(EmptyContext ctx);
	void exitEmpty(EmptyContext ctx);
	/**
	 * ArrayLiteral2 and ArrayLiteral are distinct context types with separate callbacks.
	 */
	void enterArrayLiteral2(ArrayLiteralContext2 ctx);
	void exitArrayLiteral2(ArrayLiteralContext2 ctx);
	void enterCall(CallContext ctx);
	void exitCall(CallContext ctx);
	void enterPrefix(PrefixContext ctx);
	void exitPrefix(PrefixContext ctx);
	void enterBinaryExpr(BinaryExprContext ctx);
	void exitBinaryExpr(BinaryExprContext ctx);
	void enterArgument(ArgumentContext ctx);
	void exitArgument(ArgumentContext ctx);
	void enterArrayLiteral(ArrayLiteralContext ctx);
	void exitArrayLiteral(ArrayLiteralContext ctx);
	void enterOptional(OptionalContext ctx);
	void exitOptional(OptionalContext ctx);
	void enterComment(CommentContext ctx);
	void exitComment(CommentContext ctx);
	void enterNamedArg(NamedArgContext ctx);
	void exitNamedArg(NamedArgContext ctx);
	void enterGroupedModifier(GroupedModifierContext ctx);
	void exitGroupedModifier(GroupedModifierContext ctx);
	/**
	 * DocumentObject lacks the Context suffix but is passed like any other context.
	 */
	void enterDocumentObject(DocumentObject ctx);
	void exitDocumentObject(DocumentObject ctx);
	void enterMetadata(MetadataContext ctx);
	void exitMetadata(MetadataContext ctx);
	void enterLiteral(LiteralContext ctx);
	void exitLiteral(LiteralContext ctx);
	void enterSeparatedItems(SeparatedItemsContext ctx);
	void exitSeparatedItems(SeparatedItemsContext ctx);
	void enterKeyValue(KeyValueContext ctx);
	void exitKeyValue(KeyValueContext ctx);
	void enterStatementBody(StatementBodyContext ctx);
	void exitStatementBody(StatementBodyContext ctx);
	void enterConstant(ConstantContext ctx);
	void exitConstant(ConstantContext ctx);
	void enterFunctionBody(FunctionBodyContext ctx);
	void exitFunctionBody(FunctionBodyContext ctx);
	void enterAssignment2(AssignmentContext2 ctx);
	void exitAssignment2(AssignmentContext2 ctx);
	void enterCondition(ConditionContext ctx);
	void exitCondition(ConditionContext ctx);
	void enterModifier2(ModifierContext2 ctx);
	void exitModifier2(ModifierContext2 ctx);
	void enterKeyword(KeywordContext ctx);
	void exitKeyword(KeywordContext ctx);
	void enterKeywordOrOperator(KeywordOrOperatorContext ctx);
	void exitKeywordOrOperator(KeywordOrOperatorContext ctx);
	/**
	 * ErrorContext is a grammar rule context. Syntax error tokens arrive instead through
	 * visitErrorNode, inherited from ParseTreeListener.
	 */
	void enterError(ErrorContext ctx);
	void exitError(ErrorContext ctx);
	void enterIdentifier(IdentifierContext ctx);
	void exitIdentifier(IdentifierContext ctx);
}
