/*
 * Parse-tree node for a statement made of an expression list. It adds no accessors, so the
 * expressions are found among its children, and it sends walks and visits to the
 * expression-statement callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * An expression list used as a statement.
 */
public class ExpressionStatementContext extends ParserRuleContext {
    public ExpressionStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 14;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterExpressionStatement(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitExpressionStatement(this);
        }

    }

    /**
     * A ScriptVisitor gets visitExpressionStatement and decides for itself whether to descend; any
     * other visitor falls back to visitChildren, which visits every child in order and aggregates
     * their results.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitExpressionStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
