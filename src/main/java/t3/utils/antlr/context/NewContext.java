/*
 * Expression node for object construction. It stands in for the generic ExprContext it copies and
 * dispatches tree walks to the New callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>new X(arguments)</code>; the arguments may be left out.
 */
public class NewContext extends ExprContext {
    /**
     * The parent and token range come from ctx. There are no accessors here, so the class name and
     * arguments are reached through the inherited child list.
     */
    public NewContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterNew(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitNew(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitNew(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
