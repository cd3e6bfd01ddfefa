/*
 * Parse-tree node for one case clause of a switch. It has no accessors, and its job is to route
 * walks to enterCaseClauseContext, exitCaseClauseContext and visitCaseClause.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>case x: statements</code>
 */
public class CaseClauseContext extends ParserRuleContext {
    public CaseClauseContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Fixed rule number that must agree with the parser's rule list.
     */
    public int getRuleIndex() {
        return 32;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterCaseClauseContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitCaseClauseContext(this);
        }

    }

    /**
     * Visitors other than a ScriptVisitor get visitChildren, which walks the clause's children
     * with no case-specific step.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitCaseClause(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
