/*
 * Walks parsed scripts with a ScriptValueBuilder subclass to check how it reads top-level calls.
 * It finds the collection behind db.name, db["name"] and db.getCollection(name) for a find call,
 * and reads each call's arguments with spread elements expanded. Names are resolved through var,
 * let and plain reassignment to their object or array literals. The tests use lookupSymbol,
 * readObject, convertToMap and getErrors only after the walk has filled them. Syntax errors are
 * gathered as text with a line and a position.
 */
package t3.utils.antlr.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

public class ScriptValueBuilderTest {
    /**
     * Records, for each top-level call, the collection of a find and the arguments.
     */
    private static class Recorder extends ScriptValueBuilder {
        final List<Object> collections = new ArrayList<>();
        final List<List> arguments = new ArrayList<>();

        Recorder(String fileName) {
            super(fileName);
        }

        @Override
        protected void onCallExpression(InvocationContext call) {
            // readDbProperty gives the collection name when the call is a db call ending in the
            // named method, and null otherwise, as the count() call below shows.
            collections.add(readDbProperty(call, "find"));
            arguments.add(callArguments(call));
        }
    }

    private static Recorder walk(String script) {
        Recorder recorder = new Recorder("script.js");
        // SourceParser supplies the ANTLR parser; program() parses the whole script, and the
        // default walker visits every node, firing the builder's callbacks.
        ParseTreeWalker.DEFAULT.walk(recorder, new SourceParser(script).getParser().program());
        return recorder;
    }

    private static List<String> texts(List values) {
        // Arguments are compared by their parse-tree text, which leaves out whitespace, so "{k:
        // 2}" reads "{k:2}".
        return (List<String>) values.stream().map(v -> ((ParserRuleContext) v).getText()).collect(Collectors.toList());
    }

    @Test
    public void findsTheCollectionOfEachTopLevelCall() {
        Recorder r = walk("var name = 'boats';\n"
                + "db.flights.find({})\n"
                + "db[\"cars\"].find()\n"
                + "db.getCollection(name).find();\n"
                + "db.flights.count()\n"
                + "function f() { db.hidden.find() }\n");
        // Five statements give four entries. The find inside function f is not top-level, so it is
        // not recorded. count() gives null because it is not a find. getCollection(name) resolves
        // name through the earlier var to "boats".
        assertEquals(Arrays.asList("flights", "cars", "boats", null), r.collections);
    }

    @Test
    public void resolvesDeclaredAndReassignedNamesToObjectLiterals() {
        // The chain t -> s -> r -> q ends at q's object literal; the local t inside g does not
        // shadow the top-level t.
        Recorder r = walk("var inner = {x: 1};\n"
                + "let q = {a: {b: 2}, c: inner, n: 1.5, neg: -3, s: 'text'}, r = q;\n"
                + "s = r;\n"
                + "t = s;\n"
                + "function g() { var t = 0 }\n"
                + "db.coll.find(t)\n");
        Object argument = r.arguments.get(0).get(0);
        assertTrue(argument instanceof ObjectLiteralContext);
        assertSame(argument, r.lookupSymbol("q"));

        Map read = r.readObject((ObjectLiteralContext) argument);
        assertSame(r.lookupSymbol("inner"), read.get("c"));
        Map<String, Object> expected = new LinkedHashMap<>();
        expected.put("a", new LinkedHashMap<>(Map.of("b", 2)));
        // convertToMap turns nested literals into maps and numbers into Integer or Double with the
        // sign kept. Other values, such as the reference c and the string literal, stay as their
        // original source text, spacing and quotes included.
        expected.put("c", "{x: 1}");
        expected.put("n", 1.5);
        expected.put("neg", -3);
        expected.put("s", "'text'");
        assertEquals(expected, r.convertToMap(read));
    }

    @Test
    public void expandsSpreadsInCallArgumentsAndArrays() {
        Recorder r = walk("var extra = [3, 4];\n"
                + "var all = [1, ...extra];\n"
                + "var grouped = ([{k: 1}]);\n"
                + "db.coll.insertMany(0, ...all, {k: 2});\n"
                + "db.coll.insertMany(...unknown, ...grouped)\n");
        // 0, then all's 1 and extra's 3 and 4, because spreads are expanded through names that
        // refer to other spreads, then {k:2}.
        assertEquals(Arrays.asList("0", "1", "3", "4", "{k:2}"), texts(r.arguments.get(0)));
        // an unknown name stays the spread element itself
        List second = r.arguments.get(1);
        assertTrue(second.get(0) instanceof ElementContext);
        assertEquals(Arrays.asList("...unknown", "{k:1}"), texts(second));
        // grouped is an array in parentheses; containsObjectLiteral finds the object inside it,
        // and finds none among extra's numbers.
        assertTrue(r.containsObjectLiteral((ParamsBlockContext) r.lookupSymbol("grouped")));
        assertTrue(!r.containsObjectLiteral((ParamsBlockContext) r.lookupSymbol("extra")));
    }

    @Test
    public void collectsSyntaxErrorsAsText() {
        Recorder r = walk("db.c.find({a: 1}\nfoo(1 2)\n");
        assertEquals(Arrays.asList("<missing ')'> line: 2 pos: 0", "2 line: 2 pos: 6"), r.getErrors());
    }
}
