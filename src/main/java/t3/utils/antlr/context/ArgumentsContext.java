/*
 * Holds the arguments of a call or new expression as a parse-tree node and lets code reach its
 * ElementContext children by position. Walks reach it in two ways: a ParseTreeWalker calls
 * enterRule before the children and exitRule after them, while a visitor enters through accept.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * <code>( arguments )</code> of a call or a new expression.
 */
public class ArgumentsContext extends ParserRuleContext {
    public ArgumentsContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The ElementContext children in source order; empty, never null, when there are none.
     */
    public List getElements() {
        return this.getRuleContexts(ElementContext.class);
    }

    /**
     * Counts only ElementContext children, so for (a, b) index 1 yields b, and an index past the
     * last, such as 2, yields null.
     */
    public ElementContext getElement(int i) {
        return this.getRuleContext(ElementContext.class, i);
    }

    public int getRuleIndex() {
        return 43;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterArguments(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitArguments(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitArguments(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
