/*
 * Declares the typed visitor for this parse tree, with one method for each context class and each
 * returning a result of type T. Every context's accept checks whether the visitor implements this
 * interface and, if so, casts it and calls the matching method; otherwise it falls back to
 * visitChildren from ParseTreeVisitor. The listener hooks in ScriptListener do not always share
 * these method names, so a node's visitor method must be read from its accept body.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * No method here has a default body, so each concrete implementing class must define all of them.
 * Adding a method breaks every such class until it implements the new one.
 */
public interface ScriptVisitor<T> extends ParseTreeVisitor<T> {
    T visitRoot(RootContext ctx);

    T visitFragment(FragmentContext ctx);

    T visitStatement(StatementContext ctx);

    /**
     * Receives the TypeContext that PrefixedExprContext.getType returns.
     */
    T visitType(TypeContext ctx);

    T visitValue(ValueContext ctx);

    T visitClause(ClauseContext ctx);

    /**
     * Called from CompoundDeclContext.accept; the implementation chooses whether to descend into
     * the children that its getters return.
     */
    T visitCompoundDecl(CompoundDeclContext ctx);

    T visitBlock(BlockContext ctx);

    T visitExpressionStatement(ExpressionStatementContext ctx);

    T visitModule(ModuleContext ctx);

    /**
     * Reached from SimpleDeclContext.accept. That node is the child returned by
     * CompoundDeclContext.getSimpleDecl.
     */
    T visitSimpleDecl(SimpleDeclContext ctx);

    T visitExpressionList(ExpressionListContext ctx);

    /**
     * Takes ConditionalExprContext2 even though the method name has no 2; ConditionalExprContext
     * goes to visitTernary instead.
     */
    T visitConditionalExpr(ConditionalExprContext2 ctx);

    T visitCast(CastContext ctx);

    /**
     * CompilationUnitContext here and ComparisonContext below are the return types of
     * ConditionalExprContext2.getThenBranch and getElseBranch.
     */
    T visitCompilationUnit(CompilationUnitContext ctx);

    T visitComparison(ComparisonContext ctx);

    T visitPath(PathContext ctx);

    T visitVariableDecl(VariableDeclContext ctx);

    /**
     * Method suffixes follow the class names, as in VariableDeclarationContext here, not the
     * order of the methods.
     */
    T visitVariableDeclaration(VariableDeclarationContext ctx);

    T visitLoopBody(LoopBodyContext ctx);

    T visitReturn(ReturnContext ctx);

    T visitThrow(ThrowContext ctx);

    T visitTry(TryContext ctx);

    T visitCatch(CatchContext ctx);

    T visitWhile(WhileContext ctx);

    T visitForStatement(ForStatementContext ctx);

    T visitDoWhile(DoWhileContext ctx);

    T visitVarModifier(VarModifierContext ctx);

    T visitSwitch(SwitchContext ctx);

    T visitCase(CaseContext ctx);

    T visitDeclaration(DeclarationContext ctx);

    /**
     * Reached from TypedAssignmentContext.accept.
     */
    T visitTypedAssignment(TypedAssignmentContext ctx);

    /**
     * Reached from CallArgsContext.accept.
     */
    T visitCallArgs(CallArgsContext ctx);

    T visitImport(ImportContext ctx);

    T visitExport(ExportContext ctx);

    T visitItemList(ItemListContext ctx);

    T visitItem(ItemContext ctx);

    T visitSpread(SpreadContext ctx);

    T visitAssignment(AssignmentContext ctx);

    T visitIndex(IndexContext ctx);

    T visitSlice(SliceContext ctx);

    /**
     * Reached from PrefixedExprContext.accept.
     */
    T visitPrefixedExpr(PrefixedExprContext ctx);

    T visitUnaryOp(UnaryOpContext ctx);

    T visitBitwise(BitwiseContext ctx);

    /**
     * Takes ModifierContext. The ModifierContext2 class is handled by visitModifier further down.
     */
    T visitModifierKind(ModifierContext ctx);

    T visitOperand(OperandContext ctx);

    T visitArrayAccess(ArrayAccessContext ctx);

    T visitObjectLiteral(ObjectLiteralContext ctx);

    T visitFunction(FunctionContext ctx);

    T visitLambda(LambdaContext ctx);

    T visitCallExpr(CallExprContext ctx);

    T visitParenthesizedExpr(ParenthesizedExprContext ctx);

    T visitNewExpr(NewExprContext ctx);

    T visitThis(ThisContext ctx);

    T visitSuper(SuperContext ctx);

    /**
     * Takes the ArgumentsContext that GroupedModifierContext.getItem returns. The ArgumentContext
     * from PrefixedExprContext.getArgument goes to visitArgument.
     */
    T visitArguments(ArgumentsContext ctx);

    /**
     * FormalParameterContext is reached from getters named getBlock in DelimitedExprContext. The
     * getter name does not tell which visit method runs.
     */
    T visitFormalParameter(FormalParameterContext ctx);

    T visitArgumentTrailer(ArgumentTrailerContext ctx);

    /**
     * Receives the ConditionalContext that DelimitedExprContext.getSuffix returns.
     */
    T visitConditional(ConditionalContext ctx);

    T visitOptional(OptionalContext ctx);

    T visitSequence(SequenceContext ctx);

    T visitParamList(ParamListContext ctx);

    T visitParam(ParamContext ctx);

    T visitBody(BodyContext ctx);

    T visitIfStatement(IfStatementContext ctx);

    T visitForIn(ForInContext ctx);

    T visitWhileLoop(WhileLoopContext ctx);

    T visitReturnValue(ReturnValueContext ctx);

    /**
     * Reached from DelimitedExprContext.accept.
     */
    T visitDelimitedExpr(DelimitedExprContext ctx);

    T visitTemplate(TemplateContext ctx);

    T visitBlockStatement(BlockStatementContext ctx);

    T visitTuple(TupleContext ctx);

    T visitElement(ElementContext ctx);

    /**
     * InitializerContext is the type that both CallArgsContext.getTypeRef and
     * TypedAssignmentContext.getTypeRef return.
     */
    T visitInitializer(InitializerContext ctx);

    T visitIndexExpr(IndexExprContext ctx);

    T visitObject(ObjectContext ctx);

    T visitLogicalAnd(LogicalAndContext ctx);

    /**
     * Takes ConditionalExprContext, a different class from the ConditionalExprContext2 handled by
     * visitConditionalExpr.
     */
    T visitTernary(ConditionalExprContext ctx);

    /**
     * Takes PostfixExprContext2; PostfixExprContext goes to visitPostfixExpr.
     */
    T visitPostfixExpr2(PostfixExprContext2 ctx);

    T visitRange(RangeContext ctx);

    T visitMap(MapContext ctx);

    T visitBinary(BinaryContext ctx);

    T visitMemberAccess(MemberAccessContext ctx);

    T visitDotExpr(DotExprContext ctx);

    T visitPrefixDecrement(PrefixDecrementContext ctx);

    T visitArgList(ArgListContext ctx);

    T visitOperator(OperatorContext ctx);

    T visitLiteralExpr(LiteralExprContext ctx);

    /**
     * Reached from WrappedExprContext.accept.
     */
    T visitWrappedExpr(WrappedExprContext ctx);

    T visitPrefixOperator(PrefixOperatorContext ctx);

    T visitAccess(AccessContext ctx);

    T visitValueList(ValueListContext ctx);

    /**
     * Reached from PostfixExprContext.accept.
     */
    T visitPostfixExpr(PostfixExprContext ctx);

    T visitComma(CommaContext ctx);

    /**
     * Reached from NegatedExprContext.accept.
     */
    T visitNegatedExpr(NegatedExprContext ctx);

    T visitNotExpr(NotExprContext ctx);

    T visitBang(BangContext ctx);

    T visitPrefixCall(PrefixCallContext ctx);

    T visitProgram(ProgramContext ctx);

    T visitObjectKey(ObjectKeyContext ctx);

    /**
     * Reached from BinaryChainContext.accept.
     */
    T visitBinaryChain(BinaryChainContext ctx);

    T visitArrow(ArrowContext ctx);

    T visitGroup(GroupContext ctx);

    T visitReturnStatement(ReturnStatementContext ctx);

    T visitBreak(BreakContext ctx);

    T visitContinue(ContinueContext ctx);

    T visitUnary(UnaryContext ctx);

    T visitVoid(VoidContext ctx);

    T visitSemicolon(SemicolonContext ctx);

    T visitWrap(WrapContext ctx);

    T visitEmpty(EmptyContext ctx);

    T visitLabelled(LabelledContext ctx);

    T visitTemplateLiteral(TemplateLiteralContext ctx);

    T visitRegex(RegexContext ctx);

    T visitNested(NestedContext ctx);

    T visitSpreadArg(SpreadArgContext ctx);

    T visitBitwiseOr(BitwiseOrContext ctx);

    T visitCall(CallContext ctx);

    T visitPrefix(PrefixContext ctx);

    T visitBinaryExpr(BinaryExprContext ctx);

    T visitArgument(ArgumentContext ctx);

    T visitArrayLiteral(ArrayLiteralContext ctx);

    T visitSet(SetContext ctx);

    T visitMapLiteral(MapLiteralContext ctx);

    T visitKey(KeyContext ctx);

    /**
     * Reached from GroupedModifierContext.accept.
     */
    T visitGroupedModifier(GroupedModifierContext ctx);

    /**
     * Takes DocumentObject, a class whose name has no Context suffix.
     */
    T visitDocumentObject(DocumentObject ctx);

    T visitDefault(DefaultContext ctx);

    T visitExpressionSequence(ExpressionSequenceContext ctx);

    /**
     * Reached from SeparatedItemsContext.accept. The KeyValueContext items it lists each dispatch
     * separately to visitKeyValue.
     */
    T visitSeparatedItems(SeparatedItemsContext ctx);

    /**
     * Reached from KeyValueContext.accept.
     */
    T visitKeyValue(KeyValueContext ctx);

    T visitStatementBody(StatementBodyContext ctx);

    T visitObjectField(ObjectFieldContext ctx);

    T visitFunctionBody(FunctionBodyContext ctx);

    /**
     * Takes AssignmentContext2, the type that DelimitedExprContext.getExpression returns;
     * AssignmentContext goes to visitAssignment.
     */
    T visitAssignment2(AssignmentContext2 ctx);

    T visitCondition(ConditionContext ctx);

    /**
     * ModifierContext2.accept calls this method, while that class's listener hooks are
     * enterModifier2 and exitModifier2.
     */
    T visitModifier(ModifierContext2 ctx);

    T visitGuard(GuardContext ctx);

    T visitKeywordOrOperator(KeywordOrOperatorContext ctx);

    T visitArgSeparator(ArgSeparatorContext ctx);

    /**
     * IdentifierContext is what getIdentifier returns in CompoundDeclContext,
     * ConditionalExprContext2 and TypedAssignmentContext.
     */
    T visitIdentifier(IdentifierContext ctx);

    T visitStatementList(StatementListContext ctx);

    T visitQualifiedName(QualifiedNameContext ctx);

    T visitScope(ScopeContext ctx);

    T visitPackage(PackageContext ctx);

    T visitDeclarationBlock(DeclarationBlockContext ctx);

    T visitNew(NewContext ctx);

    T visitAnnotation(AnnotationContext ctx);

    T visitRangeLiteral(RangeLiteralContext ctx);

    T visitQuotedString(QuotedStringContext ctx);

    T visitNumber(NumberContext ctx);

    T visitRangeSpec(RangeSpecContext ctx);

    T visitLoop(LoopContext ctx);

    T visitProperty(PropertyContext ctx);

    T visitElse(ElseContext ctx);

    T visitSwitchCase(SwitchCaseContext ctx);

    T visitPostfixOperand(PostfixOperandContext ctx);

    T visitInvocation(InvocationContext ctx);

    T visitGeneric(GenericContext ctx);

    T visitAssignmentPair(AssignmentPairContext ctx);

    T visitIn(InContext ctx);

    T visitLabel(LabelContext ctx);

    T visitArrayIndex(ArrayIndexContext ctx);

    T visitBraced(BracedContext ctx);

    T visitReturnType(ReturnTypeContext ctx);

    T visitClass(ClassContext ctx);

    T visitPlaceholder(PlaceholderContext ctx);

    T visitTypeCast(TypeCastContext ctx);

    T visitStringLiteral(StringLiteralContext ctx);

    T visitParamsBlock(ParamsBlockContext ctx);

    T visitPropertyAccess(PropertyAccessContext ctx);

    T visitSetLiteral(SetLiteralContext ctx);

    T visitSubscript(SubscriptContext ctx);

    T visitComment(CommentContext ctx);

    T visitNamedArg(NamedArgContext ctx);

    T visitMetadata(MetadataContext ctx);

    T visitLiteral(LiteralContext ctx);

    T visitConstant(ConstantContext ctx);

    T visitKeyword(KeywordContext ctx);

    T visitError(ErrorContext ctx);

    T visitSourceElements(SourceElementsContext ctx);

    T visitSourceElement(SourceElementContext ctx);

    T visitVariableStatement(VariableStatementContext ctx);

    T visitVariableDeclarationList(VariableDeclarationListContext ctx);

    T visitEmptyStatement(EmptyStatementContext ctx);

    T visitDoStatement(DoStatementContext ctx);

    T visitWhileStatement(WhileStatementContext ctx);

    T visitForInStatement(ForInStatementContext ctx);

    T visitContinueStatement(ContinueStatementContext ctx);

    T visitBreakStatement(BreakStatementContext ctx);

    T visitWithStatement(WithStatementContext ctx);

    T visitSwitchStatement(SwitchStatementContext ctx);

    T visitCaseBlock(CaseBlockContext ctx);

    T visitCaseClauses(CaseClausesContext ctx);

    T visitCaseClause(CaseClauseContext ctx);

    T visitDefaultClause(DefaultClauseContext ctx);

    T visitLabelledStatement(LabelledStatementContext ctx);

    T visitThrowStatement(ThrowStatementContext ctx);

    T visitTryStatement(TryStatementContext ctx);

    T visitCatchClause(CatchClauseContext ctx);

    T visitFinallyClause(FinallyClauseContext ctx);

    T visitDebuggerStatement(DebuggerStatementContext ctx);

    T visitFunctionDeclaration(FunctionDeclarationContext ctx);

    T visitParenthesizedBody(ParenthesizedBodyContext ctx);

    T visitElementList(ElementListContext ctx);

    T visitElision(ElisionContext ctx);

    T visitPropertyList(PropertyListContext ctx);

    T visitPropertyAssignment(PropertyAssignmentContext ctx);

    T visitPropertyName(PropertyNameContext ctx);

    T visitSetterParameter(SetterParameterContext ctx);

    T visitArgumentList(ArgumentListContext ctx);

    /**
     * TernaryExprContext has its own method here, apart from visitTernary and
     * visitConditionalExpr, which take other classes.
     */
    T visitTernaryExpr(TernaryExprContext ctx);

    T visitLogicalAndExpr(LogicalAndExprContext ctx);

    T visitObjectLiteralExpr(ObjectLiteralExprContext ctx);

    T visitInExpr(InExprContext ctx);

    T visitPreIncrementExpr(PreIncrementExprContext ctx);

    T visitPreDecrementExpr(PreDecrementExprContext ctx);

    T visitPostIncrementExpr(PostIncrementExprContext ctx);

    T visitSuffixExpr(SuffixExprContext ctx);

    T visitPostDecrementExpr(PostDecrementExprContext ctx);

    /**
     * TypeofExprContext is a separate class from PostfixExprContext, which has a Typeof token
     * getter but dispatches to visitPostfixExpr.
     */
    T visitTypeofExpr(TypeofExprContext ctx);

    T visitInstanceofExpr(InstanceofExprContext ctx);

    /**
     * UnaryPlusExprContext is a separate class from NegatedExprContext, which has a Plus token
     * getter but dispatches to visitNegatedExpr.
     */
    T visitUnaryPlusExpr(UnaryPlusExprContext ctx);

    T visitUnaryMinusExpr(UnaryMinusExprContext ctx);

    T visitBitNotExpr(BitNotExprContext ctx);

    T visitDeleteExpr(DeleteExprContext ctx);

    T visitEqualityExpr(EqualityExprContext ctx);

    T visitBitXorExpr(BitXorExprContext ctx);

    /**
     * MultiplicativeExprContext is a separate class from BinaryChainContext, whose Multiply,
     * Divide and Modulus getters belong to a node that goes to visitBinaryChain.
     */
    T visitMultiplicativeExpr(MultiplicativeExprContext ctx);

    T visitBitShiftExpr(BitShiftExprContext ctx);

    T visitGroupedExpr(GroupedExprContext ctx);

    T visitAdditiveExpr(AdditiveExprContext ctx);

    T visitRelationalExpr(RelationalExprContext ctx);

    T visitBitAndExpr(BitAndExprContext ctx);

    T visitBitOrExpr(BitOrExprContext ctx);

    T visitLogicalOrExpr(LogicalOrExprContext ctx);

    T visitThisExpr(ThisExprContext ctx);

    T visitIdentifierExpr(IdentifierExprContext ctx);

    T visitAssignmentExpr(AssignmentExprContext ctx);

    T visitCompoundAssignmentExpr(CompoundAssignmentExprContext ctx);

    T visitAssignmentOperator(AssignmentOperatorContext ctx);

    /**
     * FormalParameterListContext is handled here, apart from FormalParameterContext, which goes to
     * visitFormalParameter.
     */
    T visitFormalParameterList(FormalParameterListContext ctx);
}
