/*
 * Parse-tree node for a logical-or expression. It takes the place of a generic ExprContext by
 * copying that context's position in the tree, and it routes tree walks to the ScriptListener and
 * ScriptVisitor callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a || b</code>
 */
public class LogicalOrExprContext extends ExprContext {
    public LogicalOrExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterLogicalOrExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitLogicalOrExprContext(this);
        }

    }

    /**
     * The visitor hook is named visitLogicalOrExpr, but the listener hooks end in ExprContext, so
     * anyone overriding these callbacks must use both spellings.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitLogicalOrExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
