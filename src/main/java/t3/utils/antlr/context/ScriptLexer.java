/*
 * Scans the input once, left to right, into CommonTokens typed with ScriptParser's constants.
 * tokenize lets skipBlanks pass over whitespace and comments, then picks a scanner by the next
 * character. Scanners create tokens only through emit or add, which note pos, line and col before
 * advance moves them, so each token carries its start line and column and an inclusive character
 * range. The token list is also state: regexAllowed reads its last entry, and the templates stack
 * carries template nesting between calls. The position is kept, so a second tokenize only appends
 * another EOF to the same list.
 */
package t3.utils.antlr.context;

import static t3.utils.antlr.context.ScriptParser.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;
import org.antlr.v4.runtime.misc.Pair;

/**
 * Splits the JavaScript of a mongo shell script into the tokens ScriptParser reads, typed as the
 * context classes name them. Whitespace and comments are dropped; every token keeps its character
 * range, so the text between tokens (line breaks for the end of a statement) can still be read.
 */
public class ScriptLexer {
    static final Map<String, Integer> KEYWORDS = new HashMap<>();
    /**
     * Longest first, so that ">>>=" is taken before ">>" and "=".
     */
    static final Map<String, Integer> PUNCTUATORS = new LinkedHashMap<>();

    static {
        // words and types are parallel arrays paired by index, so both must keep the same length
        // and order; "true" and "false" share BooleanLiteral.
        String[] words = {"null", "true", "false", "break", "do", "instanceof", "typeof", "case", "else", "new",
                "var", "catch", "finally", "return", "void", "continue", "for", "switch", "while", "debugger",
                "function", "this", "with", "default", "if", "throw", "delete", "in", "try", "class", "enum",
                "extends", "super", "const", "let"};
        int[] types = {NullLiteral, BooleanLiteral, BooleanLiteral, Break, Do, Instanceof, Typeof, Case, Else, New,
                Var, Catch, Finally, Return, Void, Continue, For, Switch, While, Debugger,
                Function_, This, With, Default, If, Throw, Delete, In, Try, Class, Enum,
                Extends, Super, Const, Let};
        for (int i = 0; i < words.length; i++) {
            KEYWORDS.put(words[i], types[i]);
        }
        // Same pairing as above. Order decides matches, because punctuator takes the first entry
        // whose text starts at pos: with "=" before "==", "a == b" would lex as two Assign tokens.
        String[] symbols = {">>>=", "...", "===", "!==", ">>>", "<<=", ">>=", "=>", "==", "!=", "<=", ">=", "&&", "||",
                "++", "--", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<", ">>", "[", "]", "(", ")", "{",
                "}", ";", ",", "=", "?", ":", ".", "+", "-", "~", "!", "*", "/", "%", "<", ">", "&", "^", "|"};
        int[] symbolTypes = {RightShiftLogicalAssign, Ellipsis, IdentityEquals, IdentityNotEquals, RightShiftLogical,
                LeftShiftArithmeticAssign, RightShiftArithmeticAssign, ARROW, Equals_, NotEquals, LessThanEquals,
                GreaterThanEquals, And, Or, PlusPlus, MinusMinus, PlusAssign, MinusAssign, MultiplyAssign,
                DivideAssign, ModulusAssign, BitAndAssign, BitOrAssign, BitXorAssign, LeftShiftArithmetic,
                RightShiftArithmetic, OpenBracket, CloseBracket, OpenParen, CloseParen, OpenBrace, CloseBrace,
                SemiColon, Comma, Assign, QuestionMark, Colon, Dot, Plus, Minus, BitNot, Not, Multiply, Divide,
                Modulus, LessThan, MoreThan, BitAnd, BitXOr, BitOr};
        for (int i = 0; i < symbols.length; i++) {
            PUNCTUATORS.put(symbols[i], symbolTypes[i]);
        }
    }

    /**
     * No TokenSource is given; the CharStream half is what lets a token's getText and
     * ScriptParser.newlineBefore read the input back.
     */
    private final Pair<TokenSource, CharStream> source;
    private final String text;
    private final List<Token> tokens = new ArrayList<>();
    /**
     * One entry per open ${ of a template, counting the braces opened inside it, so that the brace
     * closing the ${ is told from one closing an object literal in the expression.
     */
    private final Deque<Integer> templates = new ArrayDeque<>();
    private int pos = 0;
    private int line = 1;
    private int col = 0;

    public ScriptLexer(CharStream input) {
        this.source = new Pair<>(null, input);
        this.text = input.toString();
    }

    /**
     * All tokens of the input, ending with EOF.
     */
    public List<Token> tokenize() {
        // skipBlanks leaves pos on a token's first character, and each branch below consumes at
        // least one character, so the loop ends.
        while (skipBlanks()) {
            char c = text.charAt(pos);
            if (c == '`') {
                emit(BackTick, 1);
                template();
            } else if (c == '}' && !templates.isEmpty() && templates.peek() == 0) {
                templates.pop();
                emit(TemplateCloseBrace, 1);
                template();
            } else if (Character.isJavaIdentifierStart(c)) {
                word();
            } else if (isDigit(c) || c == '.' && isDigit(charAt(pos + 1))) {
                number();
            } else if (c == '"' || c == '\'') {
                string(c);
            } else if (c != '/' || !regexAllowed() || !regex()) {
                punctuator();
            }
        }
        CommonToken eof = new CommonToken(source, Token.EOF, Token.DEFAULT_CHANNEL, pos, pos - 1);
        eof.setLine(line);
        eof.setCharPositionInLine(col);
        tokens.add(eof);
        return tokens;
    }

    /**
     * Skips whitespace and comments; false at the end of the input.
     */
    private boolean skipBlanks() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // Character.isWhitespace is false for NO-BREAK SPACE and the byte order mark, so they
            // are tested apart.
            if (Character.isWhitespace(c) || c == '\u00A0' || c == '\uFEFF') {
                advance(1);
            } else if (c == '/' && charAt(pos + 1) == '/') {
                while (pos < text.length() && text.charAt(pos) != '\n') advance(1);
            } else if (c == '/' && charAt(pos + 1) == '*') {
                int end = text.indexOf("*/", pos + 2);
                advance(end < 0 ? text.length() - pos : end + 2 - pos);
            } else {
                return true;
            }
        }
        return false;
    }

    private void word() {
        int start = pos;
        int end = pos + 1;
        while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) end++;
        // The whole identifier run is looked up, so "returned" stays an Identifier while "return"
        // becomes Return.
        emit(KEYWORDS.getOrDefault(text.substring(start, end), Identifier), end - start);
    }

    private void number() {
        int end = pos;
        int type = DecimalLiteral;
        // The second character, lower-cased, picks the radix. For "0x1F" the type is
        // HexIntegerLiteral, end skips "0x", and the base-16 digit loop stops after F, giving a
        // length of 4.
        char radix = Character.toLowerCase(charAt(pos + 1));
        if (charAt(pos) == '0' && (radix == 'x' || radix == 'o' || radix == 'b')) {
            type = radix == 'x' ? HexIntegerLiteral : radix == 'o' ? OctalIntegerLiteral2 : BinaryIntegerLiteral;
            end += 2;
            while (Character.digit(charAt(end), 16) >= 0) end++;
        } else {
            while (isDigit(charAt(end))) end++;
            if (charAt(end) == '.') {
                end++;
                while (isDigit(charAt(end))) end++;
            }
            // The exponent is taken only with a digit after e and its optional sign: "2e+5" is one
            // token of length 4, while in "2e" the number stops at 2 and e lexes as an identifier.
            if (Character.toLowerCase(charAt(end)) == 'e') {
                int exponent = end + 1;
                if (charAt(exponent) == '+' || charAt(exponent) == '-') exponent++;
                if (isDigit(charAt(exponent))) {
                    end = exponent;
                    while (isDigit(charAt(end))) end++;
                }
            }
        }
        emit(type, end - pos);
    }

    /**
     * An unterminated string becomes one unexpected token up to the end of its line, which the
     * parser reports.
     */
    private void string(char quote) {
        int end = pos + 1;
        while (end < text.length() && text.charAt(end) != quote && text.charAt(end) != '\n') {
            // A backslash skips the character after it, so an escaped quote does not end the
            // string; a newline ends the scan unterminated.
            end += text.charAt(end) == '\\' ? 2 : 1;
        }
        if (end < text.length() && text.charAt(end) == quote) {
            emit(StringLiteral, end + 1 - pos);
        } else {
            emit(UnexpectedCharacter, Math.min(end, text.length()) - pos);
        }
    }

    /**
     * The characters of a template up to its closing backtick or its next ${.
     */
    private void template() {
        int start = pos;
        int startLine = line;
        int startCol = col;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // Text before the backtick or ${ becomes one TemplateStringAtom, skipped when empty,
            // as in `${a}`.
            if (c == '`' || c == '$' && charAt(pos + 1) == '{') {
                if (pos > start) add(TemplateStringAtom, start, startLine, startCol);
                if (c == '`') {
                    emit(BackTick, 1);
                } else {
                    emit(TemplateStringStartExpression, 2);
                    templates.push(0);
                }
                return;
            }
            advance(c == '\\' && pos + 1 < text.length() ? 2 : 1);
        }
        // Input ended inside the template: the remaining text is an atom and no closing BackTick
        // is emitted, so ScriptParser reports one missing.
        if (pos > start) add(TemplateStringAtom, start, startLine, startCol);
    }

    /**
     * A slash starts a regular expression where no value ends before it; otherwise it divides.
     */
    private boolean regexAllowed() {
        if (tokens.isEmpty()) return true;
        int type = tokens.get(tokens.size() - 1).getType();
        // DecimalLiteral to BinaryIntegerLiteral are the numeric literal types. After any of these
        // value-ending tokens, as in "a / b" or "(x) / 2", the slash divides; after "=", "(", ","
        // or return it starts a regex.
        return type != Identifier && type != This && type != Super && type != NullLiteral && type != BooleanLiteral
                && type != StringLiteral && type != RegularExpressionLiteral && type != BackTick
                && (type < DecimalLiteral || type > BinaryIntegerLiteral) && type != CloseParen
                && type != CloseBracket && type != CloseBrace && type != PlusPlus && type != MinusMinus;
    }

    /**
     * False, taking nothing, when no closing slash follows on the same line.
     */
    private boolean regex() {
        int end = pos + 1;
        boolean inClass = false;
        while (true) {
            char c = charAt(end);
            if (c == '\n' || end >= text.length()) return false;
            if (c == '\\') {
                end++;
            } else if (c == '[') {
                inClass = true;
            } else if (c == ']') {
                inClass = false;
            } else if (c == '/' && !inClass) {
                break;
            }
            end++;
        }
        // Past the closing slash; identifier characters right after it, such as the g and i of
        // /a/gi, become flags in the same token.
        end++;
        while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) end++;
        emit(RegularExpressionLiteral, end - pos);
        return true;
    }

    private void punctuator() {
        for (Map.Entry<String, Integer> p : PUNCTUATORS.entrySet()) {
            if (text.startsWith(p.getKey(), pos)) {
                // A } reaches here inside a ${ only while the innermost count is above 0, since
                // tokenize takes a } at count 0 as TemplateCloseBrace, so the count never goes
                // negative.
                if (!templates.isEmpty() && p.getValue() == OpenBrace) {
                    templates.push(templates.pop() + 1);
                } else if (!templates.isEmpty() && p.getValue() == CloseBrace) {
                    templates.push(templates.pop() - 1);
                }
                emit(p.getValue(), p.getKey().length());
                return;
            }
        }
        // A character no entry starts, such as # or @, becomes a one-character UnexpectedCharacter
        // for the parser to report.
        emit(UnexpectedCharacter, 1);
    }

    private void emit(int type, int length) {
        int start = pos;
        int startLine = line;
        int startCol = col;
        advance(length);
        add(type, start, startLine, startCol);
    }

    /**
     * A token from start up to the current position.
     */
    private void add(int type, int start, int startLine, int startCol) {
        // The stop index is inclusive, hence pos - 1: a token over characters 3 to 5 is added with
        // pos at 6.
        CommonToken token = new CommonToken(source, type, Token.DEFAULT_CHANNEL, start, pos - 1);
        token.setLine(startLine);
        token.setCharPositionInLine(startCol);
        tokens.add(token);
    }

    private void advance(int n) {
        for (int end = Math.min(pos + n, text.length()); pos < end; pos++) {
            if (text.charAt(pos) == '\n') {
                line++;
                col = 0;
            } else {
                col++;
            }
        }
    }

    private char charAt(int i) {
        return i < text.length() ? text.charAt(i) : '\0';
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
