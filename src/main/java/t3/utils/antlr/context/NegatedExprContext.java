/*
 * A labeled expression alternative with a Plus token and one nested ExprContext, dispatched to the
 * negated-expression callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class NegatedExprContext extends ExprContext {
    /**
     * Returns the Plus child token, or null when the alternative matched without one.
     */
    public TerminalNode getNegateToken() {
        return this.getToken(ScriptParser.Plus, 0);
    }

    /**
     * Returns only the first direct ExprContext child. Any deeper expression is reached through
     * that child's own getters or its accept.
     */
    public ExprContext getExpr() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    /**
     * Copies the parent link, the invoking state and the token bounds from the generic
     * ExprContext.
     */
    public NegatedExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterNegatedExpr(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitNegatedExpr(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitNegatedExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
