/*
 * Labeled ExprContext alternative for bitwise exclusive or. It is copied from a generic
 * ExprContext and only dispatches walks to the bit-xor callbacks of ScriptListener and
 * ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a ^ b</code>
 */
public class BitXorExprContext extends ExprContext {
    /**
     * copyFrom moves the parent, invoking state and start and stop tokens over, so the new node
     * takes the copied context's place.
     */
    public BitXorExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterBitXorExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitBitXorExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitBitXorExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
