/*
 * Parse-tree node holding a name identifier. On entry it hands itself to
 * ScriptListener.recordIdentifier, which DocumentRoot uses to take the function name when this
 * node's parent is the outermost function it tracks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A function declaration: <code>function name(parameters) { body }</code>. Inside an expression it
 * sits in a FunctionContext.
 */
public class CallExprContext extends ParserRuleContext {
    public CallExprContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * First IdentifierContext child, or null when there is none. DocumentRoot reads its text
     * directly, so a node reached there is expected to have one.
     */
    public IdentifierContext getCallee() {
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    public int getRuleIndex() {
        return 34;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).recordIdentifier(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitCallExpr(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitCallExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
