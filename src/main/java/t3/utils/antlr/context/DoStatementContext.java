/*
 * Parse-tree node for a do-while loop, built with its parent and invoking state. It offers no
 * accessors for the body or the condition and only forwards walks to the do-statement callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>do a while (x)</code>
 */
public class DoStatementContext extends ParserRuleContext {
    public DoStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 17;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterDoStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitDoStatementContext(this);
        }

    }

    /**
     * A ScriptVisitor gets visitDoStatement and decides for itself whether to visit the children;
     * other visitors walk them through visitChildren.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitDoStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
