/*
 * Expression node for a bare name. It replaces a generic ExprContext through copyFrom and hands
 * walkers to the Nested callbacks of ScriptListener or ScriptVisitor. Any other visitor just
 * descends into the children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A name used as a value.
 */
public class NestedContext extends ExprContext {
    public NestedContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Returns the first IdentifierContext child. getRuleContext yields null when there is none, so
     * callers must check the result.
     */
    public IdentifierContext getName() {
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterNested(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitNested(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitNested(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
