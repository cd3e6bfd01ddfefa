/*
 * Expression node for member access by name. It replaces a generic ExprContext, reads the target
 * object and the property name through separate getters, and sends walks to the PropertyAccess
 * callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>object.property</code>
 */
public class PropertyAccessContext extends ExprContext {
    public PropertyAccessContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Index 0 counts only ExprContext children, so for a.b this returns the node for a, or null if
     * it is missing.
     */
    public ExprContext getObject() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    /**
     * Returns the first IdentifierContext child, which is the name after the dot, or null when it
     * is missing.
     */
    public IdentifierContext getProperty() {
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPropertyAccess(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPropertyAccess(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPropertyAccess(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
