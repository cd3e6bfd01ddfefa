/*
 * Rule node for a numeric literal. The parser builds it directly from a parent and an invoking
 * state instead of copying another context, and enterRule, exitRule and accept route walks to the
 * Number callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A decimal, hex, octal or binary number.
 */
public class NumberContext extends ParserRuleContext {
    public NumberContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Identifies this rule in the parser's rule tables. The runtime uses it, for example, to print
     * the rule name in toStringTree, so it has to match the parser's numbering.
     */
    public int getRuleIndex() {
        return 47;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterNumber(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitNumber(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitNumber(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
