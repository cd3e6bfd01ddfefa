/*
 * Expression node for a prefix decrement. It replaces a generic ExprContext, exposes its
 * MinusMinus token and its operand, and routes walks to the PrefixDecrement callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Labeled ExprContext alternative, separate from NegatedExprContext. Listeners get
 * enterPrefixDecrement, not enterNegatedExpr.
 */
public class PrefixDecrementContext extends ExprContext {
	/**
	 * Token type 20; null when absent.
	 */
	public TerminalNode getMinusToken() { return getToken(ScriptParser.MinusMinus, 0); }
	/**
	 * Returns the first ExprContext child, which is the value being decremented, or null when it
	 * is absent.
	 */
	public ExprContext getOperand() {
		return getRuleContext(ExprContext.class,0);
	}
	public PrefixDecrementContext(ExprContext ctx) { copyFrom(ctx); }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterPrefixDecrement(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitPrefixDecrement(this);
	}
	/**
	 * This accept uses raw types and returns Object, so callers get an Object back and must cast
	 * the visitor's result.
	 */
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitPrefixDecrement(this);
		else return visitor.visitChildren(this);
	}
}
