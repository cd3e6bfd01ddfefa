/*
 * A labeled alternative of ControlStatementContext whose getters read an AssignmentContext2, a
 * FormalParameterContext with OpenParen and CloseParen tokens, and a ConditionalContext from its
 * children. Each getter returns the first child of its kind or null, and the listener and visitor
 * hooks go to the delimited-expression callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class DelimitedExprContext extends ControlStatementContext {
    /**
     * The type is AssignmentContext2, which ScriptVisitor handles in visitAssignment2, apart from
     * visitAssignment for AssignmentContext.
     */
    public AssignmentContext2 getExpression() {
        return this.getRuleContext(AssignmentContext2.class, 0);
    }

    public TerminalNode getOpenToken() {
        return this.getToken(ScriptParser.OpenParen, 0);
    }

    public FormalParameterContext getBlock() {
        return this.getRuleContext(FormalParameterContext.class, 0);
    }

    public TerminalNode getCloseToken() {
        return this.getToken(ScriptParser.CloseParen, 0);
    }

    /**
     * Returns the first ConditionalContext child, or null when the parse has none. ScriptVisitor
     * handles that type in visitConditional.
     */
    public ConditionalContext getSuffix() {
        return this.getRuleContext(ConditionalContext.class, 0);
    }

    /**
     * Copies the parent, the invoking state and the token bounds from the generic
     * ControlStatementContext, so this alternative stands in its place.
     */
    public DelimitedExprContext(ControlStatementContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterDelimitedExpr(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitDelimitedExpr(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitDelimitedExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
