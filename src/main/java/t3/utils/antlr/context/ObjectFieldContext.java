/*
 * Object member node for the shorthand or spread form. It is a labelled alternative of
 * ControlStatementContext rather than ExprContext, so PropertyListContext.getMembers counts it,
 * and its callbacks are enterObjectField, exitObjectField and visitObjectField.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A shorthand <code>{ name }</code> or spread <code>{ ...object }</code> member.
 */
public class ObjectFieldContext extends ControlStatementContext {
    /**
     * Copies position and parent from the generic ControlStatementContext that this node takes the
     * place of.
     */
    public ObjectFieldContext(ControlStatementContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterObjectField(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitObjectField(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitObjectField(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
