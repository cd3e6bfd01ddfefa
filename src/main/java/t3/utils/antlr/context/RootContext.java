/*
 * Top node of a parsed script, built by ScriptParser.program with no parent; it holds the source
 * elements, if any, and then the EOF token. Walks reach ScriptListener's enterRoot and exitRoot,
 * and accept calls visitRoot on a ScriptVisitor, falling back to visiting the children.
 */
package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A whole script: its source elements, then EOF.
 */
public class RootContext extends ParserRuleContext {
    public RootContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * Index 0 is "root" in ScriptParser's ruleNames.
     */
    public int getRuleIndex() {
        return 0;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterRoot(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitRoot(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitRoot(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
