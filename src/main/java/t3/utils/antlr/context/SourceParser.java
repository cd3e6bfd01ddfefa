package t3.utils.antlr.context;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ListTokenSource;

/**
 * Sets up a ScriptParser over a script's code. The caller picks the entry: program() for a whole
 * script, expression() for a single expression.
 */
public class SourceParser {
    private final ScriptParser parser;

    public SourceParser(String code) {
        // counts UTF-16 units as String does, so token ranges cut the script's text directly
        @SuppressWarnings("deprecation")
        ANTLRInputStream input = new ANTLRInputStream(code);
        parser = new ScriptParser(new CommonTokenStream(new ListTokenSource(new ScriptLexer(input).tokenize())));
    }

    public ScriptParser getParser() {
        return parser;
    }
}
