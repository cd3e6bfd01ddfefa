/*
 * Parse-tree node for one element. It exposes its expression and an optional leading ellipsis, and
 * it sends listener walks and visitor calls to the element callbacks of ScriptListener and
 * ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * One call argument, spread when it starts with <code>...</code>.
 */
public class ElementContext extends ParserRuleContext {
    public ElementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Returns the first ExprContext child, or null when there is none, so callers must check the
     * result before using it.
     */
    public ExprContext getValue() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    /**
     * Null unless an Ellipsis token is a direct child; a non-null result is the only way to tell a
     * spread element from a plain one.
     */
    public TerminalNode getEllipsis() {
        return this.getToken(ScriptParser.Ellipsis, 0);
    }

    public int getRuleIndex() {
        return 44;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterElement(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitElement(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitElement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
