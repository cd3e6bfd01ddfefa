/*
 * A parse-tree node for rule index 72 made from template-string pieces: a TemplateStringAtom
 * token, a TemplateStringStartExpression token, an ExprContext and a TemplateCloseBrace token.
 * SeparatedItemsContext collects these nodes as its items, and the hooks send walkers to the
 * key-value callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class KeyValueContext extends ParserRuleContext {
    /**
     * Returns only the first TemplateStringAtom child, or null when the node has none. The getters
     * for the other two tokens behave the same way.
     */
    public TerminalNode getKeyToken() {
        return this.getToken(ScriptParser.TemplateStringAtom, 0);
    }

    public TerminalNode getValueToken() {
        return this.getToken(ScriptParser.TemplateStringStartExpression, 0);
    }

    /**
     * Returns the first direct ExprContext child. Visiting it dispatches through that child's own
     * accept, based on its runtime class.
     */
    public ExprContext getExpr() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    public TerminalNode getSeparatorToken() {
        return this.getToken(ScriptParser.TemplateCloseBrace, 0);
    }

    public KeyValueContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 72;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterKeyValue(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitKeyValue(this);
        }

    }

    /**
     * A ScriptVisitor gets visitKeyValue; any other visitor visits the children generically.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitKeyValue(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
