/*
 * Tests CollationOptionsComposite in a new SWT shell per test. It covers how the check box enables
 * the option rows, how the rows build the document that change listeners receive and
 * getValidatedDocument returns, how setCollationDocument sanitizes incoming fields, quote
 * stripping, and the state that create saves and restores for the same parameters. The helpers
 * find a row's combo by its label text and fire Selection by hand, because setting a selection in
 * code sends no event. Every value the composite reports is appended to changes, so a test can
 * read the first or the latest one.
 */
package eldanex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CollationOptionsCompositeTest {

	private Shell shell;
	/**
	 * JUnit 4 makes a new test instance for each test method, so this list starts empty in every
	 * test.
	 */
	private final List<Optional> changes = new ArrayList<>();

	@Before
	public void setUp() {
		// Disposing this shell in tearDown also disposes every composite the test built on it.
		shell = new Shell(Display.getDefault());
	}

	@After
	public void tearDown() {
		shell.dispose();
	}

	private CollationOptionsComposite composite(Runnable aFocus) {
		CollationOptionsComposite result = CollationOptionsComposite.create(shell, SWT.NONE, aFocus);
		// Each value the composite reports is recorded, so changes.get(0) is the first change
		// after creation.
		result.addChangeListener(o -> changes.add((Optional) o));
		return result;
	}

	/** The combo beside the row label that starts with aLabel. */
	private static Combo combo(CollationOptionsComposite aComposite, String aLabel) {
		// Expects the second child to be a grid of label and combo pairs, so the loop steps by two
		// and takes the cell after a label. The match is a case-insensitive prefix, so
		// "case-first" finds a label that merely begins with that text.
		Control[] cells = ((Composite) aComposite.getChildren()[1]).getChildren();
		for (int i = 0; i < cells.length; i += 2) {
			if (((Label) cells[i]).getText().toLowerCase().startsWith(aLabel.toLowerCase())) {
				return (Combo) cells[i + 1];
			}
		}
		throw new AssertionError(aLabel);
	}

	private static void choose(Combo aCombo, String anItem) {
		aCombo.select(aCombo.indexOf(anItem));
		// Combo.select sends no Selection event, so the listeners are notified explicitly, as a
		// user's choice would notify them.
		aCombo.notifyListeners(SWT.Selection, null);
	}

	@Test
	public void checkBoxAndRowsBuildTheValidatedDocument() {
		// A one-element array lets the lambda count how often the focus callback runs.
		int[] focus = { 0 };
		CollationOptionsComposite composite = composite(() -> focus[0]++);
		assertFalse(combo(composite, "strength").getEnabled());
		assertEquals(Optional.empty(), composite.getValidatedDocument());

		// setSelection alone fires nothing, so Selection is sent to make the composite react to
		// the tick. The tick enables the rows, marks the composite dirty, calls the focus callback
		// once and reports a locale-only document.
		composite.customCollationButton.setSelection(true);
		composite.customCollationButton.notifyListeners(SWT.Selection, null);
		assertTrue(combo(composite, "strength").getEnabled());
		assertTrue(composite.isDirty());
		assertEquals(1, focus[0]);
		assertEquals(Optional.of(new Document("locale", "en")), changes.get(0));

		choose(combo(composite, "locale"), "French (fr)");
		choose(combo(composite, "strength"), "2 (secondary)");
		choose(combo(composite, "numeric"), "true");
		// Choosing "upper" and then "(not set)" removes caseFirst again. The expected document
		// therefore has only locale fr, strength as the integer 2 and numericOrdering true.
		choose(combo(composite, "case-first"), "upper");
		choose(combo(composite, "case-first"), "(not set)");
		Document expected = new Document("locale", "fr").append("strength", 2).append("numericOrdering", true);
		assertEquals(Optional.of(expected), changes.get(changes.size() - 1));
		assertEquals(Optional.of(expected), composite.getValidatedDocument());

		// A value that sanitizing would drop or change fails the integrity check.
		composite.collationDocument.put("locale", "'fr'");
		assertEquals(Optional.empty(), composite.getValidatedDocument());
		composite.collationDocument.put("locale", "xx");
		assertEquals(Optional.empty(), composite.getValidatedDocument());
	}

	@Test
	public void setCollationDocumentKeepsOnlySanitizedFields() {
		CollationOptionsComposite composite = composite(null);
		// Traced: the doubly quoted locale becomes "de", strength 9 is dropped, the quotes around
		// 'lower' are removed, "bogus" is dropped, backwards false is kept and the unknown key is
		// dropped. A non-null document also ticks the box and enables the rows.
		composite.setCollationDocument(new Document("locale", "\"'de'\"").append("strength", 9)
				.append("caseFirst", "'lower'").append("alternate", "bogus").append("backwards", false)
				.append("unknown", 1));
		Document expected = new Document("locale", "de").append("caseFirst", "lower").append("backwards", false);
		assertEquals(Optional.of(expected), changes.get(0));
		assertTrue(composite.customCollationButton.getSelection());
		assertTrue(combo(composite, "alternate").getEnabled());
		assertEquals("German (de)", combo(composite, "locale").getText());
		assertEquals("(not set)", combo(composite, "strength").getText());
		assertEquals("lower", combo(composite, "case-first").getText());
		assertEquals("false", combo(composite, "backwards").getText());

		// Null reports an empty Optional, unticks the box, disables the rows and resets the locale
		// combo to English.
		composite.setCollationDocument(null);
		assertEquals(Optional.empty(), changes.get(1));
		assertFalse(composite.customCollationButton.getSelection());
		assertFalse(combo(composite, "locale").getEnabled());
		assertEquals("English (en)", combo(composite, "locale").getText());
	}

	@Test
	public void stripQuotesRemovesOuterQuotesOnly() {
		// Nested outer pairs are removed one after another, but an apostrophe inside the text
		// stays.
		assertEquals("en", CollationOptionsComposite.stripQuotes("\"'en'\""));
		assertEquals("it's", CollationOptionsComposite.stripQuotes("'it's'"));
	}

	@Test
	public void stateIsSavedAndRestoredForTheSameParameters() {
		// The same Runnable instance is passed each time, so that create is called with identical
		// parameters.
		Runnable focus = () -> { };
		CollationOptionsComposite first = composite(focus);
		// While the first composite is alive, create with the same shell, style and focus returns
		// that same instance.
		assertSame(first, CollationOptionsComposite.create(shell, SWT.NONE, focus));
		first.setCollationDocument(new Document("locale", "fr").append("strength", 3));
		choose(combo(first, "max-variable"), "space");
		first.dispose();

		// After dispose, create builds a new composite and restores the tick, the enabled rows,
		// the combo texts and the document, including maxVariable.
		CollationOptionsComposite second = CollationOptionsComposite.create(shell, SWT.NONE, focus);
		assertNotSame(first, second);
		assertTrue(second.customCollationButton.getSelection());
		assertTrue(combo(second, "max-variable").getEnabled());
		assertEquals("3 (tertiary)", combo(second, "strength").getText());
		assertEquals(Optional.of(new Document("locale", "fr").append("strength", 3).append("maxVariable", "space")),
				second.getValidatedDocument());

		// Other parameters have no saved state.
		CollationOptionsComposite other = CollationOptionsComposite.create(shell, SWT.BORDER, focus);
		assertFalse(other.customCollationButton.getSelection());
	}
}
