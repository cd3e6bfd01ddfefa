package app.utils.docsview;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;
import org.bson.types.ObjectId;

import app.utils.document.ArrayNode;
import app.utils.document.CompositeDocumentNode;
import app.utils.document.DocumentNode;
import app.utils.document.FieldType;
import app.utils.document.ObjectNode;
import app.utils.document.RootDocument;
import t3.utils.docsview.tableview.TableColumn;
import t3.utils.docsview.tableview.TableLevel;

/**
 * Between the driver's documents and the document tree the view shows, and their text forms.
 */
final class DocumentTrees {
    private DocumentTrees() {
    }

    /**
     * The tree of a document read from the server; index is its place in the result, shown with
     * its _id as the document's name.
     */
    static RootDocument fromBson(Document document, int index) {
        Object id = document.get("_id");
        RootDocument root = new RootDocument("(" + (index + 1) + ")" + (id == null ? "" : " " + displayValue(id)), "_id");
        for (Map.Entry<String, Object> entry : document.entrySet()) {
            add(root, entry.getKey(), entry.getValue());
        }
        return root;
    }

    // Each node is linked to its parent before its own children are added, so they all get the
    // parent's root document.
    private static void add(CompositeDocumentNode parent, String name, Object value) {
        if (value instanceof Map) {
            ObjectNode object = new ObjectNode(name);
            parent.addChild(object);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(object, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            ArrayNode array = new ArrayNode(name);
            parent.addChild(array);
            List<?> elements = (List<?>) value;
            for (int i = 0; i < elements.size(); i++) {
                add(array, String.valueOf(i), elements.get(i));
            }
        } else {
            parent.addChild(new DocumentNode(name, FieldType.UNKNOWN, value));
        }
    }

    static Object toBson(DocumentNode node) {
        if (node instanceof ArrayNode) {
            List<Object> elements = new ArrayList<>();
            for (DocumentNode element : ((ArrayNode) node).getElements()) {
                elements.add(toBson(element));
            }
            return elements;
        }
        if (node instanceof ObjectNode) {
            Document document = new Document();
            for (DocumentNode child : ((ObjectNode) node).getChildList()) {
                document.append(child.getName(), toBson(child));
            }
            return document;
        }
        return node.getValue();
    }

    /**
     * A document or embedded document as indented JSON, any other value as its JSON literal.
     */
    static String toJson(DocumentNode node, JsonMode mode) {
        Object value = toBson(node);
        if (value instanceof Document) {
            return ((Document) value).toJson(JsonWriterSettings.builder().outputMode(mode).indent(true).build());
        }
        String json = new Document("v", value).toJson(JsonWriterSettings.builder().outputMode(mode).build());
        // toJson writes {"v": <value>}; the wrapper is cut off again
        return json.substring(6, json.length() - 1);
    }

    /**
     * Documents from JSON text: one document, or an array of them. Shell forms such as
     * ObjectId("...") are read too.
     */
    static List<Document> parseDocuments(String json) {
        String text = json.trim();
        if (text.startsWith("[")) {
            return Document.parse("{\"d\": " + text + "}").getList("d", Document.class);
        }
        List<Document> documents = new ArrayList<>();
        documents.add(Document.parse(text));
        return documents;
    }

    /**
     * A table column's header, the same on screen and in a copied table: its path below the
     * level, or its own name for the level's own values.
     */
    static String header(TableLevel level, TableColumn column) {
        String header = column.getPath().toPathString(level.getPath());
        return header.isEmpty() ? column.getPath().getName() : header;
    }

    /**
     * The text of a row's cell under the column, empty when the row lacks it.
     */
    static String cellText(TableLevel level, DocumentNode row, TableColumn column) {
        DocumentNode value = level.valueAt(row, column);
        return value == null ? "" : displayValue(value);
    }

    static String displayValue(DocumentNode node) {
        if (node instanceof ArrayNode) {
            return "[ " + node.getChildList().size() + " elements ]";
        }
        if (node instanceof ObjectNode) {
            return node.toString();
        }
        return displayValue(node.getValue());
    }

    private static String displayValue(Object value) {
        if (value instanceof ObjectId) {
            return "ObjectId(\"" + value + "\")";
        }
        if (value instanceof Date) {
            return ((Date) value).toInstant().toString();
        }
        return String.valueOf(value);
    }

    static String typeName(DocumentNode node) {
        if (node instanceof ArrayNode) {
            return "Array";
        }
        if (node instanceof ObjectNode) {
            return node instanceof RootDocument ? "Document" : "Object";
        }
        Object value = node.getValue();
        if (value instanceof Integer) {
            return "Int32";
        }
        if (value instanceof Long) {
            return "Int64";
        }
        return value == null ? "Null" : value.getClass().getSimpleName();
    }
}
