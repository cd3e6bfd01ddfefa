/*
 * Expression node built from an ExprContext via copyFrom. Its getters return the first Delete
 * token and the first ExprContext child, and enterRule, exitRule and accept dispatch to the
 * NotExpr callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class NotExprContext extends ExprContext {
    public NotExprContext(final ExprContext operand) {
        copyFrom(operand);
    }

    public TerminalNode getDeleteToken() {
        // Returns null when this node has no child token of type ScriptParser.Delete.
        return getToken(ScriptParser.Delete, 0);
    }

    public ExprContext getOperand() {
        return getRuleContext(ExprContext.class,0);
    }

    @Override
    public void enterRule(final ParseTreeListener listener) {

        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterNotExpr(this);
        }

    }

    @Override
    public void exitRule(final ParseTreeListener listener) {

        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitNotExpr(this);
        }

    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           return ((ScriptVisitor<? extends T>)visitor).visitNotExpr(this);
        } else {
           // Visitors that are not a ScriptVisitor get the default child traversal, so their
           // result comes from aggregating the children's results.
           return visitor.visitChildren(this);
        }
    }
}
