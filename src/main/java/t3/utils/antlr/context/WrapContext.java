/*
 * Labelled expression alternative that wraps a literal. It exposes its LiteralContext child and
 * routes walker and visitor calls to enterWrap, exitWrap and visitWrap.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A literal used as a value.
 */
public class WrapContext extends ExprContext {
    /**
     * Takes the parent, invoking state and token range of the generic ExprContext, so this node
     * stands in for it.
     */
    public WrapContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Returns the first LiteralContext child, or null when the parse left none.
     */
    public LiteralContext getLiteral() {
        return this.getRuleContext(LiteralContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterWrap(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitWrap(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitWrap(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
