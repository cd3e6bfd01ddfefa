/*
 * A parse-tree node for rule index 6 that reads a SimpleDeclContext, an IdentifierContext, a
 * ModuleContext, a BlockContext, an ExpressionStatementContext and a StringLiteral token from its
 * direct children, each at position 0. A getter yields null when the parse produced no such child,
 * and listener and visitor calls go to the compound-declaration callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class CompoundDeclContext extends ParserRuleContext {
    /**
     * The nested SimpleDeclContext has its own token getters, and those read that child's tokens
     * rather than this node's.
     */
    public SimpleDeclContext getSimpleDecl() {
        return this.getRuleContext(SimpleDeclContext.class, 0);
    }

    public IdentifierContext getIdentifier() {
        return this.getRuleContext(IdentifierContext.class, 0);
    }

    public ModuleContext getDeclarator() {
        return this.getRuleContext(ModuleContext.class, 0);
    }

    public BlockContext getQualifier() {
        return this.getRuleContext(BlockContext.class, 0);
    }

    public ExpressionStatementContext getInitializer() {
        return this.getRuleContext(ExpressionStatementContext.class, 0);
    }

    /**
     * Looks only among direct child tokens of type StringLiteral, so a StringLiteral inside the
     * nested SimpleDeclContext is not found here.
     */
    public TerminalNode getSemicolon() {
        return this.getToken(ScriptParser.StringLiteral, 0);
    }

    public CompoundDeclContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 6;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterCompoundDecl(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitCompoundDecl(this);
        }

    }

    /**
     * A ScriptVisitor gets visitCompoundDecl; the implementation decides whether to descend into
     * the children that the getters return.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitCompoundDecl(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
