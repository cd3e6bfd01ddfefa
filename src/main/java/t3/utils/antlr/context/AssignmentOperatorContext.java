/*
 * Parse-tree node for the operator of a compound assignment. It carries no accessors of its own
 * and serves only to dispatch walks to ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The operator of a compound assignment such as <code>+=</code>.
 */
public class AssignmentOperatorContext extends ParserRuleContext {
    public AssignmentOperatorContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Fixed rule number the runtime uses to look up this rule's name by index; it has to agree
     * with the parser's rule list.
     */
    public int getRuleIndex() {
        return 48;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterAssignmentOperatorContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitAssignmentOperatorContext(this);
        }

    }

    /**
     * The visitor method drops the Context suffix that the listener methods keep, so the two
     * interfaces name this rule differently.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitAssignmentOperator(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
