/*
 * Parse-tree node for the default clause of a switch. It has no accessors and exists to dispatch
 * walks to the default-clause callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>default: statements</code>
 */
public class DefaultClauseContext extends ParserRuleContext {
    public DefaultClauseContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 33;
    }

    /**
     * ParseTreeWalker calls this before the clause's statements are walked, and only a
     * ScriptListener gets the callback; other listeners get nothing here.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterDefaultClauseContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitDefaultClauseContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitDefaultClause(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
