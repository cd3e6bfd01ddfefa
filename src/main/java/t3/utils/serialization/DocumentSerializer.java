package t3.utils.serialization;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

import app.utils.document.ArrayNode;
import app.utils.document.DocumentNode;
import app.utils.document.ObjectNode;

/**
 * Writes a node's value as JSON text (the BSON library's relaxed extended JSON), so that text
 * searches see objects, arrays, field names and values as the user reads them.
 */
public class DocumentSerializer {

    public String serialize(DocumentNode node) {
        String json = new Document("v", toBson(node)).toJson();
        // toJson writes {"v": <value>}; the wrapper is cut off again
        return json.substring(6, json.length() - 1);
    }

    private Object toBson(DocumentNode node) {
        if (node instanceof ArrayNode arrayNode) {
            List<Object> elements = new ArrayList<>();
            for (DocumentNode element : arrayNode.getElements()) {
                elements.add(toBson(element));
            }
            return elements;
        }
        if (node instanceof ObjectNode objectNode) {
            Document document = new Document();
            for (DocumentNode child : objectNode.getChildList()) {
                document.append(child.getName(), toBson(child));
            }
            return document;
        }
        return node.getValue();
    }
}
