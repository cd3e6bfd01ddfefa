/*
 * Parse-tree node that the parser opens under a parent context at a given invoking state. It
 * reports a fixed rule index and passes tree walks to the throw-statement callbacks, so code
 * written against ScriptListener and ScriptVisitor sees it.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>throw x</code>
 */
public class ThrowStatementContext extends ParserRuleContext {
    public ThrowStatementContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The runtime indexes the parser's rule-name table with this value when it prints the tree, so
     * it must change together with the grammar.
     */
    public int getRuleIndex() {
        return 25;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterThrowStatementContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitThrowStatementContext(this);
        }

    }

    /**
     * A visitor that is not a ScriptVisitor falls back to visitChildren, which still reaches the
     * children and aggregates their results.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitThrowStatement(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
