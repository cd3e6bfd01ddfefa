/*
 * Tree node that reports which of the Var and Const tokens it holds and returns its first
 * FormalParameterListContext child. It dispatches listener and visitor calls to the VarModifier
 * callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class VarModifierContext extends ParserRuleContext {
    public VarModifierContext(
            final ParserRuleContext parentCtx,
            final int invokingState) {
        super(parentCtx, invokingState);
    }
    
    public TerminalNode getVarToken() {
        // getVarToken and getConstToken each return null when that token is absent, so testing
        // both shows which of the two the node holds.
        return getToken(ScriptParser.Var, 0);
    }
    
    public FormalParameterListContext getFormalParameterList() {
        return getRuleContext(FormalParameterListContext.class,0);
    }
    
    public TerminalNode getConstToken() {
        return getToken(ScriptParser.Const, 0);
    }
    
	@Override
	public int getRuleIndex() { return 22; }

    public void enterRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterVarModifier(this);
        }
        
    }

    public void exitRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitVarModifier(this);
        }
        
    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           // The cast is unchecked, so the result of visitVarModifier is returned as T without a
           // runtime type check.
           return ((ScriptVisitor<? extends T>)visitor).visitVarModifier(this);
        } else {
           return visitor.visitChildren(this);
        }
    }
}
