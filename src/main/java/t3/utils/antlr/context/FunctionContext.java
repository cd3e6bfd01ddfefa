/*
 * Alternative of InnerContext for a named function expression; it adds no getters and sends walks
 * and visits to the function callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A named function expression: it holds the function's CallExprContext.
 */
public class FunctionContext extends InnerContext {
    /**
     * Copies the parent, invoking state, tokens and children from the bare InnerContext so this
     * node takes its place; the rule index stays the InnerContext one.
     */
    public FunctionContext(InnerContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterFunction(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitFunction(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitFunction(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
