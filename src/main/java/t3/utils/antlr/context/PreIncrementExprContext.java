/*
 * Expression node for a prefix increment. It substitutes for a generic ExprContext by copying its
 * position and routes tree walks to the ScriptListener and ScriptVisitor callbacks. It declares no
 * getters, so the operand comes from the inherited children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>++x</code>
 */
public class PreIncrementExprContext extends ExprContext {
    public PreIncrementExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPreIncrementExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPreIncrementExprContext(this);
        }

    }

    /**
     * Dispatch goes to visitPreIncrementExpr, whereas the listener callbacks end in ExprContext.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPreIncrementExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
