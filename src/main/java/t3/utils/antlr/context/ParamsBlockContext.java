/*
 * Expression node for an array literal in value position. It replaces a generic ExprContext, leads
 * through getContent to the ArrayLiteralContext that holds the elements, and sends walks to the
 * ParamsBlock callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * An array literal used as a value.
 */
public class ParamsBlockContext extends ExprContext {
    public ParamsBlockContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Index 0 counts only ArrayLiteralContext children, and the result is null when there is none.
     */
    public ArrayLiteralContext getContent() {
        return this.getRuleContext(ArrayLiteralContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterParamsBlock(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitParamsBlock(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitParamsBlock(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
