/*
 * Expression node for indexing an object, such as a[i], that replaces a generic ExprContext. It
 * exposes the indexed object and the index part as typed children, and it sends walker and visitor
 * calls to the subscript callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>object[index]</code>
 */
public class SubscriptContext extends ExprContext {
    /**
     * copyFrom takes ctx's parent, invoking state, and start and stop tokens, so this node
     * occupies the same place and text range as ctx.
     */
    public SubscriptContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Returns the first ExprContext child, or null if there is none; for a[i] that is a.
     */
    public ExprContext getObject() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    /**
     * Returns the first InitializerContext child, or null when the parser attached none.
     */
    public InitializerContext getIndexList() {
        return this.getRuleContext(InitializerContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterSubscript(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitSubscript(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitSubscript(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
