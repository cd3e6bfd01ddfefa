/*
 * Parse-tree node whose getters pull its first Class token, first IndexContext child and first
 * IdentifierContext child out of its child list. Its enterRule, exitRule and accept send a
 * ScriptListener or ScriptVisitor to the ArrayAccess callbacks. Other listeners get no call, and
 * other visitors fall back to plain child traversal.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ArrayAccessContext extends ParserRuleContext {
    public ArrayAccessContext(
            final ParserRuleContext parentCtx,
            final int invokingState) {
        super(parentCtx, invokingState);
    }
    
    public TerminalNode getClassToken() {
        // getToken returns null when the node has no child of this token type, so callers must
        // check before use.
        return getToken(ScriptParser.Class, 0);
    }
    
    public IndexContext getIndex() {
        return getRuleContext(IndexContext.class,0);
    }
    
    public IdentifierContext getIdentifier() {
        return getRuleContext(IdentifierContext.class,0);
    }
    
	/**
	 * Rule index 41 must agree with the parser's own numbering, because ANTLR utilities such as
	 * toStringTree look the rule name up by this index.
	 */
	@Override
	public int getRuleIndex() { return 41; }

    public void enterRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterArrayAccess(this);
        }
        
    }

    public void exitRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitArrayAccess(this);
        }
        
    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           return ((ScriptVisitor<? extends T>)visitor).visitArrayAccess(this);
        } else {
           return visitor.visitChildren(this);
        }
    }
}
