/*
 * Parse-tree node for the three-part for loop. The initializer, test, update and body are plain
 * children with no getters, and walks and visits go to the for-statement callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>for (init; test; update) a</code>
 */
public class ForStatementContext extends ParserRuleContext {
    public ForStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 19;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterForStatement(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitForStatement(this);
        }

    }

    /**
     * The visitChildren fallback lets a generic visitor still reach the loop's parts in source
     * order.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitForStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
