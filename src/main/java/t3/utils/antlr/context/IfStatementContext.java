/*
 * Parse-tree node for an if statement. The condition and branches are untyped children here, and
 * walks and visits go to the if-statement callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>if (x) a else b</code>
 */
public class IfStatementContext extends ParserRuleContext {
    public IfStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 16;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterIfStatement(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitIfStatement(this);
        }

    }

    /**
     * The type parameter is not checked at run time because of erasure; whatever visitIfStatement
     * returns is handed back as T.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitIfStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
