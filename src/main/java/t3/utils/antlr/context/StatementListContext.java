/*
 * Parse-tree node for the statements inside a block or switch clause, giving walkers and visitors
 * their statement-list callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The statements of a block or a switch clause.
 */
public class StatementListContext extends ParserRuleContext {
    public StatementListContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Rule number 5, which ANTLR uses to look up this node's rule name.
     */
    public int getRuleIndex() {
        return 5;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterStatementList(this);
        }

    }

    /**
     * Runs after all children have been walked, so a listener receives every statement's exit
     * before this one.
     */
    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitStatementList(this);
        }

    }

    /**
     * visitStatementList receives the node itself and must visit the statements it wants, since
     * nothing here descends for it.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitStatementList(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
