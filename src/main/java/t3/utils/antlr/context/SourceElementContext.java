/*
 * Parse-tree node for one top-level element that routes tree walks to script-specific callbacks. A
 * ParseTreeWalker calls enterRule and exitRule around the node's children, and a visitor's visit
 * calls accept. Each hook checks the concrete listener or visitor type before casting.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * One top-level element: a function declaration or a statement.
 */
public class SourceElementContext extends ParserRuleContext {
    public SourceElementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Rule number 2, which ANTLR uses to look up this node's rule name.
     */
    public int getRuleIndex() {
        return 2;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterSourceElementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitSourceElementContext(this);
        }

    }

    /**
     * Visitors other than ScriptVisitor still descend: visitChildren visits each child and
     * combines their results.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitSourceElement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
