/*
 * Expression node for a postfix increment that replaces the generic ExprContext it copies and
 * passes walks on to the ScriptListener and ScriptVisitor hooks. Its operand and operator token
 * are read from the inherited child list, since it declares no getters.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>x++</code>
 */
public class PostIncrementExprContext extends ExprContext {
    public PostIncrementExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPostIncrementExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPostIncrementExprContext(this);
        }

    }

    /**
     * Visitors call visitPostIncrementExpr, while listeners call enterPostIncrementExprContext and
     * exitPostIncrementExprContext.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPostIncrementExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
