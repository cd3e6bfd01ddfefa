/*
 * Parse-tree node for an array literal that exposes its element list and forwards listener and
 * visitor walks to the ScriptListener and ScriptVisitor callbacks for array literals.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>[ elements ]</code>
 */
public class ArrayLiteralContext extends ParserRuleContext {
    public ArrayLiteralContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * First ElementListContext child, or null when the node has none, so callers check before
     * reading elements.
     */
    public ElementListContext getParamList() {
        return this.getRuleContext(ElementListContext.class, 0);
    }

    public int getRuleIndex() {
        return 37;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterArrayLiteral(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitArrayLiteral(this);
        }

    }

    /**
     * Any visitor other than a ScriptVisitor falls back to visiting the children, so the
     * array-literal callback runs only for a ScriptVisitor.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitArrayLiteral(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
