/*
 * Labelled ExprContext alternative for a parenthesised expression list, whose contents are reached
 * through getInner.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>( expressions )</code>
 */
public class GroupContext extends ExprContext {
    /**
     * copyFrom moves the bare ExprContext's parent, invoking state, tokens and children into this
     * node, which then replaces it.
     */
    public GroupContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * First InitializerContext child, which holds the comma-separated expressions between the
     * parentheses; null when there is no such child.
     */
    public InitializerContext getInner() {
        return this.getRuleContext(InitializerContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterGroup(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitGroup(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitGroup(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
