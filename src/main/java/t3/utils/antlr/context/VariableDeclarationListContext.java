/*
 * Parse-tree node that groups a declaration's declarators under one parent. Its getter collects
 * the declarator children, and walks go to ScriptListener and ScriptVisitor. The listener hooks
 * carry a Context suffix but the visitor hook does not.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The keyword of a declaration and its comma separated declarations.
 */
public class VariableDeclarationListContext extends ParserRuleContext {
    public VariableDeclarationListContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The VariableDeclarationContext children in source order; empty, never null, when there are none.
     */
    public List getAssignments() {
        // The list is raw and new on each call. For var a = 1, b it holds two
        // VariableDeclarationContext nodes, so callers must cast its elements.
        return this.getRuleContexts(VariableDeclarationContext.class);
    }

    public int getRuleIndex() {
        return 8;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterVariableDeclarationListContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitVariableDeclarationListContext(this);
        }

    }

    /**
     * The visitor callback is visitVariableDeclarationList, while the listener callbacks above end
     * in Context, so both names must be kept in step with ScriptListener and ScriptVisitor.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitVariableDeclarationList(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
