/*
 * Parse-tree node that ScriptParser.returnStatement fills with the return keyword, an optional
 * expression sequence and the statement's end. Tree walks reach ScriptListener's
 * enterReturnStatementContext and exitReturnStatementContext; accept calls visitReturnStatement on
 * a ScriptVisitor and otherwise visits the children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>return</code> with an optional expression list.
 */
public class ReturnStatementContext extends ParserRuleContext {
    public ReturnStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The position of "returnStatement" in ScriptParser's ruleNames.
     */
    public int getRuleIndex() {
        return 24;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterReturnStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitReturnStatementContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitReturnStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
