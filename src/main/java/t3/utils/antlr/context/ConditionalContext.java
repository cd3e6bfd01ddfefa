/*
 * Parse-tree node for a rule made of an OpenBrace token, a RangeSpecContext and a CloseBrace
 * token, where each accessor returns the first matching child or null when that child is absent.
 * Entering, exiting and accepting dispatch to the conditional callbacks only for the script
 * listener and visitor types, and other visitors visit the children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ConditionalContext extends ParserRuleContext {
	public TerminalNode getFirstToken() { return getToken(ScriptParser.OpenBrace, 0); }
	public TerminalNode getSecondToken() { return getToken(ScriptParser.CloseBrace, 0); }
	public RangeSpecContext getRange() {
		return getRuleContext(RangeSpecContext.class,0);
	}
	/**
	 * The invoking state records the parser state that entered this rule.
	 */
	public ConditionalContext(ParserRuleContext parent, int invokingState) {
		super(parent, invokingState);
	}
	@Override public int getRuleIndex() { return 53; }
	@Override
	public void enterRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).enterConditional(this);
	}
	@Override
	public void exitRule(ParseTreeListener listener) {
		if ( listener instanceof ScriptListener ) ((ScriptListener)listener).exitConditional(this);
	}
	@Override
	public Object accept(ParseTreeVisitor visitor) {
		if ( visitor instanceof ScriptVisitor ) return ((ScriptVisitor)visitor).visitConditional(this);
		else return visitor.visitChildren(this);
	}
}
