/*
 * Tree node whose getters fetch its first token of type 111 and its first ModifierContext2 and
 * ParenthesizedBodyContext children. Its enterRule, exitRule and accept route ScriptListener and
 * ScriptVisitor to the ParenthesizedExpr callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ParenthesizedExprContext extends ParserRuleContext {
    public ParenthesizedExprContext(
            final ParserRuleContext parentCtx,
            final int invokingState) {
        super(parentCtx, invokingState);
    }
    
    public TerminalNode token111() {
        // The token type is the literal 111, so a change in the lexer's token numbering changes
        // what this finds; it returns null when no such child exists.
        return getToken(111, 0);
    }
    
    public ModifierContext2 getModifier() {
        return getRuleContext(ModifierContext2.class,0);
    }
    
    public ParenthesizedBodyContext getBody() {
		return getRuleContext(ParenthesizedBodyContext.class,0);
    }
    
	/**
	 * Reports rule index 46, which must match the parser's numbering, since runtime tools map it
	 * back to a rule name.
	 */
	@Override
	public int getRuleIndex() { return 46; }

    public void enterRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterParenthesizedExpr(this);
        }
        
    }

    public void exitRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitParenthesizedExpr(this);
        }
        
    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           return ((ScriptVisitor<? extends T>)visitor).visitParenthesizedExpr(this);
        } else {
           return visitor.visitChildren(this);
        }
    }
}
