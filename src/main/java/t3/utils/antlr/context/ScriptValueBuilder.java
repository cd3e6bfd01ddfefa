/*
 * Walks a script parse tree and builds a name table in which kind-5 variable declarations, kind-7
 * assignments and kind-4 function declarations each map a name to the context that defines it, and
 * plain name references are re-linked to the context already stored. Helpers then read through
 * that table: resolveContext and lookupSymbol turn a name into its defining context, and the
 * flatten methods expand spread arguments. evaluateValue, convertToMap and readObject turn literal
 * contexts into Java values and maps, and readDbProperty pulls a collection name out of a db call
 * chain. Because the table fills as the walk proceeds, a lookup only sees names recorded before
 * it. Syntax error nodes are collected as strings.
 */
package t3.utils.antlr.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;

public class ScriptValueBuilder extends NoOpParseListener {
    public ScriptValueBuilder(String fileName) {
        this.source = fileName;
    }

    /**
     * Map of all defined symbols/names (as strings) to the rule contexts that (roughly) initial/implement the symbol
     */
    protected final Map symbols = new LinkedHashMap();
    /**
     * File name passed to NodeUtils.textOf whenever a context's text is read.
     */
    protected final String source;
    protected final int kindFive = 5;
    /**
     * Grows for the life of the builder and is never cleared, so walking several trees with one
     * builder mixes their error strings.
     */
    protected final List errors = new ArrayList();

    @Override
    public void collectDeclarations(DeclarationBlockContext declarationSingle) {
        super.collectDeclarations(declarationSingle);
        // Only declaration blocks of kind 5 feed the table, and variables without an initializer
        // are skipped, so a bare declaration leaves any earlier entry untouched.
        if (NodeUtils.kindOf(declarationSingle) != kindFive) return;
        for (VariableDeclarationContext entry : (List<VariableDeclarationContext>) declarationSingle.getDeclarations().getAssignments()) {
            String name = entry.getTarget().getName().getText();
            if (entry.getValue()==null) continue;
            ExprContext value = entry.getValue();
            if (value.getRuleContext() instanceof NestedContext) {
                // entry.value is just a nested (reference to another item such as a declared object literal), so re-link to
                // the target it refers to
                NestedContext nested = (NestedContext) value.getRuleContext();
                // The referenced name is looked up now, so if it has not been recorded yet the
                // alias is stored as null; a reference therefore only resolves to a name declared
                // earlier in the walk.
                ParserRuleContext target = (ParserRuleContext) symbols.get(nested.getName().getText());
                symbols.put(name, target);
                continue;
            }
            symbols.put(name, value);
        }
    }

    protected final int kindSix = 6;
    protected final int kindSeven = 7;
    protected final int kindFour = 4;
    @Override
    public void collectAssignment(AssignmentPairContext statementAssign) {
        super.collectAssignment(statementAssign);
        // Kind-7 assignments alias the target name. For a = b with b already in the table, a gets
        // b's stored context; otherwise a maps to the right-hand expression itself.
        if (NodeUtils.kindOf(statementAssign) == kindSeven) {
            String targetName = NodeUtils.textOf(statementAssign.getOperand(0), source);
            ExprContext symbol = statementAssign.getOperand(1);
            String name = NodeUtils.textOf(symbol, source);
            if (symbols.containsKey(name)) symbols.put(targetName, symbols.get(name));
            else symbols.put(targetName, symbol);
        }
    }

    @Override
    public void recordIdentifier(CallExprContext functionDeclaration) {
        super.recordIdentifier(functionDeclaration);
        if (NodeUtils.kindOf(functionDeclaration) == kindFour) {
            // Keyed by the function's name, so a later function of the same name replaces the
            // earlier entry.
            symbols.put(functionDeclaration.getCallee().getText(), functionDeclaration);
        }
    }

    /**
     * Hook for each call found in a kind-6 initializer; the body is empty, so nothing happens
     * unless a subclass overrides it.
     */
    protected void onCallExpression(InvocationContext callExpr) {

    }

    protected Object evaluateValue(ParserRuleContext constant) {
        // A missing context evaluates to the empty string rather than null, so callers
        // concatenating the result get empty text instead of "null".
        if (constant == null) return "";
        String text = NodeUtils.textOf(constant, source);
        if (constant instanceof WrapContext) {
            LiteralContext literal = ((WrapContext) constant).getLiteral();
            if (literal.getNumber() != null) {
                // Numbers parse as int first, then as double, and otherwise stay text. For
                // example, "42" gives Integer 42, "1.5" and the int-overflowing "3000000000" give
                // a Double, and "0x1F", which neither parser accepts, is returned as its text.
                try {
                    return Integer.parseInt(text);
                } catch (NumberFormatException ex) {
                    try {
                        double d = Double.parseDouble(text);
                        return d;
                    } catch (NumberFormatException ex2) {
                        return text;
                    }
                }
            } else if (literal.getBooleanToken() != null) {
                return Boolean.parseBoolean(text);
            } else if (literal.getNullToken() != null) {
                return null;
            }
        }
        // String literals and every non-literal context come back as raw source text with any
        // quotes kept, so 'a' stays quoted until unquote strips it.
        return text;
    }

    protected ScriptMap convertToMap(Map values) {
        ScriptMap map = new ScriptMap(values.size());
        // The cast assumes every key is a String; a non-String key would throw ClassCastException
        // inside the lambda.
        values.forEach((BiConsumer<String, Object>) (k, v) -> {
            Object value;
            if (v instanceof ParserRuleContext) {
                value = evaluateValue((ParserRuleContext) v);
                // The evaluated value is re-parsed from its string form: text containing a dot
                // becomes a Double, other text an Integer, and on failure the evaluated value is
                // kept. So a quoted 'x' stays a string, true stays a Boolean, and a null literal
                // stays null.
                String s = value+"";
                try {
                    if (s.contains(".")) value = Double.parseDouble(s);
                    else value = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    // ignore
                }
            } else if (v instanceof Map) {
                value = convertToMap((Map) v);
            } else value = v;
            map.put(k, value);
        });
        return map;
    }

    protected static String unquote(Object value) {
        // Null yields empty text. Only text wrapped in a matching pair of double or single quotes
        // is stripped and has its ECMAScript escapes undone, so 'a\nb' becomes a, newline, b;
        // anything else is returned as its string form.
        if (value==null) return "";
        String s = value+"";
        if ((s.startsWith("\"")&&s.endsWith("\""))||
                (s.startsWith("'")&&s.endsWith("'"))) {
            s = StringEscapeUtils.unescapeEcmaScript(s.substring(1, s.length()-1));
        }
        return s;
    }

    protected Map readObject(ObjectLiteralContext object) {
        List properties = object.getBody().getMembers();
        // The empty result is immutable, so callers must not add to it.
        if (properties==null) return Collections.emptyMap(); // empty map
        Map map = new LinkedHashMap();
        // Only PropertyContext members are read and any other member kind is skipped. A later
        // duplicate key overwrites the value but keeps the first key's position in the
        // LinkedHashMap.
        for (ControlStatementContext entry : (List<ControlStatementContext>) properties) {
            RuleContext orProp = entry.getRuleContext();
            if (orProp instanceof PropertyContext) {
                PropertyContext prop = (PropertyContext) orProp;
                // Keys go through evaluateValue, so a quoted key keeps its quotes and a numeric
                // key 1 becomes "1".
                String key = evaluateValue(prop.getKey()) + "";
                if (prop.getValue().getRuleContext() instanceof ObjectLiteralContext) {
                    Map mapValue = readObject((ObjectLiteralContext) prop.getValue().getRuleContext());
                    map.put(key, mapValue);
                } else {
                    Object value = null;
                    // might not actually be a value but might just be a reference to an object literal or constant value
                    ExprContext otherValue = prop.getValue();
                    if (otherValue instanceof NestedContext) {
                        // object referenced in property
                        String simpleName = ((NestedContext) otherValue).getName().getText();
                        // A name missing from the table gives null here, which falls through to
                        // storing the unresolved expression.
                        value = symbols.get(simpleName);
                    }
                    if (value == null) {
                        value = prop.getValue();
                    }
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    protected boolean containsObjectLiteral(ParamsBlockContext paramsBlock) {
        // Checks the flattened, symbol-resolved elements, so a spread or a name that resolves to
        // an object literal can count too; an empty or missing block gives false.
        List values = objectElements(paramsBlock);
        List literals = (List) values.stream().filter(a -> (a instanceof ObjectLiteralContext)).collect(Collectors.toList());
        return !CollectionUtils.isEmpty(literals);
    }

    @Override
    public void visitStatementBlock(InitializerContext init) {
        super.visitStatementBlock(init);
        // Only initializer blocks of kind 6 are scanned, and each item whose rule context is a
        // call is handed to onCallExpression.
        if (NodeUtils.kindOf(init) != kindSix) return;
        for (ExprContext ex : (List<ExprContext>) init.getItems()) {
            if (ex.getRuleContext() instanceof InvocationContext) {
                onCallExpression((InvocationContext) ex.getRuleContext());
            }
        }
    }

    protected List flattenElements(ElementContext entry) {
        // A missing element or value gives an empty list. With a spread, a name that resolves to a
        // parameter block is replaced by that block's own flattened elements; for f(...xs, y) with
        // xs bound to a block holding a and b, the result is a, b, then y resolved. A spread of
        // anything else keeps the ElementContext itself, not its resolved value.
        if (entry==null || entry.getValue()==null) return Collections.emptyList();
        ExprContext expr = entry.getValue();
        if (entry.getEllipsis()!=null) {
            ParserRuleContext owner = resolveContext(expr);
            if (owner instanceof ParamsBlockContext) {
                ParamsBlockContext object = (ParamsBlockContext) owner;
                return objectElements(object);
            } else {
                return Collections.singletonList(entry);
            }
        }
        return Collections.singletonList(resolveContext(expr));
    }

    protected List flattenElement(ParamContext entry) {
        // Same rules as flattenElements, applied to a parameter block's parameters; objectElements
        // calls back into this, so nested spreads are flattened recursively.
        if (entry==null || entry.getValue()==null) return Collections.emptyList();
        ExprContext expr = entry.getValue();
        if (entry.getEllipsis()!=null) {
            ParserRuleContext owner = resolveContext(expr);
            if (owner instanceof ParamsBlockContext) {
                ParamsBlockContext object = (ParamsBlockContext) owner;
                return objectElements(object);
            } else {
                return Collections.singletonList(entry);
            }
        }
        return Collections.singletonList(resolveContext(expr));
    }

    protected List objectElements(ParamsBlockContext value) {
        // Returns an immutable empty list when the block, its content or its parameter list is
        // missing; otherwise it joins each parameter's flattened elements in order.
        if (value==null || value.getContent()==null || value.getContent().getParamList()==null) return Collections.emptyList();
        return (List) ((List<ParamContext>) value.getContent().getParamList().getParameters()).stream().flatMap(e -> flattenElement(e).stream()).collect(Collectors.toList());
    }

    protected List callArguments(InvocationContext call) {
        // Flattens a call's arguments the same way, giving resolved contexts in argument order
        // with spreads expanded; missing arguments give an empty list.
        if (call==null || call.getArguments()==null || call.getArguments().getElements()==null) return Collections.emptyList();
        return (List) ((List<ElementContext>) call.getArguments().getElements()).stream().flatMap(e -> flattenElements(e).stream()).collect(Collectors.toList());
    }

    protected ParserRuleContext resolveContext(ExprContext value) {
        // Only a NestedContext is looked up, using its full text as the key; an unknown name, or
        // any other expression, resolves to the expression itself.
        if (value.getRuleContext() instanceof NestedContext) {
            ParserRuleContext reference = lookupSymbol(value.getText());
            if (reference!=null) return reference;
        }
        return value;
    }

    protected  ParserRuleContext lookupSymbol(String text) {
        ParserRuleContext referenced = (ParserRuleContext) symbols.get(text);
        if (referenced!=null) {
            // Unwraps one level of grouping, and then a single-item initializer collapses to that
            // item, while an initializer with zero or several items is returned whole. Null comes
            // back for an unknown name or one aliased to null.
            if (referenced instanceof GroupContext) { // brace wrapped inner context (grouped expression) e.g. ( xx )
                referenced = ((GroupContext) referenced).getInner();
            }
            // might be a direct object / constant reference
            if (referenced instanceof InitializerContext) {
                List expressions = ((InitializerContext) referenced).getItems();
                if (expressions.size()==1) {
                    return (ParserRuleContext) expressions.get(0);
                }
            }

            return referenced;
        }
        return null;
    }

    protected Object readDbProperty(InvocationContext call, String name) {
        Object returner = null;
        // A collection name is returned only when the callee is a property access whose last
        // property text equals name, such as find; any other shape leaves the result null.
        ExprContext lhs = call.getCallee();
        if (lhs.getRuleContext() instanceof PropertyAccessContext) {
            PropertyAccessContext propExpr = (PropertyAccessContext) lhs.getRuleContext();
            if (propExpr.getProperty().getText().equals(name)) {
                ExprContext next = propExpr.getObject();
                if (next instanceof PropertyAccessContext) {
                    // collection db.flights.find( ... )
                    PropertyAccessContext dbBase = (PropertyAccessContext) next;
                    if (dbBase.getObject().getText().equals("db")) {
                        // For db.flights.find, this evaluates the property context and yields its
                        // text, flights.
                        returner = evaluateValue(dbBase.getProperty());
                    }
                } else if (next instanceof SubscriptContext) {
                    // collection from properties db["flights"]
                    SubscriptContext subscript = (SubscriptContext) next;
                    if (subscript.getObject().getText().equals("db") && subscript.getIndexList().getIndex(0) instanceof WrapContext) {
                        // Only a first index that is a literal wrapper is used, and its quotes are
                        // stripped, so db["flights"] gives flights.
                        returner = unquote(subscript.getIndexList().getIndex(0).getText());
                    }
                } else if (next instanceof InvocationContext) {
                    // collection db.getCollection( ... )
                    InvocationContext subCall = (InvocationContext) next;
                    if (subCall.getCallee().getText().equals("db.getCollection")) {
                        // A missing first argument flattens to an empty list and leaves the result
                        // null. Otherwise a spread or name is resolved first, then evaluated and
                        // unquoted, so db.getCollection('flights') gives flights.
                        List elements = flattenElements(subCall.getArguments().getElement(0));
                        if (!elements.isEmpty()) {
                            ParserRuleContext collectionName = (ParserRuleContext) elements.get(0);
                            returner = unquote(evaluateValue(collectionName));
                        }
                    }
                }
            }
        }
        return returner;
    }

    protected static String tokenText(TerminalNode terminal) {
        Token token = terminal.getSymbol();
        return token.getText();
    }

    @Override
    public void visitErrorNode(ErrorNode errorNode) {
        // Each syntax error node is stored as its token text plus the token's line and zero-based
        // column, for example "} line: 3 pos: 7".
        String string = errorNode.getSymbol().getText() + " line: "+errorNode.getSymbol().getLine()+" pos: "+errorNode.getSymbol().getCharPositionInLine();
        errors.add(string);
    }


    /**
     * Returns the live list, not a copy, so it reflects errors added later and changes made by a
     * caller affect it.
     */
    public List getErrors() {
        return this.errors;
    }
}
