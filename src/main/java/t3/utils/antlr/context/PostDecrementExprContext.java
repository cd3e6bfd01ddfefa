/*
 * Expression node for a postfix decrement that takes the place of a generic ExprContext and
 * forwards tree walks to ScriptListener and ScriptVisitor. It has no accessors, so the operand is
 * found among the inherited children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>x--</code>
 */
public class PostDecrementExprContext extends ExprContext {
    public PostDecrementExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPostDecrementExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPostDecrementExprContext(this);
        }

    }

    /**
     * The visitor hook is visitPostDecrementExpr, while the listener hooks carry the ExprContext
     * suffix.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPostDecrementExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
