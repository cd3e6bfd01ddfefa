package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Labeled ExprContext alternative, separate from NegatedExprContext. Listeners get
 * enterNegatedExpr2, not enterNegatedExpr.
 */
public class NegatedExprContext2 extends ExprContext {
	/**
	 * Token type 20; null when absent.
	 */
	public TerminalNode getMinusToken() { return getToken(20, 0); }
	public ExprContext getOperand() {
		return getRuleContext(ExprContext.class,0);
	}
	public NegatedExprContext2(ExprContext ctx) { copyFrom(ctx); }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterNegatedExpr2(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitNegatedExpr2(this);
	}
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitNegatedExpr2(this);
		else return visitor.visitChildren(this);
	}
}
