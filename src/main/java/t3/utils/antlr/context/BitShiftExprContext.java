/*
 * Labeled ExprContext alternative shared by all three shift operators. It keeps no accessor that
 * tells them apart, so a callback has to read the operator from the node's children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>&lt;&lt;</code>, <code>&gt;&gt;</code> and <code>&gt;&gt;&gt;</code>.
 */
public class BitShiftExprContext extends ExprContext {
    public BitShiftExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterBitShiftExprContext(this);
        }

    }

    /**
     * Called after every child has been walked, so an exit callback can rely on the callbacks for
     * the operands having already run.
     */
    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitBitShiftExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitBitShiftExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
