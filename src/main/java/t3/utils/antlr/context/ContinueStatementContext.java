/*
 * Parse-tree node for a continue statement, built with its parent and invoking state. It has no
 * accessors, so any label must be found among its children, and it forwards walks to the continue
 * callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>continue</code> with an optional label.
 */
public class ContinueStatementContext extends ParserRuleContext {
    public ContinueStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Fixed rule number used to look up the rule name by index; it must agree with the parser's
     * rule list.
     */
    public int getRuleIndex() {
        return 21;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterContinueStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitContinueStatementContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitContinueStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
