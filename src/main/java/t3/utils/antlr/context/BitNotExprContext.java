/*
 * Labeled ExprContext alternative for bitwise not. It copies the generic ExprContext it replaces
 * and routes walks to the bit-not callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>~x</code>
 */
public class BitNotExprContext extends ExprContext {
    public BitNotExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * ParseTreeWalker calls this before walking the operand, so the enter callback sees the node
     * before any child callback runs.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterBitNotExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitBitNotExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitBitNotExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
