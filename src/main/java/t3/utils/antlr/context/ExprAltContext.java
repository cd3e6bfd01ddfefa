package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * Base of ConditionalExprContext2.
 */
public class ExprAltContext extends ParserRuleContext {
    public ExprAltContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Alternatives start from a bare instance and copy it.
     */
    public ExprAltContext() {
    }

    public int getRuleIndex() {
        return 54;
    }
}
