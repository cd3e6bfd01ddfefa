/*
 * A labeled expression alternative that wraps a single InnerContext child and dispatches to the
 * wrapped-expression callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public class WrappedExprContext extends ExprContext {
    /**
     * Returns null when there is no InnerContext child, for example after error recovery.
     */
    public InnerContext getInner() {
        return this.getRuleContext(InnerContext.class, 0);
    }

    /**
     * Copies the parent, the invoking state and the token bounds from the generic ExprContext.
     */
    public WrappedExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterWrappedExpr(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitWrappedExpr(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitWrappedExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
