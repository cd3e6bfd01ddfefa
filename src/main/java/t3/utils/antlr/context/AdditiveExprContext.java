/*
 * A parse-tree node for addition and subtraction, built by copying a general ExprContext. It sends
 * listener enter and exit calls, and visitor accept calls, to the ScriptListener and ScriptVisitor
 * methods for this node.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a + b</code> and <code>a - b</code>.
 */
public class AdditiveExprContext extends ExprContext {
    public AdditiveExprContext(ExprContext ctx) {
        // Takes over the parent, invoking state and start and stop tokens of ctx.
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterAdditiveExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitAdditiveExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitAdditiveExpr(this);
        } else {
            // Visitors other than a ScriptVisitor just walk the children.
            return visitor.visitChildren(this);
        }
    }
}
