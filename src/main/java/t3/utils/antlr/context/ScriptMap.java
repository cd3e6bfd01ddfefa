package t3.utils.antlr.context;

import java.util.LinkedHashMap;

/**
 * Values read from a script's object literal, keyed in the literal's order.
 */
public class ScriptMap extends LinkedHashMap<String, Object> {
    public ScriptMap(int size) {
        super(size);
    }
}
