/*
 * Parse-tree node for an expression alternative whose operands are ExprContext children joined by
 * a BitOr token. Listener and visitor calls reach the bitwise-or callbacks of the script listener
 * and visitor, and any other visitor just visits the children.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Labeled ExprContext alternative for a bitwise or, a | b.
 */
public class BitwiseOrContext extends ExprContext {
	/**
	 * Returns every ExprContext child in source order, so the list is empty when no operand was
	 * parsed.
	 */
	public List getItems() {
		return getRuleContexts(ExprContext.class);
	}
	public ExprContext getItem(int i) {
		return getRuleContext(ExprContext.class,i);
	}
	/**
	 * Returns the first BitOr token child, or null when there is none.
	 */
	public TerminalNode getCloseBracket() { return getToken(ScriptParser.BitOr, 0); }
	public BitwiseOrContext(ExprContext ctx) { copyFrom(ctx); }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterBitwiseOr(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitBitwiseOr(this);
	}
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitBitwiseOr(this);
		else return visitor.visitChildren(this);
	}
}
