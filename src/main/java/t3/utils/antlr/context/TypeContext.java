/*
 * Parse-tree node created under a parent context at an invoking state, with a fixed rule index.
 * Its listener and visitor hooks are named enterType, exitType and visitType, without the Context
 * suffix that the neighbouring statement nodes use in their listener methods.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A block statement: <code>{ statements }</code>. Also the body of try, catch and finally.
 */
public class TypeContext extends ParserRuleContext {
    public TypeContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * A wrong value here misnames the node wherever the tree is printed through the parser's rule
     * names.
     */
    public int getRuleIndex() {
        return 4;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterType(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitType(this);
        }

    }

    /**
     * Any visitor other than ScriptVisitor still gets visitChildren, so a generic visitor walks
     * through this node into its children.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitType(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
