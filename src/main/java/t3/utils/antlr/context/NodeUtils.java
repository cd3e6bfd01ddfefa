package t3.utils.antlr.context;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.Interval;

public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * How deep ctx sits in its tree, the root counting 1. ScriptParser nests a script's top level
     * the same way every time, so this tells top-level constructs from nested ones: a function
     * declaration is 4, a var, let or const statement 5, the expression list of a statement 6 and
     * each expression in it 7.
     */
    public static int kindOf(RuleContext ctx) {
        return ctx.depth();
    }

    /**
     * The code of ctx as written in the script that was parsed, with the spaces and comments between
     * its tokens; the text comes from the parse itself, whatever the script's fileName. Where ctx
     * holds no tokens, its tokens joined.
     */
    public static String textOf(ParserRuleContext ctx, String fileName) {
        Token start = ctx.getStart();
        Token stop = ctx.getStop();
        if (start == null || stop == null || start.getInputStream() == null || start.getStartIndex() < 0
                || stop.getStopIndex() < start.getStartIndex()) {
            return ctx.getText();
        }
        return start.getInputStream().getText(Interval.of(start.getStartIndex(), stop.getStopIndex()));
    }
}
