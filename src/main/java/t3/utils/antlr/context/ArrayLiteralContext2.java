package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Labeled ExprContext alternative for array literals, distinct from ArrayLiteralContext.
 */
public class ArrayLiteralContext2 extends ExprContext {
	/**
	 * All expression children in source order; empty when there are none.
	 */
	public List getItems() {
		return getRuleContexts(ExprContext.class);
	}
	/**
	 * Null when i is out of range.
	 */
	public ExprContext getItem(int i) {
		return getRuleContext(ExprContext.class,i);
	}
	/**
	 * Token type 44; null when absent.
	 */
	public TerminalNode getCloseBracket() { return getToken(44, 0); }
	public ArrayLiteralContext2(ExprContext ctx) { copyFrom(ctx); }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterArrayLiteral2(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitArrayLiteral2(this);
	}
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitArrayLiteral2(this);
		else return visitor.visitChildren(this);
	}
}
