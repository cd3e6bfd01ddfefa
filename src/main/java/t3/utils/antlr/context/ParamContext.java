/*
 * Rule node for one element of an array literal, built directly by the parser with rule index 39.
 * Its value is its single ExprContext child, and a leading Ellipsis token marks it as a spread.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * One array element, spread when it starts with <code>...</code>.
 */
public class ParamContext extends ParserRuleContext {
    public ParamContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Returns the first ExprContext child, or null if the element holds no expression.
     */
    public ExprContext getValue() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    /**
     * The result is non-null exactly when an Ellipsis token child is present, so callers test it
     * for null to tell [...xs] apart from [xs].
     */
    public TerminalNode getEllipsis() {
        return this.getToken(ScriptParser.Ellipsis, 0);
    }

    public int getRuleIndex() {
        return 39;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterParam(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitParam(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitParam(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
