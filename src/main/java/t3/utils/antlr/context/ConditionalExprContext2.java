/*
 * A labeled alternative of ExprAltContext whose children are a token of type 116, an
 * IdentifierContext, a CompilationUnitContext and a ComparisonContext. Listeners receive
 * enterConditionalExpr2 and exitConditionalExpr2, while visitors receive visitConditionalExpr, so
 * the handlers on the two sides carry different names.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class ConditionalExprContext2 extends ExprAltContext {
    public TerminalNode getQuestionToken() {
        // Matches the raw token type 116 rather than a named ScriptParser constant, so this must
        // follow any renumbering of the lexer's tokens.
        return this.getToken(116, 0);
    }

    public IdentifierContext getIdentifier() {
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    public CompilationUnitContext getThenBranch() {
        return this.getRuleContext(CompilationUnitContext.class, 0);
    }

    public ComparisonContext getElseBranch() {
        return this.getRuleContext(ComparisonContext.class, 0);
    }

    /**
     * Takes over the parent, the invoking state and the start and stop tokens of the generic
     * alternative that the parser created first.
     */
    public ConditionalExprContext2(ExprAltContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterConditionalExpr2(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitConditionalExpr2(this);
        }

    }

    /**
     * Dispatches to visitConditionalExpr, which takes this class; ConditionalExprContext without
     * the suffix goes to visitTernary instead.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitConditionalExpr(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
