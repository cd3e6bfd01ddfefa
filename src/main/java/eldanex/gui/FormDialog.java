package eldanex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonParseException;
import org.bson.json.JsonWriterSettings;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import t3.utils.layout.GridDataBuilder;
import t3.utils.layout.GridLayoutBuilder;

/**
 * The small input dialog of the Database, Collection, Index, Document and GridFS items: labelled
 * fields (a line of text, a JSON text or a choice), and for new collections and indexes the
 * collation options. JSON fields must parse before OK closes the dialog.
 */
final class FormDialog extends Dialog {

	private static final JsonWriterSettings JSON = JsonWriterSettings.builder().outputMode(JsonMode.RELAXED)
			.indent(true).build();

	private final String title;
	private final List<String> labels = new ArrayList<>();
	/** Per field: its initial text, or the items of a choice. */
	private final List<Object> contents = new ArrayList<>();
	private final List<Boolean> jsonFields = new ArrayList<>();
	/** The JSON fields that take a document only. */
	private final List<Integer> documentFields = new ArrayList<>();
	private final List<Control> controls = new ArrayList<>();
	private String[] values;
	private boolean withCollation;
	private Document initialCollation;
	private CollationOptionsComposite collationComposite;
	private Optional<Document> collation = Optional.empty();

	FormDialog(Shell aShell, String aTitle) {
		super(aShell);
		title = aTitle;
	}

	FormDialog text(String aLabel, String anInitial) {
		return add(aLabel, anInitial, false);
	}

	/** A JSON value of any kind: document, array or plain value. */
	FormDialog json(String aLabel, String anInitial) {
		return add(aLabel, anInitial, true);
	}

	FormDialog document(String aLabel, String anInitial) {
		documentFields.add(labels.size());
		return json(aLabel, anInitial);
	}

	FormDialog choice(String aLabel, List<String> someItems) {
		return add(aLabel, someItems, false);
	}

	/** Adds the collation options, set from aDocument unless it is null. */
	FormDialog collation(Document aDocument) {
		withCollation = true;
		initialCollation = aDocument;
		return this;
	}

	private FormDialog add(String aLabel, Object aContent, boolean aJson) {
		labels.add(aLabel);
		contents.add(aContent);
		jsonFields.add(aJson);
		return this;
	}

	/**
	 * The entered values in field order, or null when cancelled.
	 */
	String[] ask() {
		return open() == OK ? values : null;
	}

	/** The validated collation document; empty when custom collation is off. */
	Optional<Document> getCollation() {
		return collation;
	}

	@Override
	protected void configureShell(Shell aShell) {
		super.configureShell(aShell);
		aShell.setText(title);
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite aParent) {
		Composite area = (Composite) super.createDialogArea(aParent);
		area.setLayout(GridLayoutBuilder.create().numColumns(2).build());
		for (int i = 0; i < labels.size(); i++) {
			new Label(area, SWT.NONE).setText(labels.get(i));
			Control control;
			if (contents.get(i) instanceof List) {
				Combo combo = new Combo(area, SWT.READ_ONLY);
				combo.setItems(((List<String>) contents.get(i)).toArray(new String[0]));
				combo.select(0);
				control = combo;
			} else {
				Text text = new Text(area, jsonFields.get(i) ? SWT.BORDER | SWT.MULTI | SWT.V_SCROLL : SWT.BORDER);
				text.setText(contents.get(i) == null ? "" : (String) contents.get(i));
				control = text;
			}
			control.setLayoutData(GridDataBuilder.create().grab(true, jsonFields.get(i))
					.hint(360, jsonFields.get(i) ? 140 : -1).build());
			controls.add(control);
		}
		if (withCollation) {
			collationComposite = new CollationOptionsComposite(area, SWT.NONE);
			collationComposite.setLayoutData(GridDataBuilder.create().grab(true, false).span(2, 1).build());
			if (initialCollation != null) {
				collationComposite.setCollationDocument(initialCollation);
			}
		}
		return area;
	}

	@Override
	protected void okPressed() {
		String[] entered = new String[controls.size()];
		for (int i = 0; i < entered.length; i++) {
			Control control = controls.get(i);
			entered[i] = control instanceof Combo ? ((Combo) control).getText() : ((Text) control).getText();
			if (jsonFields.get(i)) {
				try {
					if (!(parse(entered[i]) instanceof Document) && documentFields.contains(i)) {
						throw new JsonParseException("is not a JSON object");
					}
				} catch (RuntimeException e) {
					MessageDialog.openError(getShell(), title, labels.get(i) + " " + e.getMessage());
					return;
				}
			}
		}
		values = entered;
		if (collationComposite != null) {
			collation = collationComposite.getValidatedDocument();
		}
		super.okPressed();
	}

	/**
	 * Parses any JSON value in the shell's extended JSON: a document, an array (as a List) or a
	 * plain value.
	 */
	static Object parse(String aJson) {
		Document wrapper = Document.parse("{\"v\": " + aJson + "\n}");
		if (!wrapper.containsKey("v")) {
			throw new JsonParseException("is empty");
		}
		return wrapper.get("v");
	}

	static String toJson(Object aValue) {
		if (aValue instanceof Document) {
			return ((Document) aValue).toJson(JSON);
		}
		String wrapped = new Document("v", aValue).toJson(JSON);
		return wrapped.substring(wrapped.indexOf(':') + 1, wrapped.lastIndexOf('}')).trim();
	}
}
