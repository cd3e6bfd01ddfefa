package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * A function expression: its alternatives are FunctionContext, LambdaContext and ArrowContext.
 */
public class InnerContext extends ParserRuleContext {
    public InnerContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Alternatives start from a bare instance and copy it.
     */
    public InnerContext() {
    }

    public int getRuleIndex() {
        return 50;
    }
}
