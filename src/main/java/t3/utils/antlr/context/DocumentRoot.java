package t3.utils.antlr.context;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.RuleContext;

/**
 * Fills in a FunctionExpression's name and parameters while FunctionExpression walks its code.
 * The walk also passes the functions nested in the body; only the outermost one describes the code.
 */
public class DocumentRoot extends NoOpParseListener {
    private final FunctionExpression expression;
    private InnerContext function;

    public DocumentRoot(FunctionExpression expression) {
        this.expression = expression;
    }

    @Override
    public void enterWrappedExpr(WrappedExprContext ctx) {
        if (function == null) {
            function = ctx.getInner();
        }
    }

    /**
     * A named function expression holds its declaration, and with it the name.
     */
    @Override
    public void recordIdentifier(CallExprContext ctx) {
        if (ctx.getParent() == function) {
            expression.name = ctx.getCallee().getText();
        }
    }

    @Override
    public void enterFormalParameterListContext(FormalParameterListContext ctx) {
        RuleContext owner = ctx.getParent();
        if (owner != function && owner.getParent() != function) {
            return;
        }
        List names = new ArrayList();
        for (FormalParameterContext parameter : (List<FormalParameterContext>) ctx.getParameters()) {
            names.add(parameter.getTarget().getName().getText());
        }
        expression.parameters = names;
    }
}
