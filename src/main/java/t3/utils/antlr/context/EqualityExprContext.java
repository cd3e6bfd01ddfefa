/*
 * Labelled expression alternative for the equality operators. It inherits its rule index from
 * ExprContext and has no getters, so operands and the operator token are read from the generic
 * child list.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>==</code>, <code>!=</code>, <code>===</code> and <code>!==</code>.
 */
public class EqualityExprContext extends ExprContext {
    public EqualityExprContext(ExprContext ctx) {
        // copyFrom takes over the parent, invoking state, start and stop tokens and children of
        // the bare ExprContext, so this node can stand in its place.
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterEqualityExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitEqualityExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitEqualityExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
