/*
 * Tree node whose getters return its first ModifierContext2 and BlockStatementContext children, or
 * null when absent. Its enterRule, exitRule and accept dispatch to the Assignment2 callbacks of
 * ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public class AssignmentContext2 extends ParserRuleContext {
    public AssignmentContext2(
            final ParserRuleContext parentCtx,
            final int invokingState) {
        super(parentCtx, invokingState);
    }
    
    public ModifierContext2 getModifier() {
        return getRuleContext(ModifierContext2.class,0);
    }
    
    public BlockStatementContext getBlockStatement() {
        return getRuleContext(BlockStatementContext.class,0);
    }
    
	/**
	 * Reports rule index 76, which must match the parser's numbering, since runtime tools map it
	 * back to a rule name.
	 */
	@Override
	public int getRuleIndex() { return 76; }

    public void enterRule(final ParseTreeListener listener) {
    	
        // A listener that is not a ScriptListener gets no callback here, though ParseTreeWalker
        // still descends into the children.
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).enterAssignment2(this);
        }
        
    }

    public void exitRule(final ParseTreeListener listener) {
    	
        if(listener instanceof ScriptListener) {
        	((ScriptListener)listener).exitAssignment2(this);
        }
        
    }

    @Override
    public <T> T accept(final ParseTreeVisitor<? extends T> visitor) {
        if( visitor instanceof ScriptVisitor ) {
           return ((ScriptVisitor<? extends T>)visitor).visitAssignment2(this);
        } else {
           return visitor.visitChildren(this);
        }
    }
}
