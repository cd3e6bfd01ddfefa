package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * An expression. The parser builds one of its labelled alternatives; a bare ExprContext only
 * stands where no expression could be read.
 */
public class ExprContext extends ParserRuleContext {
    public ExprContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Alternatives start from a bare instance and copy it.
     */
    public ExprContext() {
    }

    public int getRuleIndex() {
        return 49;
    }
}
