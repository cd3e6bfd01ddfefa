package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * The parameters of a function or an arrow function; a bare arrow parameter gets one too.
 */
public class FormalParameterListContext extends ParserRuleContext {
    public FormalParameterListContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    /**
     * The FormalParameterContext children in source order; empty, never null, when there are none.
     */
    public List getParameters() {
        return this.getRuleContexts(FormalParameterContext.class);
    }

    public int getRuleIndex() {
        return 35;
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterFormalParameterListContext(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitFormalParameterListContext(this);
        }

    }

    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitFormalParameterList(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
