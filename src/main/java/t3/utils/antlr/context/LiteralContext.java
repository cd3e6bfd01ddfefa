/*
 * Parse-tree node for one literal. Its getters expose the number, boolean and null forms, and any
 * other literal form has to be read from the node's tokens or text; walks and visits go to the
 * literal callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * null, a boolean, a string, a regular expression, a template or a number.
 */
public class LiteralContext extends ParserRuleContext {
    public LiteralContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * First NumberContext child, or null when the literal is not a number.
     */
    public NumberContext getNumber() {
        return this.getRuleContext(NumberContext.class, 0);
    }

    /**
     * Checking which getter returns non-null tells the kinds apart: a non-null BooleanLiteral
     * token means a boolean, and its text is the value as written.
     */
    public TerminalNode getBooleanToken() {
        return this.getToken(ScriptParser.BooleanLiteral, 0);
    }

    /**
     * Null unless a NullLiteral token is a direct child.
     */
    public TerminalNode getNullToken() {
        return this.getToken(ScriptParser.NullLiteral, 0);
    }

    public int getRuleIndex() {
        return 45;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterLiteral(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitLiteral(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitLiteral(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
