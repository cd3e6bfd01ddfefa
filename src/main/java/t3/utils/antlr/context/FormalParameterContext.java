/*
 * Parse-tree node for a parameter that pairs an ArgumentContext target with an Assign token and a
 * default ExprContext. getEqualsToken and getValue return null when those children are absent.
 * Entering, exiting and accepting dispatch to the formal-parameter callbacks of the script
 * listener or visitor, while other visitors fall back to visiting the children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class FormalParameterContext extends ParserRuleContext {
	public ArgumentContext getTarget() {
		return getRuleContext(ArgumentContext.class,0);
	}
	public TerminalNode getEqualsToken() { return getToken(ScriptParser.Assign, 0); }
	public ExprContext getValue() {
		return getRuleContext(ExprContext.class,0);
	}
	public FormalParameterContext(ParserRuleContext parent, int invokingState) {
		super(parent, invokingState);
	}
	@Override public int getRuleIndex() { return 51; }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterFormalParameter(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitFormalParameter(this);
	}
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitFormalParameter(this);
		else return visitor.visitChildren(this);
	}
}
