/*
 * Parse-tree node wrapping a single statement, which dispatches walker and visitor calls to the
 * statement callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * Holds exactly one kind of statement.
 */
public class StatementContext extends ParserRuleContext {
    public StatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 3;
    }

    /**
     * A tree walker calls this before the children. Listeners that are not a ScriptListener get no
     * callback from this node.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterStatement(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitStatement(this);
        }

    }

    /**
     * A ScriptVisitor's visitStatement decides the result; any other visitor falls through to
     * visitChildren.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
