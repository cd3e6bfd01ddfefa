/*
 * Rule node for the key of an object member, made directly by the parser with rule index 42 and
 * reached through PropertyContext.getKey. It has no accessors, so the name, string, number or
 * bracketed expression is read from its children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The key of a property: a name, a string, a number or <code>[expression]</code>.
 */
public class PropertyNameContext extends ParserRuleContext {
    public PropertyNameContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 42;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPropertyNameContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPropertyNameContext(this);
        }

    }

    /**
     * visitPropertyName is the visitor hook, while listeners get enterPropertyNameContext and
     * exitPropertyNameContext.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPropertyName(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
