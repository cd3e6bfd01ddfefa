/*
 * Rule node for the braced member list of an object literal, built directly by the parser with
 * rule index 40. ObjectLiteralContext.getBody leads here, and getMembers yields the entries, so
 * PropertyContext and ObjectFieldContext nodes are counted because both extend
 * ControlStatementContext.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>{ properties }</code>
 */
public class PropertyListContext extends ParserRuleContext {
    public PropertyListContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The ControlStatementContext children in source order; empty, never null, when there are none.
     */
    public List getMembers() {
        // The list is raw-typed, so its elements come back as Object and need a cast to
        // ControlStatementContext or one of its subclasses.
        return this.getRuleContexts(ControlStatementContext.class);
    }

    public int getRuleIndex() {
        return 40;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterPropertyListContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitPropertyListContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitPropertyList(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
