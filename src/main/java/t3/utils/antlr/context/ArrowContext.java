/*
 * Labeled alternative of InnerContext for an arrow function. It is built from an existing
 * InnerContext and only routes walks to the arrow callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>(parameters) =&gt; body</code>, where the body is a block or one expression.
 */
public class ArrowContext extends InnerContext {
    /**
     * copyFrom takes over the parent, invoking state and start and stop tokens of the given
     * context, so this node stands in its place in the tree.
     */
    public ArrowContext(InnerContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterArrow(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitArrow(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitArrow(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
