/*
 * Labeled ExprContext alternative for bitwise and, built by copying an existing ExprContext. It
 * adds no accessors and only routes listener and visitor walks to the bit-and callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a &amp; b</code>
 */
public class BitAndExprContext extends ExprContext {
    public BitAndExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterBitAndExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitBitAndExprContext(this);
        }

    }

    /**
     * A visitor that is not a ScriptVisitor still descends into the children through
     * visitChildren.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitBitAndExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
