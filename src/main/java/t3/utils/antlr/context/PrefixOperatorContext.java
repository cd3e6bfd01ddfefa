/*
 * Parse-tree node for a prefix expression: a Minus token followed by one operand ExprContext, with
 * null returned for either one when it is absent. The constructor relabels a generic ExprContext
 * by copying it. Listener and visitor calls reach the prefix-operator callbacks, and other
 * visitors visit the children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class PrefixOperatorContext extends ExprContext {
	public TerminalNode getOperatorToken() { return getToken(ScriptParser.Minus, 0); }
	public ExprContext getExpression() {
		return getRuleContext(ExprContext.class,0);
	}
	public PrefixOperatorContext(ExprContext ctx) { copyFrom(ctx); }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterPrefixOperator(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitPrefixOperator(this);
	}
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitPrefixOperator(this);
		else return visitor.visitChildren(this);
	}
}
