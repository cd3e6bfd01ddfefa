/*
 * Labelled ExprContext alternative for a call, split through two getters into the called
 * expression and its argument list.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A call: <code>callee(arguments)</code>.
 */
public class InvocationContext extends ExprContext {
    public InvocationContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * getRuleContext also matches ExprContext subclasses, so index 0 is the first expression child
     * of any alternative, which is the callee; null if there is none.
     */
    public ExprContext getCallee() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    /**
     * First ArgumentsContext child, which is the parenthesised arguments; null when it is missing.
     */
    public ArgumentsContext getArguments() {
        return this.getRuleContext(ArgumentsContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterInvocation(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitInvocation(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitInvocation(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
