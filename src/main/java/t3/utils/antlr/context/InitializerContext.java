package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A comma separated expression list: the expression of a statement, of a condition, between
 * parentheses or as a subscript.
 */
public class InitializerContext extends ParserRuleContext {
    public InitializerContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The ExprContext children in source order; empty, never null, when there are none.
     */
    public List getItems() {
        return this.getRuleContexts(ExprContext.class);
    }

    public ExprContext getIndex(int i) {
        return this.getRuleContext(ExprContext.class, i);
    }

    public int getRuleIndex() {
        return 15;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).visitStatementBlock(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitInitializer(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitInitializer(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
