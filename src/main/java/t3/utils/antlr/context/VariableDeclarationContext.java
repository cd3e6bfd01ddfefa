/*
 * Parse-tree node for one declarator, built under its parent context at an invoking state. Two
 * getters expose the target and value children, and walks go to the variable-declaration callbacks
 * of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * One declared name with its optional initializer: <code>a = 1</code> in <code>var a = 1,
 * b;</code>.
 */
public class VariableDeclarationContext extends ParserRuleContext {
    public VariableDeclarationContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Returns the first ArgumentContext child, or null when the node has none, as it can after a
     * parse error.
     */
    public ArgumentContext getTarget() {
        return this.getRuleContext(ArgumentContext.class, 0);
    }

    /**
     * Returns the first ExprContext child. For a = 1 it is the expression for 1; for a plain b it
     * is null, so callers check before using it.
     */
    public ExprContext getValue() {
        return this.getRuleContext(ExprContext.class, 0);
    }

    public int getRuleIndex() {
        return 9;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterVariableDeclaration(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitVariableDeclaration(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitVariableDeclaration(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
