/*
 * A labeled expression alternative made of a Typeof token and one ExprContext child, routed to the
 * postfix-expression callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class PostfixExprContext extends ExprContext {
    public TerminalNode getPostfixToken() {
        // Returns the first Typeof child token, or null when none is present.
        return this.getToken(ScriptParser.Typeof, 0);
    }

    public ExprContext getExpr() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    public PostfixExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPostfixExpr(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPostfixExpr(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            // Goes to visitPostfixExpr. PostfixExprContext2 has its own visitPostfixExpr2 in
            // ScriptVisitor, so the two classes need separate handlers.
            return ((ScriptVisitor<? extends T>)visitor).visitPostfixExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
