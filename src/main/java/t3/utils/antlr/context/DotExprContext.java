/*
 * Expression node that takes over a plain ExprContext. Its constructor copies the operand's tree
 * links, its getters read the first Not token and the first ExprContext child, and listener and
 * visitor calls go to the DotExpr callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class DotExprContext extends ExprContext {
    public DotExprContext(final ExprContext operand) {
    	// copyFrom takes the parent, invoking state and start and stop tokens of operand, but
    	// operand is not added as a child, so getOperand reads this node's own children instead.
    	copyFrom(operand);
    }

    public TerminalNode getNotToken() {
        return getToken(ScriptParser.Not, 0);
    }
    
    public ExprContext getOperand() {
        return getRuleContext(ExprContext.class,0);
    }
    
    @Override
    public void enterRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterDotExpr(this);
        }
        
    }

    @Override
    public void exitRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitDotExpr(this);
        }
        
    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           return ((ScriptVisitor<? extends T>)visitor).visitDotExpr(this);
        } else {
           return visitor.visitChildren(this);
        }
    }
}
