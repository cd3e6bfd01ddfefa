/*
 * Parse-tree node for a try statement, created under its parent context at the invoking state. It
 * carries a fixed rule index and sends listener and visitor traffic to the try-statement callbacks
 * of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>try { } catch (e) { } finally { }</code>; the catch is a PrefixedExprContext.
 */
public class TryStatementContext extends ParserRuleContext {
    public TryStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 28;
    }

    /**
     * A listener of another type gets no try-specific call here, but the walker still calls its
     * enterEveryRule for this node.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterTryStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitTryStatementContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            // The result of visitTryStatement is returned unchanged; the cast is unchecked, so the
            // visitor's type argument decides T.
            return ((ScriptVisitor<? extends T>)visitor).visitTryStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
