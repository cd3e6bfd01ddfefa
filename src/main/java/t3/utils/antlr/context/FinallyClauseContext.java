/*
 * Parse-tree node for a finally clause. It reports its rule index and sends listener and visitor
 * calls to the finally-clause callbacks, while the block inside is reached through the inherited
 * child list.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>finally { }</code>
 */
public class FinallyClauseContext extends ParserRuleContext {
    public FinallyClauseContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 29;
    }

    /**
     * Only a ScriptListener is notified; any other ParseTreeListener passes through this node
     * silently while the walker still descends into its children.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterFinallyClauseContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitFinallyClauseContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitFinallyClause(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
