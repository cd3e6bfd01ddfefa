/*
 * A parse-tree node for rule index 36 whose getters read a Catch token, a TypeContext, the
 * OpenParen and CloseParen tokens and an ArgumentContext from its direct children. Each getter
 * yields the first match or null, and walkers are routed to the prefixed-expression callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class PrefixedExprContext extends ParserRuleContext {
    public TerminalNode getPrefixKeyword() {
        return this.getToken(ScriptParser.Catch, 0);
    }

    /**
     * Returns the first TypeContext child, which ScriptVisitor handles in visitType.
     */
    public TypeContext getType() {
        return this.getRuleContext(TypeContext.class, 0);
    }

    public TerminalNode getOpenToken() {
        return this.getToken(ScriptParser.OpenParen, 0);
    }

    public TerminalNode getCloseToken() {
        return this.getToken(ScriptParser.CloseParen, 0);
    }

    /**
     * ArgumentContext is handled by visitArgument, apart from visitArguments, which takes the
     * ArgumentsContext of GroupedModifierContext.
     */
    public ArgumentContext getArgument() {
        return this.getRuleContext(ArgumentContext.class, 0);
    }

    public PrefixedExprContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The index this rule has in the parser's rule table, used to look up its name.
     */
    public int getRuleIndex() {
        return 36;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPrefixedExpr(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPrefixedExpr(this);
        }

    }

    /**
     * A ScriptVisitor gets visitPrefixedExpr; any other visitor visits the children generically.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPrefixedExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
