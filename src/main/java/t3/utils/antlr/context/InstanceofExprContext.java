/*
 * Labelled ExprContext alternative for instanceof tests, with both operands as untyped children
 * and callbacks named for the instanceof expression.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a instanceof B</code>
 */
public class InstanceofExprContext extends ExprContext {
    /**
     * copyFrom gives this node the bare ExprContext's parent, invoking state, tokens and children.
     */
    public InstanceofExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterInstanceofExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitInstanceofExprContext(this);
        }

    }

    /**
     * Other visitors get visitChildren, which visits each child in source order.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitInstanceofExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
