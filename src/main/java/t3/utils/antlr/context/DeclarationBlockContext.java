/*
 * Parse-tree node for a declaration statement that exposes its declaration list. On entry it calls
 * ScriptListener.collectDeclarations rather than an enter method, and on exit it calls
 * exitDeclarationBlock, so a listener gathers declarations before their children are walked.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A var, let or const statement: a VariableDeclarationListContext and its end.
 */
public class DeclarationBlockContext extends ParserRuleContext {
    public DeclarationBlockContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * First VariableDeclarationListContext child, or null when the node has none.
     */
    public VariableDeclarationListContext getDeclarations() {
        return this.getRuleContext(VariableDeclarationListContext.class, 0);
    }

    public int getRuleIndex() {
        return 7;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).collectDeclarations(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitDeclarationBlock(this);
        }

    }

    /**
     * Visitors other than a ScriptVisitor just walk the children.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitDeclarationBlock(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
