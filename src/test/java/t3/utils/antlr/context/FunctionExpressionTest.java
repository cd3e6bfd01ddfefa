/*
 * Checks FunctionExpression, which parses a text as a single function expression and reports
 * whether it is valid, its name and its parameter names. Named and anonymous function declarations
 * and arrow functions, with or without parentheses, are accepted. Only the outer function's name
 * and parameters count. Any other expression is invalid and gives one error message, while a
 * syntax error or trailing code makes the text invalid and leaves the error list empty.
 */
package t3.utils.antlr.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FunctionExpressionTest {
    @Test
    public void namedFunctionGivesNameAndParameters() {
        FunctionExpression f = new FunctionExpression("function total(a, b) { return a + b; }");
        assertTrue(f.isValid());
        assertEquals("total", f.getName());
        assertEquals(Arrays.asList("a", "b"), f.getParameters());
        assertEquals(Collections.emptyList(), f.getErrors());
    }

    @Test
    public void anonymousFunctionsGiveOnlyTheirOwnParameters() {
        // the function nested in the body must not replace the outer name or parameters
        FunctionExpression f = new FunctionExpression("function (x, y = 2) {\n function inner(q) {}\n return x }");
        assertTrue(f.isValid());
        assertNull(f.getName());
        // The default "= 2" is not part of the name, so only "y" is listed.
        assertEquals(Arrays.asList("x", "y"), f.getParameters());

        FunctionExpression arrow = new FunctionExpression("(doc, i) => doc.n * i");
        assertTrue(arrow.isValid());
        assertEquals(Arrays.asList("doc", "i"), arrow.getParameters());
        // A single arrow parameter without parentheses still gives a one-element list.
        assertEquals(Collections.singletonList("d"), new FunctionExpression("d => { return d }").getParameters());
    }

    @Test
    public void anythingButAFunctionIsRejected() {
        FunctionExpression f = new FunctionExpression("1 + 2");
        assertFalse(f.isValid());
        assertNull(f.getName());
        assertEquals(Collections.emptyList(), f.getParameters());
        assertEquals(Collections.singletonList("Not a function expression"), f.getErrors());
    }

    @Test
    public void syntaxErrorsMakeAFunctionInvalid() {
        FunctionExpression f = new FunctionExpression("function (a, b { return a }");
        assertFalse(f.isValid());
        // A syntax error makes isValid false but leaves getErrors empty; only the not-a-function
        // case above adds a message.
        assertEquals(Collections.emptyList(), f.getErrors());
        // code after the function is not part of it
        assertFalse(new FunctionExpression("function f(a) {} extra").isValid());
    }
}
