/*
 * Parse-tree node for an empty statement, with no accessors of its own; it only reports its rule
 * index and sends listener and visitor traffic to the empty-statement callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A lone semicolon.
 */
public class EmptyStatementContext extends ParserRuleContext {
    public EmptyStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 13;
    }

    /**
     * ParseTreeWalker calls enterRule before the children and exitRule after them, so a
     * ScriptListener sees a matching enter and exit pair.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterEmptyStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitEmptyStatementContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitEmptyStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
