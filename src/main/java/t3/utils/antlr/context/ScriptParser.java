/*
 * Builds a parse tree of this package's context classes from a TokenStream by recursive descent,
 * one private method per construct, choosing paths mostly on one or two tokens of lookahead, with
 * forIn and arrowAhead scanning further. A rule method opens its context at the next token, adds
 * the tokens it takes and the subtrees returned by the rules it calls, closes it at the last token
 * read, and hands it back for the caller to attach. Expressions descend from single through
 * conditional, the binary levels, unary, postfix and member access to primary. expect, drop and
 * error share the recovering flag, so one mistake is reported once before parsing goes on; program
 * and expression are the entry points.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

/**
 * Recursive descent parser for the JavaScript of mongo shell scripts: statements, functions
 * (declared, anonymous and arrow), object, array, template and regular expression literals, calls,
 * member access and the usual operators; no classes, modules, labels or destructuring. It builds
 * the rule contexts of this package, so a ParseTreeWalker drives a ScriptListener over its tree
 * as over a generated parser's. Syntax errors are counted as a generated parser counts them and
 * stay in the tree as error nodes: a stray token as itself, a missing one as "&lt;missing X&gt;".
 */
public class ScriptParser extends Parser {
    /**
     * Every type ScriptLexer gives, apart from EOF, is one of these.
     */
    public static final int RegularExpressionLiteral = 4, OpenBracket = 5, CloseBracket = 6, OpenParen = 7,
            CloseParen = 8, OpenBrace = 9, TemplateCloseBrace = 10, CloseBrace = 11, SemiColon = 12, Comma = 13,
            Assign = 14, QuestionMark = 15, Colon = 16, Ellipsis = 17, Dot = 18, PlusPlus = 19, MinusMinus = 20,
            Plus = 21, Minus = 22, BitNot = 23, Not = 24, Multiply = 25, Divide = 26, Modulus = 27,
            RightShiftArithmetic = 31, LeftShiftArithmetic = 32, RightShiftLogical = 33, LessThan = 34,
            MoreThan = 35, LessThanEquals = 36, GreaterThanEquals = 37, Equals_ = 38, NotEquals = 39,
            IdentityEquals = 40, IdentityNotEquals = 41, BitAnd = 42, BitXOr = 43, BitOr = 44, And = 45, Or = 46,
            MultiplyAssign = 47, DivideAssign = 48, ModulusAssign = 49, PlusAssign = 50, MinusAssign = 51,
            LeftShiftArithmeticAssign = 52, RightShiftArithmeticAssign = 53, RightShiftLogicalAssign = 54,
            BitAndAssign = 55, BitXorAssign = 56, BitOrAssign = 57, ARROW = 59, NullLiteral = 60,
            BooleanLiteral = 61, DecimalLiteral = 62, HexIntegerLiteral = 63, OctalIntegerLiteral2 = 65,
            BinaryIntegerLiteral = 66, Break = 71, Do = 72, Instanceof = 73, Typeof = 74, Case = 75, Else = 76,
            New = 77, Var = 78, Catch = 79, Finally = 80, Return = 81, Void = 82, Continue = 83, For = 84,
            Switch = 85, While = 86, Debugger = 87, Function_ = 88, This = 89, With = 90, Default = 91, If = 92,
            Throw = 93, Delete = 94, In = 95, Try = 96, Class = 99, Enum = 100, Extends = 101, Super = 102,
            Const = 115, Let = 122, Identifier = 130, StringLiteral = 131, BackTick = 132,
            UnexpectedCharacter = 137, TemplateStringStartExpression = 138, TemplateStringAtom = 139;

    /**
     * Indexed by the contexts' getRuleIndex.
     */
    private static final String[] ruleNames = {
            "root", "rangeSpec", "sourceElement", "statement", "type", "statementList", "compoundDecl",
            "declarationBlock", "variableDeclarationList", "assignment3", "simpleDecl", "argument",
            "identifier", "emptyStatement", "expressionStatement", "initializer", "ifStatement", "doStatement",
            "whileStatement", "forStatement", "forInStatement", "continueStatement", "paramList2",
            "breakStatement", "returnStatement", "throwStatement", "typedAssignment", "callArgs",
            "tryStatement", "finallyClause", "switchStatement", "caseBlock", "caseClause", "defaultClause",
            "callExpr", "formalParameterList", "prefixedExpr", "arrayLiteral", "elementList", "param",
            "propertyList", "arrayAccess", "propertyName", "arguments", "element", "literal",
            "parenthesizedExpr", "number", "assignmentOperator", "expr", "inner", "assignment4",
            "controlStatement", "conditional", "exprAlt", "qualifiedName", "scope", "block", "module",
            "expressionList", "import", "compilationUnit", "package", "variableDecl", "return", "throw",
            "break", "groupedModifier", "continue", "while", "doWhile", "separatedItems", "keyValue", "switch",
            "case", "default", "assignment2", "declaration", "modifier2", "spread", "itemList", "item", "key",
            "assignment", "returnValue", "this", "super", "modifier", "annotation", "slice", "rangeLiteral",
            "mapLiteral", "template", "quotedString", "argumentTrailer", "loop", "paramList", "else", "try",
            "catch", "unaryOp", "blockStatement", "tuple", "indexExpr", "switchCase", "conditionalExpr",
            "postfixOperand", "cast", "binary", "memberAccess", "generic", "literalExpr", "in", "objectKey",
            "label", "arrayIndex", "braced", "returnType", "class", "placeholder", "unary", "typeCast",
            "stringLiteral", "setLiteral", "empty", "call", "prefix", "binaryExpr", "optional", "comment",
            "namedArg", "documentObject", "metadata", "statementBody", "constant", "functionBody", "condition",
            "keyword", "keywordOrOperator", "error", "sourceElements", "variableStatement", "withStatement",
            "caseClauses", "labelledStatement", "catchClause", "index", "debuggerStatement",
            "functionDeclaration", "parenthesizedBody", "elision", "propertyAssignment", "setterParameter",
            "argumentList", "expressionSequence", "logicalAndExpr", "objectLiteralExpr", "preDecrementExpr",
            "suffixExpr", "typeofExpr", "unaryPlusExpr", "unaryMinusExpr", "deleteExpr", "multiplicativeExpr",
            "groupedExpr", "bitOrExpr", "identifierExpr", "assignmentExpr", "fragment", "value", "clause",
            "comparison", "path", "loopBody", "export", "bitwise", "operand", "newExpr", "sequence", "body",
            "forIn", "whileLoop", "object", "postfixExpr2", "range", "map", "argList", "operator", "access",
            "valueList", "comma", "bang", "prefixCall", "program", "semicolon", "labelled", "templateLiteral",
            "regex", "spreadArg", "set", "guard", "argSeparator"
    };

    /**
     * Display names indexed by token type, used in error messages; a number no token uses keeps a
     * null entry.
     */
    private static final String[] tokenNames = new String[TemplateStringAtom + 1];

    static {
        ScriptLexer.PUNCTUATORS.forEach((text, type) -> tokenNames[type] = "'" + text + "'");
        ScriptLexer.KEYWORDS.forEach((text, type) -> tokenNames[type] = "'" + text + "'");
        // Both "true" and "false" map to BooleanLiteral, so the keyword loop leaves whichever came
        // last in the HashMap; this fixed name replaces it. The types below have no fixed text or,
        // like TemplateCloseBrace, are emitted outside the two maps.
        tokenNames[BooleanLiteral] = "BooleanLiteral";
        tokenNames[RegularExpressionLiteral] = "RegularExpressionLiteral";
        tokenNames[TemplateCloseBrace] = "'}'";
        tokenNames[DecimalLiteral] = "DecimalLiteral";
        tokenNames[HexIntegerLiteral] = "HexIntegerLiteral";
        tokenNames[OctalIntegerLiteral2] = "OctalIntegerLiteral2";
        tokenNames[BinaryIntegerLiteral] = "BinaryIntegerLiteral";
        tokenNames[Identifier] = "Identifier";
        tokenNames[StringLiteral] = "StringLiteral";
        tokenNames[BackTick] = "'`'";
        tokenNames[UnexpectedCharacter] = "UnexpectedCharacter";
        tokenNames[TemplateStringStartExpression] = "'${'";
        tokenNames[TemplateStringAtom] = "TemplateStringAtom";
    }

    /**
     * Binary operators from the loosest to the tightest binding.
     */
    private static final int[][] LEVELS = {{Or}, {And}, {BitOr}, {BitXOr}, {BitAnd},
            {Equals_, NotEquals, IdentityEquals, IdentityNotEquals},
            {LessThan, MoreThan, LessThanEquals, GreaterThanEquals, Instanceof, In},
            {LeftShiftArithmetic, RightShiftArithmetic, RightShiftLogical}, {Plus, Minus},
            {Multiply, Divide, Modulus}};

    /**
     * Set after a reported error and cleared by the next token read, so that one mistake is not
     * reported again by every rule it upsets.
     */
    private boolean recovering;

    public ScriptParser(TokenStream input) {
        super(input);
        // callers read the error count and the error nodes; nothing goes to the console
        removeErrorListeners();
    }

    /**
     * A whole script.
     */
    public RootContext program() {
        // The root gets no parent and invoking state 0; an empty script yields a root holding only
        // the EOF token, which take adds without consuming.
        RootContext ctx = open(new RootContext(null, 0));
        if (!at(EOF)) attach(ctx, sourceElements(EOF));
        take(ctx);
        return close(ctx);
    }

    /**
     * One expression that must make up the whole input, as in a stored function's code.
     */
    public ExprContext expression() {
        ExprContext ctx = single();
        // Leftover tokens raise an error but are left unread and outside the returned tree.
        if (!at(EOF)) error("extraneous input " + show(_input.LT(1)) + " expecting <EOF>");
        return ctx;
    }

    private RangeSpecContext sourceElements(int end) {
        RangeSpecContext ctx = open(new RangeSpecContext(null, 0));
        while (!at(end) && !at(EOF)) {
            // Comparing the index before and after a pass guarantees progress, since without the
            // drop a token no statement consumes would loop forever. The end token itself is left
            // for the caller's expect.
            int before = _input.index();
            SourceElementContext element = open(new SourceElementContext(null, 0));
            // A function at the start of an element goes straight to functionDeclaration, without
            // a StatementContext around it.
            attach(element, at(Function_) ? functionDeclaration() : statement());
            attach(ctx, close(element));
            // a token no statement can start with, already reported: keep it and go on after it
            if (_input.index() == before) drop(ctx);
        }
        return close(ctx);
    }

    private StatementContext statement() {
        StatementContext ctx = open(new StatementContext(null, 0));
        // One token of lookahead picks the statement; anything else, a stray token included, is
        // tried as an expression statement.
        switch (_input.LA(1)) {
        case OpenBrace: attach(ctx, block()); break;
        case Var: case Let: case Const: attach(ctx, variableStatement()); break;
        case SemiColon: attach(ctx, keyword(new EmptyStatementContext(null, 0))); break;
        case If: attach(ctx, ifStatement()); break;
        case Do: attach(ctx, doStatement()); break;
        case While: attach(ctx, whileStatement()); break;
        case For: attach(ctx, forStatement()); break;
        case Continue: attach(ctx, jump(new ContinueStatementContext(null, 0))); break;
        case Break: attach(ctx, jump(new BreakStatementContext(null, 0))); break;
        case Return: attach(ctx, returnStatement()); break;
        case Throw: attach(ctx, throwStatement()); break;
        case Try: attach(ctx, tryStatement()); break;
        case Switch: attach(ctx, switchStatement()); break;
        case Function_: attach(ctx, functionDeclaration()); break;
        default: attach(ctx, expressionStatement());
        }
        return close(ctx);
    }

    private TypeContext block() {
        TypeContext ctx = open(new TypeContext(null, 0));
        expect(ctx, OpenBrace);
        // An empty block, "{}", gets no statement list child.
        if (!at(CloseBrace) && !at(EOF)) attach(ctx, statementList());
        expect(ctx, CloseBrace);
        return close(ctx);
    }

    private StatementListContext statementList() {
        StatementListContext ctx = open(new StatementListContext(null, 0));
        // Stopping at case and default lets switchStatement reuse this list for a clause body.
        while (!at(CloseBrace) && !at(Case) && !at(Default) && !at(EOF)) {
            int before = _input.index();
            attach(ctx, statement());
            // Same progress guard as in sourceElements.
            if (_input.index() == before) drop(ctx);
        }
        return close(ctx);
    }

    private DeclarationBlockContext variableStatement() {
        DeclarationBlockContext ctx = open(new DeclarationBlockContext(null, 0));
        attach(ctx, variableDeclarationList());
        eos(ctx);
        return close(ctx);
    }

    private VariableDeclarationListContext variableDeclarationList() {
        VariableDeclarationListContext ctx = open(new VariableDeclarationListContext(null, 0));
        // keyword takes whichever of var, let or const the caller saw.
        attach(ctx, keyword(new VarModifierContext(null, 0)));
        attach(ctx, variableDeclaration());
        while (at(Comma)) {
            take(ctx);
            attach(ctx, variableDeclaration());
        }
        return close(ctx);
    }

    private VariableDeclarationContext variableDeclaration() {
        VariableDeclarationContext ctx = open(new VariableDeclarationContext(null, 0));
        attach(ctx, assignable());
        if (at(Assign)) {
            take(ctx);
            attach(ctx, single());
        }
        return close(ctx);
    }

    private ArgumentContext assignable() {
        ArgumentContext ctx = open(new ArgumentContext(null, 0));
        attach(ctx, identifier());
        return close(ctx);
    }

    private IdentifierContext identifier() {
        IdentifierContext ctx = open(new IdentifierContext(null, 0));
        expect(ctx, Identifier);
        return close(ctx);
    }

    /**
     * After a dot a keyword is a name too: db.coll.delete, cursor.this.
     */
    private IdentifierContext identifierName() {
        IdentifierContext ctx = open(new IdentifierContext(null, 0));
        if (isName(_input.LA(1))) take(ctx);
        else expect(ctx, Identifier);
        return close(ctx);
    }

    private ExpressionStatementContext expressionStatement() {
        ExpressionStatementContext ctx = open(new ExpressionStatementContext(null, 0));
        attach(ctx, expressionSequence());
        eos(ctx);
        return close(ctx);
    }

    private InitializerContext expressionSequence() {
        InitializerContext ctx = open(new InitializerContext(null, 0));
        attach(ctx, single());
        while (at(Comma)) {
            take(ctx);
            attach(ctx, single());
        }
        return close(ctx);
    }

    private IfStatementContext ifStatement() {
        IfStatementContext ctx = open(new IfStatementContext(null, 0));
        take(ctx);
        condition(ctx);
        attach(ctx, statement());
        // An else goes to the innermost if that reaches it, because the nested statement() checks
        // for else before this one returns: in "if (a) if (b) x; else y;" the else belongs to if
        // (b).
        if (at(Else)) {
            take(ctx);
            attach(ctx, statement());
        }
        return close(ctx);
    }

    private DoStatementContext doStatement() {
        DoStatementContext ctx = open(new DoStatementContext(null, 0));
        take(ctx);
        attach(ctx, statement());
        expect(ctx, While);
        condition(ctx);
        eos(ctx);
        return close(ctx);
    }

    private WhileStatementContext whileStatement() {
        WhileStatementContext ctx = open(new WhileStatementContext(null, 0));
        take(ctx);
        condition(ctx);
        attach(ctx, statement());
        return close(ctx);
    }

    /**
     * The parenthesized head shared by if, do, while and switch.
     */
    private void condition(ParserRuleContext ctx) {
        expect(ctx, OpenParen);
        attach(ctx, expressionSequence());
        expect(ctx, CloseParen);
    }

    private ParserRuleContext forStatement() {
        // forIn scans ahead before anything is taken, since the context class, and so the tree's
        // shape, depends on it.
        boolean forIn = forIn();
        ParserRuleContext ctx = open(forIn ? new ForInStatementContext(null, 0) : new ForStatementContext(null, 0));
        take(ctx);
        expect(ctx, OpenParen);
        boolean declares = at(Var) || at(Let) || at(Const);
        if (forIn) {
            // The left side is read with member(), which reads no binary operators, so the in that
            // follows is not taken as the relational operator.
            attach(ctx, declares ? variableDeclarationList() : member());
            // "of" is an ordinary Identifier token, matched by its text.
            if (at(Identifier) && _input.LT(1).getText().equals("of")) take(ctx);
            else expect(ctx, In);
            attach(ctx, expressionSequence());
        } else {
            // Each of the three header parts may be empty: "for (;;)" gives a context holding only
            // the keyword, parentheses and two semicolons before its body.
            if (declares) attach(ctx, variableDeclarationList());
            else if (!at(SemiColon)) attach(ctx, expressionSequence());
            expect(ctx, SemiColon);
            if (!at(SemiColon)) attach(ctx, expressionSequence());
            expect(ctx, SemiColon);
            if (!at(CloseParen)) attach(ctx, expressionSequence());
        }
        expect(ctx, CloseParen);
        attach(ctx, statement());
        return close(ctx);
    }

    /**
     * Whether the for ahead iterates with in or of: one of them comes before the first semicolon
     * at the depth of its parentheses.
     */
    private boolean forIn() {
        // Scanning starts at LT(3), past for and its (. In "for (var k in obj)" the In at depth 0
        // gives true; in "for (i = 0; ...)" the first SemiColon gives false, as do a ) closing the
        // head and EOF. An in inside brackets, as in "for (x = (a in b); ;)", is skipped.
        int depth = 0;
        for (int i = 3; ; i++) {
            Token t = _input.LT(i);
            switch (t.getType()) {
            case EOF: return false;
            case OpenParen: case OpenBracket: case OpenBrace: depth++; break;
            case CloseParen: case CloseBracket: case CloseBrace: if (depth-- == 0) return false; break;
            case SemiColon: if (depth == 0) return false; break;
            case In: if (depth == 0) return true; break;
            // i > 3 keeps a first identifier named of from counting, so "for (of of list)" is
            // found by the second of.
            case Identifier: if (depth == 0 && i > 3 && t.getText().equals("of")) return true; break;
            default:
            }
        }
    }

    /**
     * continue and break with an optional label.
     */
    private <C extends ParserRuleContext> C jump(C ctx) {
        open(ctx);
        take(ctx);
        // Automatic semicolon insertion: a label counts only on the same line, so in "break\nfoo"
        // the break ends and foo starts the next statement.
        if (at(Identifier) && !newlineBefore()) attach(ctx, identifier());
        eos(ctx);
        return close(ctx);
    }

    private ReturnStatementContext returnStatement() {
        ReturnStatementContext ctx = open(new ReturnStatementContext(null, 0));
        take(ctx);
        // The value must start on the return's line: "return\nx" returns nothing and x becomes the
        // next statement.
        if (!at(SemiColon) && !at(CloseBrace) && !at(EOF) && !newlineBefore()) attach(ctx, expressionSequence());
        eos(ctx);
        return close(ctx);
    }

    private ThrowStatementContext throwStatement() {
        ThrowStatementContext ctx = open(new ThrowStatementContext(null, 0));
        take(ctx);
        attach(ctx, expressionSequence());
        eos(ctx);
        return close(ctx);
    }

    private TryStatementContext tryStatement() {
        TryStatementContext ctx = open(new TryStatementContext(null, 0));
        take(ctx);
        attach(ctx, block());
        boolean caught = at(Catch);
        if (caught) {
            PrefixedExprContext clause = open(new PrefixedExprContext(null, 0));
            take(clause);
            if (at(OpenParen)) {
                take(clause);
                // catch (e), catch () and catch with no parentheses are all read; only one plain
                // identifier can be bound.
                if (!at(CloseParen)) attach(clause, assignable());
                expect(clause, CloseParen);
            }
            attach(clause, block());
            attach(ctx, close(clause));
        }
        // a try needs a catch or a finally
        if (at(Finally) || !caught) {
            FinallyClauseContext clause = open(new FinallyClauseContext(null, 0));
            expect(clause, Finally);
            attach(clause, block());
            attach(ctx, close(clause));
        }
        return close(ctx);
    }

    private SwitchStatementContext switchStatement() {
        SwitchStatementContext ctx = open(new SwitchStatementContext(null, 0));
        take(ctx);
        condition(ctx);
        CaseBlockContext cases = open(new CaseBlockContext(null, 0));
        expect(cases, OpenBrace);
        // Only case and default start clauses; any other token ends the loop and is met by the
        // expect of }.
        while (at(Case) || at(Default)) {
            boolean isCase = at(Case);
            ParserRuleContext clause = open(isCase ? new CaseClauseContext(null, 0) : new DefaultClauseContext(null, 0));
            take(clause);
            if (isCase) attach(clause, expressionSequence());
            expect(clause, Colon);
            // A clause may hold no statements, so "case 1: case 2: f();" gives the first clause
            // none.
            if (!at(CloseBrace) && !at(Case) && !at(Default) && !at(EOF)) attach(clause, statementList());
            attach(cases, close(clause));
        }
        expect(cases, CloseBrace);
        attach(ctx, close(cases));
        return close(ctx);
    }

    private CallExprContext functionDeclaration() {
        CallExprContext ctx = open(new CallExprContext(null, 0));
        take(ctx);
        // An optional * after function marks a generator.
        if (at(Multiply)) take(ctx);
        attach(ctx, identifier());
        parameters(ctx);
        attach(ctx, functionBody());
        return close(ctx);
    }

    private void parameters(ParserRuleContext ctx) {
        expect(ctx, OpenParen);
        if (!at(CloseParen) && !at(EOF)) {
            FormalParameterListContext list = open(new FormalParameterListContext(null, 0));
            attach(list, parameter());
            while (at(Comma)) {
                take(list);
                // A trailing comma, as in (a, b,), ends the list without another parameter.
                if (at(CloseParen)) break;
                attach(list, parameter());
            }
            attach(ctx, close(list));
        }
        expect(ctx, CloseParen);
    }

    private FormalParameterContext parameter() {
        FormalParameterContext ctx = open(new FormalParameterContext(null, 0));
        attach(ctx, assignable());
        if (at(Assign)) {
            take(ctx);
            attach(ctx, single());
        }
        return close(ctx);
    }

    private ConditionalContext functionBody() {
        ConditionalContext ctx = open(new ConditionalContext(null, 0));
        expect(ctx, OpenBrace);
        // sourceElements stops at the } that expect takes here, and nested function declarations
        // are read as at script level.
        if (!at(CloseBrace) && !at(EOF)) attach(ctx, sourceElements(CloseBrace));
        expect(ctx, CloseBrace);
        return close(ctx);
    }

    /**
     * End of statement: a semicolon, or none before a closing brace, the end or a line break.
     */
    private void eos(ParserRuleContext ctx) {
        // Automatic semicolon insertion: "x = 1\ny = 2" is two statements and "{ f() }" needs none
        // before }; only "x = 1 y = 2" on one line makes expect report a missing ';'.
        if (at(SemiColon)) take(ctx);
        else if (!at(CloseBrace) && !at(EOF) && !newlineBefore()) expect(ctx, SemiColon);
    }

    /**
     * An expression without commas: assignments, arrow functions and all below them.
     */
    private ExprContext single() {
        // The arrow check comes first because "(a, b) => a" would otherwise parse as a
        // parenthesized group.
        if (arrowAhead()) return arrow();
        ExprContext left = conditional();
        if (at(Assign)) {
            ExprContext ctx = operator(new AssignmentPairContext(new ExprContext()), left);
            // Recursion makes assignment right-associative: "a = b = 1" nests b = 1 as the right
            // side of a.
            attach(ctx, single());
            return close(ctx);
        }
        // MultiplyAssign through BitOrAssign, 47 to 57, are the compound operators *= to |=. The
        // operator token goes into its own AssignmentOperatorContext, so start is set here instead
        // of through operator().
        if (_input.LA(1) >= MultiplyAssign && _input.LA(1) <= BitOrAssign) {
            ExprContext ctx = new CompoundAssignmentExprContext(new ExprContext());
            ctx.start = left.start;
            attach(ctx, left);
            attach(ctx, keyword(new AssignmentOperatorContext(null, 0)));
            attach(ctx, single());
            return close(ctx);
        }
        return left;
    }

    private ExprContext conditional() {
        ExprContext test = binary(0);
        if (!at(QuestionMark)) return test;
        ExprContext ctx = operator(new TernaryExprContext(new ExprContext()), test);
        // Both branches are full single expressions, so an assignment such as "c ? a = 1 : b" is
        // read.
        attach(ctx, single());
        expect(ctx, Colon);
        attach(ctx, single());
        return close(ctx);
    }

    private ExprContext binary(int level) {
        // Past the last level the operands are unary expressions.
        if (level == LEVELS.length) return unary();
        ExprContext left = binary(level + 1);
        // The loop makes each level left-associative: "1 - 2 - 3" becomes ((1 - 2) - 3). A tighter
        // operator on the right is read by binary(level + 1): in "a + b * c", the Plus level's
        // right operand is the whole b * c.
        while (isOneOf(_input.LA(1), LEVELS[level])) {
            ExprContext ctx = operator(binaryContext(_input.LA(1)), left);
            attach(ctx, binary(level + 1));
            left = close(ctx);
        }
        return left;
    }

    private static ExprContext binaryContext(int operator) {
        ExprContext base = new ExprContext();
        switch (operator) {
        case Or: return new LogicalOrExprContext(base);
        case And: return new LogicalAndContext(base);
        case BitOr: return new BitwiseOrContext(base);
        case BitXOr: return new BitXorExprContext(base);
        case BitAnd: return new BitAndExprContext(base);
        case Equals_: case NotEquals: case IdentityEquals: case IdentityNotEquals: return new EqualityExprContext(base);
        case Instanceof: return new InstanceofExprContext(base);
        case In: return new InExprContext(base);
        case LeftShiftArithmetic: case RightShiftArithmetic: case RightShiftLogical: return new BitShiftExprContext(base);
        case Plus: case Minus: return new AdditiveExprContext(base);
        case Multiply: case Divide: case Modulus: return new BinaryChainContext(base);
        // The default covers <, >, <= and >=, the relational operators left after the cases above.
        default: return new RelationalExprContext(base);
        }
    }

    private ExprContext unary() {
        ExprContext ctx;
        // Prefix operators nest by recursion, so "!!x" and "- -x" give one context per operator;
        // any other token starts a postfix expression.
        switch (_input.LA(1)) {
        case Delete: ctx = new NotExprContext(new ExprContext()); break;
        case Void: ctx = new VoidContext(new ExprContext()); break;
        case Typeof: ctx = new PostfixExprContext(new ExprContext()); break;
        case PlusPlus: ctx = new PreIncrementExprContext(new ExprContext()); break;
        case MinusMinus: ctx = new PrefixDecrementContext(new ExprContext()); break;
        case Plus: ctx = new NegatedExprContext(new ExprContext()); break;
        case Minus: ctx = new PrefixOperatorContext(new ExprContext()); break;
        case BitNot: ctx = new BitNotExprContext(new ExprContext()); break;
        case Not: ctx = new DotExprContext(new ExprContext()); break;
        default: return postfix();
        }
        open(ctx);
        take(ctx);
        attach(ctx, unary());
        return close(ctx);
    }

    private ExprContext postfix() {
        ExprContext operand = member();
        // A ++ or -- on the next line belongs to the next statement, so "a\n++b" is a, then ++b.
        // At most one postfix operator is read.
        if ((at(PlusPlus) || at(MinusMinus)) && !newlineBefore()) {
            ExprContext base = new ExprContext();
            return close(operator(at(PlusPlus) ? new PostIncrementExprContext(base) : new PostDecrementExprContext(base), operand));
        }
        return operand;
    }

    private ExprContext member() {
        return accesses(at(New) ? newExpression() : primary(), true);
    }

    /**
     * The dots, subscripts and, where calls is set, calls that follow object.
     */
    private ExprContext accesses(ExprContext object, boolean calls) {
        // Each access wraps everything read so far, so "db.c.find(q).sort(s)" nests left to right
        // with the call on sort outermost.
        while (true) {
            ExprContext ctx;
            if (at(Dot)) {
                ctx = operator(new PropertyAccessContext(new ExprContext()), object);
                attach(ctx, identifierName());
            } else if (at(OpenBracket)) {
                ctx = operator(new SubscriptContext(new ExprContext()), object);
                attach(ctx, expressionSequence());
                expect(ctx, CloseBracket);
            } else if (calls && at(OpenParen)) {
                // The ( is taken by arguments, so start is copied from the callee by hand.
                ctx = new InvocationContext(new ExprContext());
                ctx.start = object.start;
                attach(ctx, object);
                attach(ctx, arguments());
            } else {
                return object;
            }
            object = close(ctx);
        }
    }

    /**
     * new X.y(arguments): the arguments belong to new, not to a call of X.y.
     */
    private ExprContext newExpression() {
        NewContext ctx = open(new NewContext(new ExprContext()));
        take(ctx);
        // Calls are kept out of the callee: in "new Foo.bar(1)" the callee is Foo.bar and (1) is
        // new's arguments. Without parentheses, as in "new Date", no arguments child is added.
        attach(ctx, accesses(at(New) ? newExpression() : primary(), false));
        if (at(OpenParen)) attach(ctx, arguments());
        return close(ctx);
    }

    private ArgumentsContext arguments() {
        ArgumentsContext ctx = open(new ArgumentsContext(null, 0));
        take(ctx);
        // A trailing comma ends the list, as in f(a,), and a spread argument keeps its ... as a
        // token of the element.
        while (!at(CloseParen) && !at(EOF)) {
            ElementContext argument = open(new ElementContext(null, 0));
            if (at(Ellipsis)) take(argument);
            attach(argument, single());
            attach(ctx, close(argument));
            if (!at(Comma)) break;
            take(ctx);
        }
        expect(ctx, CloseParen);
        return close(ctx);
    }

    private ExprContext primary() {
        ExprContext ctx;
        switch (_input.LA(1)) {
        case This:
            return keyword(new ThisExprContext(new ExprContext()));
        case Identifier:
            ctx = open(new NestedContext(new ExprContext()));
            attach(ctx, identifier());
            break;
        case OpenParen:
            ctx = open(new GroupContext(new ExprContext()));
            take(ctx);
            attach(ctx, expressionSequence());
            expect(ctx, CloseParen);
            break;
        case OpenBracket:
            ctx = open(new ParamsBlockContext(new ExprContext()));
            attach(ctx, arrayLiteral());
            break;
        case OpenBrace:
            ctx = open(new ObjectLiteralContext(new ExprContext()));
            attach(ctx, objectLiteral());
            break;
        case Function_:
            ctx = open(new WrappedExprContext(new ExprContext()));
            attach(ctx, functionExpression());
            break;
        case NullLiteral: case BooleanLiteral: case StringLiteral: case RegularExpressionLiteral: case BackTick:
        case DecimalLiteral: case HexIntegerLiteral: case OctalIntegerLiteral2: case BinaryIntegerLiteral:
            ctx = open(new WrapContext(new ExprContext()));
            attach(ctx, literal());
            break;
        default:
            // The failed primary is still an ExprContext, so callers build their trees as usual; a
            // dropped token becomes its only child, as an error node.
            ctx = open(new ExprContext(null, 0));
            error("no viable alternative at input " + show(_input.LT(1)));
            // tokens that close or separate something are left to the rule that expects them
            if (!isOneOf(_input.LA(1), EOF, CloseParen, CloseBracket, CloseBrace, TemplateCloseBrace, SemiColon,
                    Comma, Colon)) {
                drop(ctx);
            }
        }
        return close(ctx);
    }

    /**
     * An arrow function starts with a name or a parenthesized list, followed by =>.
     */
    private boolean arrowAhead() {
        // x => x + 1: a single identifier needs the => right after it.
        if (at(Identifier)) return _input.LA(2) == ARROW;
        if (!at(OpenParen)) return false;
        // The scan counts parentheses from the first ( to its match and looks just past it: in
        // "(a, (b)) => a" depth goes 1, 2, 1, 0 and the => after gives true, while "(a + b) * c"
        // gives false.
        int depth = 0;
        for (int i = 1; ; i++) {
            int type = _input.LA(i);
            if (type == EOF) return false;
            if (type == OpenParen) depth++;
            if (type == CloseParen && --depth == 0) return _input.LA(i + 1) == ARROW;
        }
    }

    private ExprContext arrow() {
        WrappedExprContext ctx = open(new WrappedExprContext(new ExprContext()));
        ArrowContext arrow = open(new ArrowContext(new InnerContext()));
        if (at(Identifier)) {
            // a bare parameter gets a parameter list too, so parameters are read one way
            FormalParameterListContext list = open(new FormalParameterListContext(null, 0));
            attach(list, parameter());
            attach(arrow, close(list));
        } else {
            parameters(arrow);
        }
        expect(arrow, ARROW);
        // A { after => starts a function body, so an object literal body has to be parenthesized,
        // as in "() => ({a: 1})".
        attach(arrow, at(OpenBrace) ? functionBody() : single());
        attach(ctx, close(arrow));
        return close(ctx);
    }

    private InnerContext functionExpression() {
        // LA(1) is function; skipping an optional *, a following identifier means a named function
        // expression, read as a whole declaration under FunctionContext; otherwise the anonymous
        // form is read here.
        int next = _input.LA(2) == Multiply ? _input.LA(3) : _input.LA(2);
        if (next == Identifier) {
            FunctionContext ctx = open(new FunctionContext(new InnerContext()));
            attach(ctx, functionDeclaration());
            return close(ctx);
        }
        LambdaContext ctx = open(new LambdaContext(new InnerContext()));
        take(ctx);
        if (at(Multiply)) take(ctx);
        parameters(ctx);
        attach(ctx, functionBody());
        return close(ctx);
    }

    private LiteralContext literal() {
        LiteralContext ctx = open(new LiteralContext(null, 0));
        // Strings, regular expressions, null and booleans are each one token taken directly;
        // numbers get their own NumberContext.
        if (at(BackTick)) attach(ctx, template());
        else if (isNumber(_input.LA(1))) attach(ctx, keyword(new NumberContext(null, 0)));
        else take(ctx);
        return close(ctx);
    }

    private SeparatedItemsContext template() {
        SeparatedItemsContext ctx = open(new SeparatedItemsContext(null, 0));
        take(ctx);
        // TemplateStringAtom and ${ tokens may come in any order, each as one child: "`a${b}c`"
        // gives three.
        while (at(TemplateStringAtom) || at(TemplateStringStartExpression)) {
            KeyValueContext atom = open(new KeyValueContext(null, 0));
            if (at(TemplateStringStartExpression)) {
                take(atom);
                attach(atom, single());
                // TemplateCloseBrace, not }, ends the expression, since the lexer tells the two
                // apart.
                expect(atom, TemplateCloseBrace);
            } else {
                take(atom);
            }
            attach(ctx, close(atom));
        }
        // A template left open at the end of input gets a missing '`' here.
        expect(ctx, BackTick);
        return close(ctx);
    }

    private ArrayLiteralContext arrayLiteral() {
        ArrayLiteralContext ctx = open(new ArrayLiteralContext(null, 0));
        take(ctx);
        if (!at(CloseBracket) && !at(EOF)) {
            ElementListContext list = open(new ElementListContext(null, 0));
            // In "[1,,2]" the second comma finds no element; a trailing comma, as in "[1,]", ends
            // the loop at ].
            while (!at(CloseBracket) && !at(EOF)) {
                // a comma with no element before it leaves a hole
                if (!at(Comma)) {
                    ParamContext element = open(new ParamContext(null, 0));
                    if (at(Ellipsis)) take(element);
                    attach(element, single());
                    attach(list, close(element));
                }
                if (!at(Comma)) break;
                take(list);
            }
            attach(ctx, close(list));
        }
        expect(ctx, CloseBracket);
        return close(ctx);
    }

    private PropertyListContext objectLiteral() {
        PropertyListContext ctx = open(new PropertyListContext(null, 0));
        take(ctx);
        while (!at(CloseBrace) && !at(EOF)) {
            attach(ctx, property());
            // A trailing comma, as in {a: 1,}, ends the loop at }.
            if (!at(Comma)) break;
            take(ctx);
        }
        expect(ctx, CloseBrace);
        return close(ctx);
    }

    private ControlStatementContext property() {
        // Shorthand {a, b} and spread {...o} are read as one expression each; in "{a: 1}" a colon
        // follows a, so it takes the key path.
        if (at(Ellipsis) || at(Identifier) && isOneOf(_input.LA(2), Comma, CloseBrace)) {
            ObjectFieldContext ctx = open(new ObjectFieldContext(new ControlStatementContext()));
            if (at(Ellipsis)) take(ctx);
            attach(ctx, single());
            return close(ctx);
        }
        PropertyContext ctx = open(new PropertyContext(new ControlStatementContext()));
        PropertyNameContext key = open(new PropertyNameContext(null, 0));
        if (at(OpenBracket)) {
            take(key);
            attach(key, single());
            expect(key, CloseBracket);
        } else if (isName(_input.LA(1)) || at(StringLiteral) || isNumber(_input.LA(1))) {
            take(key);
        } else {
            expect(key, Identifier);
        }
        attach(ctx, close(key));
        expect(ctx, Colon);
        attach(ctx, single());
        return close(ctx);
    }

    /**
     * A context holding just the next token.
     */
    private <C extends ParserRuleContext> C keyword(C ctx) {
        open(ctx);
        take(ctx);
        return close(ctx);
    }

    /**
     * Starts a binary or postfix context with its left operand and the operator token.
     */
    private <C extends ExprContext> C operator(C ctx, ExprContext left) {
        // The start is the left operand's first token, so the range covers the whole expression,
        // not just from the operator.
        ctx.start = left.start;
        attach(ctx, left);
        take(ctx);
        return ctx;
    }

    private <C extends ParserRuleContext> C open(C ctx) {
        // start is the next token and close sets stop to the last one consumed; a rule that reads
        // nothing gets a stop before its start.
        ctx.start = _input.LT(1);
        return ctx;
    }

    private <C extends ParserRuleContext> C close(C ctx) {
        ctx.stop = _input.LT(-1);
        return ctx;
    }

    /**
     * Contexts are built apart and hung under their parent once complete, so that an operand can
     * still move under the operator that follows it.
     */
    private <C extends ParserRuleContext> C attach(ParserRuleContext parent, C child) {
        child.setParent(parent);
        // Children keep the order of the attach and take calls, which is source order.
        parent.addChild(child);
        return child;
    }

    private Token take(ParserRuleContext ctx) {
        Token t = _input.LT(1);
        ctx.addChild(new TerminalNodeImpl(t));
        // EOF is added but never consumed, since consuming EOF throws in ANTLR's token streams; a
        // rule reached at the end can still take it.
        if (t.getType() != EOF) _input.consume();
        recovering = false;
        return t;
    }

    /**
     * Takes the expected token; drops one stray token before it, or stands in a missing one, each as
     * an error node.
     */
    private void expect(ParserRuleContext ctx, int type) {
        if (at(type)) {
            take(ctx);
            return;
        }
        Token t = _input.LT(1);
        // Single-token deletion: in "(a b)", expecting ) at b with ) right after, b is dropped as
        // an error node and ) taken.
        if (t.getType() != EOF && _input.LA(2) == type) {
            error("extraneous input " + show(t) + " expecting " + tokenNames[type]);
            drop(ctx);
            take(ctx);
            return;
        }
        // Otherwise nothing is consumed: a token such as "<missing ')'>" stands in at the position
        // of the token found, which the next rule reads again.
        error("missing " + tokenNames[type] + " at " + show(t));
        CommonToken missing = new CommonToken(type, "<missing " + tokenNames[type] + ">");
        missing.setLine(t.getLine());
        missing.setCharPositionInLine(t.getCharPositionInLine());
        ctx.addErrorNode(createErrorNode(ctx, missing));
    }

    private void drop(ParserRuleContext ctx) {
        // Reports nothing itself; callers call error first where a message is wanted.
        ctx.addErrorNode(createErrorNode(ctx, _input.LT(1)));
        _input.consume();
    }

    private void error(String message) {
        // Parser.notifyErrorListeners also counts the error, so getNumberOfSyntaxErrors gives the
        // count even with the listeners removed.
        if (!recovering) notifyErrorListeners(_input.LT(1), message, null);
        recovering = true;
    }

    private boolean at(int type) {
        return _input.LA(1) == type;
    }

    /**
     * Whether a line break stands between the last token read and the next one.
     */
    private boolean newlineBefore() {
        Token previous = _input.LT(-1);
        Token next = _input.LT(1);
        // No previous token at the start of input, and touching tokens as in "a++", leave no gap
        // and so no line break.
        if (previous == null || next.getStartIndex() <= previous.getStopIndex() + 1) return false;
        // The text between is read back from the character stream, since the lexer dropped
        // whitespace but kept each token's range; either \n or \r counts.
        String between = next.getInputStream().getText(Interval.of(previous.getStopIndex() + 1, next.getStartIndex() - 1));
        return between.indexOf('\n') >= 0 || between.indexOf('\r') >= 0;
    }

    private static boolean isName(int type) {
        // The keyword types include NullLiteral and BooleanLiteral, so null and true also count as
        // names.
        return type == Identifier || ScriptLexer.KEYWORDS.containsValue(type);
    }

    private static boolean isNumber(int type) {
        return type == DecimalLiteral || type == HexIntegerLiteral || type == OctalIntegerLiteral2
                || type == BinaryIntegerLiteral;
    }

    private static boolean isOneOf(int type, int... types) {
        for (int t : types) {
            if (t == type) return true;
        }
        return false;
    }

    private static String show(Token t) {
        // Newlines are escaped so a message stays on one line.
        return t.getType() == EOF ? "<EOF>" : "'" + t.getText().replace("\n", "\\n") + "'";
    }

    @Override
    @Deprecated
    public String[] getTokenNames() {
        // The runtime's default getVocabulary is built from these names, since this class gives no
        // Vocabulary of its own.
        return tokenNames;
    }

    @Override
    public String[] getRuleNames() {
        // Trees.toStringTree and other runtime helpers name nodes through this array and each
        // context's getRuleIndex.
        return ruleNames;
    }

    @Override
    public String getGrammarFileName() {
        return "ScriptParser.java";
    }

    /**
     * None: the rules are written out by hand above.
     */
    @Override
    public ATN getATN() {
        return null;
    }
}
