/*
 * A parse-tree node for rule index 10 with two token getters, one for raw token type 98 and one
 * for StringLiteral. CompoundDeclContext reaches it through getSimpleDecl, and walkers are sent to
 * the simple-declaration callbacks.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class SimpleDeclContext extends ParserRuleContext {
    public TerminalNode getKeyword() {
        // Uses the raw number 98 instead of a ScriptParser constant, so it must track the lexer's
        // token numbering.
        return this.getToken(98, 0);
    }

    public TerminalNode getSemicolon() {
        // Returns the first direct StringLiteral child, or null when the parse has none.
        return this.getToken(ScriptParser.StringLiteral, 0);
    }

    public SimpleDeclContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    public int getRuleIndex() {
        return 10;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterSimpleDecl(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitSimpleDecl(this);
        }

    }

    /**
     * A ScriptVisitor gets visitSimpleDecl; any other visitor visits the children generically.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitSimpleDecl(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
