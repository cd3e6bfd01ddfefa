/*
 * Expression node for a conditional a ? b : c. It has no typed getters, so its condition and
 * branches are reached through the inherited child list. Walker and visitor calls go to the
 * ternary callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a ? b : c</code>
 */
public class TernaryExprContext extends ExprContext {
    /**
     * Takes ctx's parent, invoking state and token bounds, so this node stands where ctx stood in
     * the tree.
     */
    public TernaryExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterTernaryExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitTernaryExprContext(this);
        }

    }

    /**
     * visitTernaryExpr chooses what to evaluate, while other visitors simply visit each child
     * through visitChildren.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitTernaryExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
