/*
 * A parse-tree node for a bound name whose only accessor returns its IdentifierContext child.
 * Enter and exit calls go to ScriptListener, and accept goes to ScriptVisitor, falling back to
 * visiting the children for any other visitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A name that is declared or bound: a variable, a parameter or a caught exception.
 */
public class ArgumentContext extends ParserRuleContext {
    public ArgumentContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public IdentifierContext getName() {
        // Returns the first IdentifierContext child, or null when there is none.
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    public int getRuleIndex() {
        // ANTLR uses this index to look up the rule's name in the parser's rule names.
        return 11;
    }

    public void enterRule(ParseTreeListener listener) {
        // Listeners that are not a ScriptListener get no callback for this node.
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterArgument(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitArgument(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitArgument(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
