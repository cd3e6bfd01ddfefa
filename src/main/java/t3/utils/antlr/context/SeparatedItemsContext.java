/*
 * A parse-tree node for rule index 71 that holds KeyValueContext items and BackTick tokens among
 * its children. It offers list getters for all of either kind and indexed getters for one, and
 * routes walkers to the separated-items callbacks.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class SeparatedItemsContext extends ParserRuleContext {
    /**
     * Returns all direct BackTick token children in order, or an empty list when there are none.
     * The List is raw, so elements need a cast to TerminalNode.
     */
    public List getSeparators() {
        return this.getTokens(ScriptParser.BackTick);
    }

    /**
     * Here i counts only BackTick tokens, so getSeparator(0) is the first BackTick child even when
     * KeyValueContext nodes come before it. An index out of range gives null.
     */
    public TerminalNode getSeparator(int i) {
        return this.getToken(ScriptParser.BackTick, i);
    }

    public List getItems() {
        return this.getRuleContexts(KeyValueContext.class);
    }

    /**
     * Indexes KeyValueContext children only; with two items, getItem(2) returns null.
     */
    public KeyValueContext getItem(int i) {
        return this.getRuleContext(KeyValueContext.class, i);
    }

    public SeparatedItemsContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 71;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterSeparatedItems(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitSeparatedItems(this);
        }

    }

    /**
     * A ScriptVisitor gets visitSeparatedItems; any other visitor visits the children generically.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitSeparatedItems(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
