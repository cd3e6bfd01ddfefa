package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * A member of an object literal: its alternatives are PropertyContext and ObjectFieldContext.
 */
public class ControlStatementContext extends ParserRuleContext {
    public ControlStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Alternatives start from a bare instance and copy it.
     */
    public ControlStatementContext() {
    }

    public int getRuleIndex() {
        return 52;
    }
}
