/*
 * Parse-tree node for a while statement, created under a parent context at an invoking state. It
 * reports a fixed rule index and passes listener and visitor calls on to the while-statement
 * callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>while (x) a</code>
 */
public class WhileStatementContext extends ParserRuleContext {
    public WhileStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Changing this without the parser would make rule-name lookups for the node report another
     * rule.
     */
    public int getRuleIndex() {
        return 18;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterWhileStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitWhileStatementContext(this);
        }

    }

    /**
     * Visitors of other types get visitChildren, so they still see the condition and body children
     * through the generic walk.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitWhileStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
