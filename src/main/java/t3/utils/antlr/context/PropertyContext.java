/*
 * Object member node for a key and value pair. As a ControlStatementContext alternative, it is one
 * of the entries that PropertyListContext.getMembers returns, and it exposes its two parts through
 * getKey and getValue.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>key: value</code>
 */
public class PropertyContext extends ControlStatementContext {
    public PropertyContext(ControlStatementContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * For { a: 1 } this returns the PropertyNameContext for a, and getValue returns the node for
     * 1. Each getter returns null if its child is missing.
     */
    public PropertyNameContext getKey() {
        return this.getRuleContext(PropertyNameContext.class, 0);
    }

    public ExprContext getValue() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterProperty(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitProperty(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitProperty(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
