package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;

/** Named by the listeners for them to be complete; ScriptParser builds no node of this type. */
public class LoopBodyContext extends ParserRuleContext {
}
