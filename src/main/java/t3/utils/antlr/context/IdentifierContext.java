/*
 * Parse-tree node for a single name. It exposes no token getter, so the name text is read through
 * inherited methods such as getText, and walks and visits go to the identifier callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * One name token. After a dot or as an object key a keyword counts as a name too.
 */
public class IdentifierContext extends ParserRuleContext {
    public IdentifierContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Rule index ANTLR uses to name this node in printed trees.
     */
    public int getRuleIndex() {
        return 12;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterIdentifier(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitIdentifier(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitIdentifier(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
