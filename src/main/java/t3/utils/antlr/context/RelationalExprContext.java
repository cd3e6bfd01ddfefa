/*
 * Expression node for an ordering comparison that replaces a generic ExprContext and sends walkers
 * to ScriptListener or ScriptVisitor. The operator and operands have no getters here and are taken
 * from the inherited child list.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>&lt;</code>, <code>&gt;</code>, <code>&lt;=</code> and <code>&gt;=</code>.
 */
public class RelationalExprContext extends ExprContext {
    public RelationalExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterRelationalExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitRelationalExprContext(this);
        }

    }

    /**
     * Dispatch uses visitRelationalExpr, while the listener hooks are enterRelationalExprContext
     * and exitRelationalExprContext.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitRelationalExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
