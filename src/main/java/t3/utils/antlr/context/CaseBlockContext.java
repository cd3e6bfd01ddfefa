/*
 * Parse-tree node for the body of a switch. It offers no child accessors and only forwards
 * listener and visitor walks to the case-block callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The braces of a switch and the clauses between them.
 */
public class CaseBlockContext extends ParserRuleContext {
    /**
     * parent is the enclosing rule context and invokingState the parser state that entered this
     * rule; the parser supplies both during the parse.
     */
    public CaseBlockContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 31;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterCaseBlockContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitCaseBlockContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitCaseBlock(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
