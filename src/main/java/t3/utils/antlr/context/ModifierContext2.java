/*
 * A parse-tree node for rule index 78 that exposes up to three tokens, of types Identifier, Let
 * and raw 118, each found at position 0. Visitors land in visitModifier while listeners land in
 * enterModifier2 and exitModifier2, and GroupedModifierContext reaches this node through
 * getModifier.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ModifierContext2 extends ParserRuleContext {
    public TerminalNode getModifierKeyword() {
        return this.getToken(ScriptParser.Identifier, 0);
    }

    public TerminalNode getSecondKeyword() {
        return this.getToken(ScriptParser.Let, 0);
    }

    public TerminalNode getFirstKeyword() {
        // Uses the numeric token type 118 directly, so it depends on the lexer's current token
        // numbering.
        return this.getToken(118, 0);
    }

    public ModifierContext2(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 78;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterModifier2(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitModifier2(this);
        }

    }

    /**
     * Dispatches to visitModifier, which takes ModifierContext2; visitModifierKind takes
     * ModifierContext and is not called from here.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitModifier(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
