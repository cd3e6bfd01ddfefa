/*
 * Parse-tree node for a break statement, created with its parent and the state that invoked the
 * rule. It has no accessor, so any label has to be found among its children, and it forwards walks
 * to the break callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>break</code> with an optional label.
 */
public class BreakStatementContext extends ParserRuleContext {
    public BreakStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Fixed number of this rule in the parser's rule list; lookups of the rule name by index
     * depend on it matching.
     */
    public int getRuleIndex() {
        return 23;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterBreakStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitBreakStatementContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitBreakStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
