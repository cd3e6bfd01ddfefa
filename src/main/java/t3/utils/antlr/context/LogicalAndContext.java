/*
 * Expression node built from an ExprContext via copyFrom that exposes its ExprContext children as
 * operands and its first And token. It dispatches walks and visits to the LogicalAnd callbacks of
 * ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class LogicalAndContext extends ExprContext {
	public LogicalAndContext(final ExprContext operand) {
		copyFrom(operand);
    }

    public List getOperands() {
        // Lists every ExprContext child in order, and returns an empty list rather than null when
        // there is none.
        return getRuleContexts(ExprContext.class);
    }

    public ExprContext getOperand(final int i) {
        // Index i counts only ExprContext children, so getOperand(1) is the second operand even
        // when tokens sit between them; it returns null when i is out of range.
        return getRuleContext(ExprContext.class,i);
    }

    public TerminalNode getAndToken() {
        return getToken(ScriptParser.And, 0);
    }

    @Override
    public void enterRule(final ParseTreeListener listener) {

        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterLogicalAnd(this);
        }

    }

    @Override
    public void exitRule(final ParseTreeListener listener) {

        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitLogicalAnd(this);
        }

    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           return ((ScriptVisitor<? extends T>)visitor).visitLogicalAnd(this);
        } else {
           return visitor.visitChildren(this);
        }
    }
}
