/*
 * A labeled alternative of the expression rule. Its getters read the operand expressions and the
 * Multiply, Divide and Modulus tokens from its direct children, and its hooks send tree walkers to
 * the binary-chain callbacks of ScriptListener and ScriptVisitor.
 */
package t3.utils.antlr.context;

import java.util.List;

import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

public class BinaryChainContext extends ExprContext {
    /**
     * Returns every direct ExprContext child in source order as a raw List, which is empty when
     * there are none, so callers must cast each element.
     */
    public List getOperands() {
        return this.getRuleContexts(ExprContext.class);
    }

    public ExprContext getOperand(int i) {
        return this.getRuleContext(ExprContext.class, i);
    }

    /**
     * Finds only the first Multiply child token, or null when there is none. The Divide and
     * Modulus getters below work the same way, so a second operator of one kind cannot be reached
     * through them.
     */
    public TerminalNode getFirstOperator() {
        return this.getToken(ScriptParser.Multiply, 0);
    }

    public TerminalNode getSecondOperator() {
        return this.getToken(ScriptParser.Divide, 0);
    }

    public TerminalNode getThirdOperator() {
        return this.getToken(ScriptParser.Modulus, 0);
    }

    /**
     * Copies the parent link, the invoking state and the start and stop tokens from the generic
     * ExprContext, so this node takes that context's place in the tree.
     */
    public BinaryChainContext(ExprContext ctx) {
        this.copyFrom(ctx);
    }

    public void enterRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).enterBinaryChain(this);
        }

    }

    public void exitRule(ParseTreeListener listener) {
        if (listener instanceof ScriptListener) {
            ((ScriptListener)listener).exitBinaryChain(this);
        }

    }

    /**
     * The cast is unchecked. A visitor that implements ScriptVisitor gets visitBinaryChain, and
     * any other visitor just visits the children.
     */
    public <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof ScriptVisitor) {
            return ((ScriptVisitor<? extends T>)visitor).visitBinaryChain(this);
        } else {
            return visitor.visitChildren(this);
        }
    }
}
