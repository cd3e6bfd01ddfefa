/*
 * A parse-tree node for rule index 27 that gives named access to its children: the With token, the
 * two parentheses, an InitializerContext and a StatementContext. Each getter takes the first child
 * of its kind and yields null when that child is absent, so callers must check the result before
 * use, and walkers are sent to the call-args callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class CallArgsContext extends ParserRuleContext {
    public TerminalNode getCallKeyword() {
        return this.getToken(ScriptParser.With, 0);
    }

    public TerminalNode getOpenToken() {
        return this.getToken(ScriptParser.OpenParen, 0);
    }

    /**
     * Returns the first InitializerContext child. TypedAssignmentContext.getTypeRef reads the same
     * child type.
     */
    public InitializerContext getTypeRef() {
        return this.getRuleContext(InitializerContext.class, 0);
    }

    public TerminalNode getCloseToken() {
        return this.getToken(ScriptParser.CloseParen, 0);
    }

    public StatementContext getArgumentList() {
        return this.getRuleContext(StatementContext.class, 0);
    }

    public CallArgsContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The parser uses this index to look up the rule's name, for example when printing the tree,
     * so it has to match the parser's rule table.
     */
    public int getRuleIndex() {
        return 27;
    }

    /**
     * ParseTreeWalker calls this before walking the children. A listener that is not a
     * ScriptListener gets no rule-specific callback here.
     */
    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterCallArgs(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitCallArgs(this);
        }

    }

    /**
     * A ScriptVisitor gets visitCallArgs; any other visitor falls back to its generic
     * visitChildren over this node.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitCallArgs(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
