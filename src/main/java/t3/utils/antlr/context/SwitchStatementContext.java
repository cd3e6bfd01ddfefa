/*
 * Parse-tree node for a whole switch statement, handing walker and visitor calls to the switch
 * callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>switch (x) { clauses }</code>
 */
public class SwitchStatementContext extends ParserRuleContext {
    public SwitchStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Rule number 30, which ANTLR uses to look up this node's rule name.
     */
    public int getRuleIndex() {
        return 30;
    }

    /**
     * Fires before the clauses are walked, so a listener learns of the switch before any clause
     * callback arrives.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterSwitchStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitSwitchStatementContext(this);
        }

    }

    /**
     * Visitors other than ScriptVisitor reach the clauses through visitChildren, which combines
     * each child's result using the visitor's aggregation rule.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitSwitchStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
