/*
 * A parse-tree node for rule index 67 that reads a ModifierContext2 and an ArgumentsContext,
 * together with the OpenParen and CloseParen tokens around them. It forwards listener and visitor
 * calls to the grouped-modifier callbacks, and a getter returns null when the matching child did
 * not appear in the parse.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class GroupedModifierContext extends ParserRuleContext {
    /**
     * ModifierContext2 dispatches to visitModifier and enterModifier2, not to visitModifierKind,
     * which takes ModifierContext.
     */
    public ModifierContext2 getModifier() {
        return this.getRuleContext(ModifierContext2.class, 0);
    }

    public TerminalNode getOpenToken() {
        return this.getToken(ScriptParser.OpenParen, 0);
    }

    public TerminalNode getCloseToken() {
        return this.getToken(ScriptParser.CloseParen, 0);
    }

    /**
     * Returns the first ArgumentsContext child, which visitArguments handles. It is a different
     * type from the ArgumentContext that goes to visitArgument.
     */
    public ArgumentsContext getItem() {
        return this.getRuleContext(ArgumentsContext.class, 0);
    }

    public GroupedModifierContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * A fixed index that the parser uses to find this rule's name in its rule table, for example
     * in toStringTree output.
     */
    public int getRuleIndex() {
        return 67;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterGroupedModifier(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitGroupedModifier(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitGroupedModifier(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
