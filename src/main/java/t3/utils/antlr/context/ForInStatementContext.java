/*
 * Parse-tree node shared by both loop forms, in and of. It has no getters, so the keyword that
 * tells them apart has to be read from the children or tokens.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>for (x in y) a</code> and <code>for (x of y) a</code>
 */
public class ForInStatementContext extends ParserRuleContext {
    public ForInStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Rule index looked up in the parser's rule-name table; it must stay in step with the
     * ScriptParser that builds this node, or printed trees show the wrong rule name.
     */
    public int getRuleIndex() {
        return 20;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterForInStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitForInStatementContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitForInStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
