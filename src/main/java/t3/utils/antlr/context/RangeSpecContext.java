/*
 * Rule node built directly by the parser with rule index 1 that groups source elements. It reports
 * itself to ScriptListener through enterRangeSpec and exitRangeSpec, and to ScriptVisitor through
 * visitRangeSpec.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The source elements of a script or of a function body.
 */
public class RangeSpecContext extends ParserRuleContext {
    /**
     * parent is the enclosing rule context, and invokingState is the parser state that entered
     * this rule.
     */
    public RangeSpecContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 1;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterRangeSpec(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitRangeSpec(this);
        }

    }

    /**
     * Any other visitor gets visitChildren, so the walk still reaches every source element under
     * this node.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitRangeSpec(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
