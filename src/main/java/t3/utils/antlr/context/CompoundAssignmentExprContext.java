/*
 * Labeled ExprContext alternative for compound assignments. One node type covers every such
 * operator, and it only dispatches walks to ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a += b</code> and the other compound assignments.
 */
public class CompoundAssignmentExprContext extends ExprContext {
    /**
     * Built from the generic ExprContext by copyFrom, which carries over its parent, invoking
     * state and start and stop tokens.
     */
    public CompoundAssignmentExprContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterCompoundAssignmentExprContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitCompoundAssignmentExprContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitCompoundAssignmentExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
