package eldanex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bson.Document;

import com.mongodb.client.model.Filters;

import app.utils.docsview.DocsView;
import app.utils.document.DocumentNode;
import app.utils.document.RootDocument;

/**
 * Base of the Document menu actions: they change the selected node's document as stored on the
 * server and write it back whole, then the documents view loads again.
 */
abstract class DocumentAction extends DataAction {

	DocumentAction(MainMenuBuilder aBuilder, String aTitle) {
		super(aBuilder, aTitle);
	}

	DocsView view() {
		return require(window().getDocsView(builder.connection), "a document");
	}

	DocumentNode selected() {
		return require(view().getSelectedNode(), "one field or value");
	}

	/** The document that holds aNode, read again from the server. */
	Document stored(DocumentNode aNode) {
		return require(view().getCollection().find(Filters.eq("_id", aNode.getRoot().getKeyValue())).first(),
				"a document that still exists");
	}

	void save(Document aDocument) {
		view().getCollection().replaceOne(Filters.eq("_id", aDocument.get("_id")), aDocument);
		view().apply(true);
	}

	/** Field names and array indexes from the document down to aNode. */
	static List<String> path(DocumentNode aNode) {
		return aNode instanceof RootDocument ? List.of() : aNode.getPathNames();
	}

	/** The object or array that aPath leads to in aDocument. */
	static Object resolve(Object aContainer, List<String> aPath) {
		Object value = aContainer;
		for (String name : aPath) {
			value = value instanceof List ? ((List<?>) value).get(Integer.parseInt(name)) : ((Map<?, ?>) value).get(name);
		}
		return value;
	}

	/** The object or array holding aNode in aDocument. */
	static Object parent(Document aDocument, DocumentNode aNode) {
		List<String> path = path(aNode);
		return resolve(aDocument, path.subList(0, path.size() - 1));
	}

	static void put(Object aContainer, String aName, Object aValue) {
		if (aContainer instanceof List) {
			((List<Object>) aContainer).set(Integer.parseInt(aName), aValue);
		} else {
			((Document) aContainer).put(aName, aValue);
		}
	}

	/** Renames a field in place, keeping the order of the fields. */
	static void rename(Document anObject, String anOld, String aNew) {
		List<Map.Entry<String, Object>> fields = new ArrayList<>(anObject.entrySet());
		anObject.clear();
		fields.forEach(field -> anObject.put(field.getKey().equals(anOld) ? aNew : field.getKey(), field.getValue()));
	}
}
