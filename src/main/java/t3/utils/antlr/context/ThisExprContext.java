/*
 * Parse-tree node for one labelled alternative of the expression rule. It has no child getters and
 * only routes walker and visitor calls to the this-expression callbacks of ScriptListener and
 * ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>this</code>
 */
public class ThisExprContext extends ExprContext {
    /**
     * Takes the parent link, invoking state and token range of the generic ExprContext the parser
     * built first, so this node can replace it in the tree.
     */
    public ThisExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterThisExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitThisExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitThisExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
