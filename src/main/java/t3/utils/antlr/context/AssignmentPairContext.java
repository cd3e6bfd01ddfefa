/*
 * Labeled ExprContext alternative for a plain assignment that gives indexed access to its operand
 * expressions and dispatches walks to ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>a = b</code>
 */
public class AssignmentPairContext extends ExprContext {
    public AssignmentPairContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Counts only ExprContext children in source order: for a = b, index 0 is a, index 1 is b and
     * index 2 is null.
     */
    public ExprContext getOperand(int i) {
        return this.getRuleContext(ExprContext.class, i);
    }

    /**
     * On entry the listener is told through collectAssignment rather than an enter method, so a
     * listener implements that hook to see an assignment before its operands are walked.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).collectAssignment(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitAssignmentPair(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitAssignmentPair(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
