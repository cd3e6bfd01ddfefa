/*
 * A parse-tree node for rule index 26 whose getters read a token of raw type 129, an
 * IdentifierContext and an InitializerContext from its direct children. Each getter yields the
 * first match or null, and walkers are sent to the typed-assignment callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class TypedAssignmentContext extends ParserRuleContext {
    public TerminalNode getAssignOperator() {
        // Matches the numeric token type 129 directly, so it changes meaning if the lexer's
        // numbering shifts.
        return this.getToken(129, 0);
    }

    public IdentifierContext getIdentifier() {
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    /**
     * Returns the first InitializerContext child, the same child type that
     * CallArgsContext.getTypeRef returns.
     */
    public InitializerContext getTypeRef() {
        return this.getRuleContext(InitializerContext.class, 0);
    }

    public TypedAssignmentContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 26;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterTypedAssignment(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitTypedAssignment(this);
        }

    }

    /**
     * A ScriptVisitor gets visitTypedAssignment; any other visitor visits the children
     * generically.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitTypedAssignment(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
