/*
 * Parse-tree node that gathers the entries of an array literal under one parent. Callers read the
 * entries through getParameters, and walks and visits go to the element-list callbacks of
 * ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The elements of an array literal. Absent for <code>[]</code>.
 */
public class ElementListContext extends ParserRuleContext {
    public ElementListContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The ParamContext children in source order; empty, never null, when there are none.
     */
    public List getParameters() {
        // Only direct children are scanned, so entries of nested array literals are not included.
        return this.getRuleContexts(ParamContext.class);
    }

    public int getRuleIndex() {
        // Fixed index into the parser's rule-name table, which ANTLR uses when printing or naming
        // this node.
        return 38;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterElementListContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitElementListContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitElementList(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
