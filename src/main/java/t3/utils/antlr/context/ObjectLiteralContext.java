/*
 * Expression node for an object literal. It takes the place of a generic ExprContext, and getBody
 * leads from the value to its PropertyListContext and from there to each member.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * An object literal used as a value.
 */
public class ObjectLiteralContext extends ExprContext {
    public ObjectLiteralContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    /**
     * Returns the first PropertyListContext child, or null when none is present, so a missing body
     * shows up as null rather than as an empty list.
     */
    public PropertyListContext getBody() {
        return this.getRuleContext(PropertyListContext.class, 0);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterObjectLiteral(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitObjectLiteral(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitObjectLiteral(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
