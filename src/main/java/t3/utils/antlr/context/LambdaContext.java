/*
 * Alternative of InnerContext for an anonymous function expression. Parameters and body are
 * untyped children, and walks and visits go to the lambda callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * An anonymous function expression: <code>function (parameters) { body }</code>.
 */
public class LambdaContext extends InnerContext {
    /**
     * copyFrom takes the bare InnerContext's parent, invoking state, tokens and children so this
     * node can replace it; getRuleIndex stays the inherited InnerContext value.
     */
    public LambdaContext(InnerContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterLambda(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitLambda(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitLambda(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
