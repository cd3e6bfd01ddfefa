/*
 * Labelled expression alternative for the void operator. It has no getters of its own and only
 * routes walker and visitor calls to the enterVoid, exitVoid and visitVoid callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>void x</code>
 */
public class VoidContext extends ExprContext {
    /**
     * Takes the parent, invoking state and token range of the ExprContext the parser built first,
     * so this node can replace that generic node in the tree.
     */
    public VoidContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterVoid(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitVoid(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitVoid(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
