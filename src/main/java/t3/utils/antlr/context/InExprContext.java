/*
 * Labelled ExprContext alternative for the in operator. It holds its key and object operands as
 * plain children, keeps the ExprContext rule index, and sends walks and visits to the
 * in-expression callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>key in object</code>
 */
public class InExprContext extends ExprContext {
    /**
     * Built from the bare ExprContext the parser started with; copyFrom takes over its parent,
     * tokens and children.
     */
    public InExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterInExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitInExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitInExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
