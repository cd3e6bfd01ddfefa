/*
 * Parses a source string as one expression at construction time and records whether it qualifies.
 * The top node must be a WrappedExprContext, which is then walked with a DocumentRoot listener
 * that is given this object. Any parser syntax error also marks the result invalid. The getters
 * then expose the outcome, returning copies of the lists.
 */
package t3.utils.antlr.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class FunctionExpression {
    protected final String code;
    protected String name=null;
    protected List parameters=null;
    protected boolean valid=true;
    protected List errors=new ArrayList();
    
    protected int bodyStart=-1;
    
    public FunctionExpression(final String code) {
        this.code=code;

        final ScriptParser parser=new SourceParser(this.code).getParser();
        
        final ExprContext expr=parser.expression();
        
        if(!(expr instanceof WrappedExprContext)) {
            valid=false;
            errors.add("Not a function expression");
        } else {
            final DocumentRoot root=new DocumentRoot(this);
            
            final ParseTreeWalker walker=ParseTreeWalker.DEFAULT;
            walker.walk(root, expr);

            /* if some errors occurred, code is invalid *also* */        
            if(parser.getNumberOfSyntaxErrors()>0) {
                // This step only flips valid and adds no message to errors, so getErrors can be
                // empty for code that failed here.
                valid=false;
            }
        }
    }
    
    public boolean isValid() {
        return valid;
    }
    
    public List getParameters() {
        if(parameters!=null) {
            return new ArrayList(parameters);
        } else {
            // Collections.emptyList is unmodifiable, unlike the fresh copy returned when
            // parameters is set.
            return Collections.emptyList();
        }
    }
    
    public String getName() {
        return name;
    }
    
    public String getCode() {
        return code;
    }
    
    public List getErrors() {
        return new ArrayList(errors);
    }
}
