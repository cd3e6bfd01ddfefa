/*
 * Builds a panel with a "Use custom collation" check box above nine labelled drop-down rows, and
 * keeps a BSON collation document that change listeners receive as a validated Optional. Instances
 * come from create, which first asks StatefulWidget.restore for one and builds a fresh one only
 * when that yields null. saveState writes out the check box flag and each row's selected index,
 * and the private state constructor reads them back. setCollationDocument filters input through
 * sanitize, then refreshes the widgets and notifies listeners.
 */
package eldanex.gui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.bson.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.pmw.tinylog.Logger;

import t3.eldanex.gui.helpers.collation.CollationAlternate;
import t3.eldanex.gui.helpers.collation.CollationCaseFirst;
import t3.eldanex.gui.helpers.collation.CollationLocales;
import t3.eldanex.gui.helpers.collation.CollationMaxVariable;
import t3.eldanex.gui.helpers.collation.CollationStrength;
import t3.utils.layout.GridDataBuilder;
import t3.utils.layout.GridLayoutBuilder;
import t3.utils.layout.WidgetUtils;
import t3.utils.state.CreationParameters;
import t3.utils.state.StatefulWidget;
import t3.utils.state.WidgetState;

public final class CollationOptionsComposite
extends Composite implements StatefulWidget {

   /**
    * Two-column grid that holds every row's label and combo; the width methods scan its children,
    * and they size only the Label and Combo children.
    */
   private final Composite optionsComposite;

   /**
    * Rows in display order, stored as a raw list and cast to List<CollationOptionRow> wherever it
    * is iterated.
    */
   private final List  rows;
   final         Button customCollationButton;

   /**
    * Run by notifyFocus; null when the widget is built through the public two-argument
    * constructor.
    */
   private final Runnable overallFocus;

   /**
    * Decides whether rows are enabled and whether getValidatedDocument returns anything; set by
    * setCollationDocument and by state restoration.
    */
   boolean             useCustomCollation = false;

   /**
    * One instance for the widget's whole life: setCollationDocument clears and refills it rather
    * than replacing it, so every holder of this reference sees the new content.
    */
   final Document      collationDocument  = new Document();

   /**
    * Each receives the Optional from getValidatedDocument on every notifyChangeListeners call; as
    * a HashSet it gives no call order, and adding the same listener twice has no effect.
    */
   private final Set changeListeners = new HashSet();
   /**
    * Runnables that push field values back into widgets; runRefreshCallbacks runs them after
    * setCollationDocument changes the flag in code rather than through a click.
    */
   final Set refreshCallbacks = new HashSet();

   private boolean dirty;

   private static final String NAME = "CollationOptionsComposite";

   public static CollationOptionsComposite create(Composite aParent,
                                                  int aStyle,
                                                  Runnable aOverallFocus){
      // if this composite already exists - just return it
      CreationParameters creationVariables = new CreationParameters("parent", aParent,
                                            "style", aStyle, 
                                            "overallFocus", aOverallFocus);
      
      // The key is the parent, the style and the focus callback; a null result means no saved
      // instance matched, so a new one is built below.
      CollationOptionsComposite result = (CollationOptionsComposite) StatefulWidget
         .restore(CollationOptionsComposite.class, creationVariables);

      // if not - create it
      if (result == null){
         result = new CollationOptionsComposite(aParent, aStyle, aOverallFocus);
         // initState is called only on newly built instances; restored ones take their values in
         // the state constructor instead.
         result.initState();
      }
      
      return result;
   }

   public CollationOptionsComposite(final Composite  aParent,
                                    final int        aStyle) {
      // Without a focus callback, notifyFocus does nothing for widgets built this way.
      this(aParent, aStyle, null);
   }

   private CollationOptionsComposite(final Composite  aParent,
                                     final int        aStyle,
                                     final Runnable   aOverallFocus) {
      super(aParent, aStyle);
      overallFocus = aOverallFocus;
      setLayout(GridLayoutBuilder.create().margins(0, 8).numColumns(2)
                           .build());

      customCollationButton = WidgetUtils.createCheckBox(this);
      customCollationButton.setText("Use custom collation");
      customCollationButton.setLayoutData(GridDataBuilder.create().grab(true, false)
                                            .span(2, 1).build());
      customCollationButton.addFocusListener(new CollationFocusListener(this));
      customCollationButton.addSelectionListener(new TableSelectionListener(this));

      optionsComposite = new Composite(this, SWT.NONE);
      // Added after the table selection listener, and SWT notifies listeners in the order they
      // were added, so that listener always reacts to a click first.
      customCollationButton.addSelectionListener(new CustomCollationChangeListener(this));
      // Mirrors useCustomCollation into the check box and the row enablement when the flag was
      // changed in code, since no selection event fires in that case.
      refreshCallbacks.add((Runnable) () -> {
         customCollationButton.setSelection(useCustomCollation);
         updateRowsEnabled();
      });
      optionsComposite.setLayoutData(GridDataBuilder.create().grab(true, false)
                                        .span(2, 1).build());
      optionsComposite.setLayout(GridLayoutBuilder.create().margins(20, 5).numColumns(2).build());
      rows = new LinkedList();
      
      // Each row gets this composite, the options grid as its parent, a label, keys and a map from
      // drop-down text to value.
      CollationOptionRow localeRow
         = new CollationOptionRow(this, optionsComposite, "Locale:", "locale",
                      CollationLocales.LOCALES, "locale");
      CollationOptionRow strengthRow
         = new CollationOptionRow(this, optionsComposite, "Strength:", "strength",
                      CollationStrength.getStrengthMapForDropDownOptions(),
                      "strength");
      CollationOptionRow caseLevelRow
         = new CollationOptionRow(this, optionsComposite, "Use Case-Level:", "caseLevel",
                      createBooleanOptions(), "caseLevel");
      CollationOptionRow caseFirstRow
         = new CollationOptionRow(this, optionsComposite, "Case-First:", "caseFirst",
                      CollationCaseFirst.getCaseFirstMapForDropdown(),
                      "caseFirst");
      CollationOptionRow numericOrderingRow
         = new CollationOptionRow(this, optionsComposite, "Numeric Ordering:", "numericOrdering",
                      createBooleanOptions(), "numericOrdering");
      CollationOptionRow alternateRow
         = new CollationOptionRow(this, optionsComposite, "Alternate:", "alternate",
                      CollationAlternate.getAlternateMapForDropdown(),
                      "alternate");
      CollationOptionRow maxVariableRow
         = new CollationOptionRow(this, optionsComposite, "Max-Variable:", "maxVariable",
                      CollationMaxVariable.getMaxVariableMapForDropDown(),
                      "maxVariable");
      CollationOptionRow backwardsRow
         = new CollationOptionRow(this, optionsComposite, "Backwards:", "backwards",
                      createBooleanOptions(), "backwards");
      CollationOptionRow normalizationRow
         = new CollationOptionRow(this, optionsComposite, "Normalization:", "normalization",
                      createBooleanOptions(), "normalization");

      // Insertion order sets the order used for enabling, saving and restoring; the saved params
      // are keyed by row key, so they do not depend on this order.
      rows.add(localeRow);
      rows.add(strengthRow);
      rows.add(caseLevelRow);
      rows.add(caseFirstRow);
      rows.add(numericOrderingRow);
      rows.add(alternateRow);
      rows.add(maxVariableRow);
      rows.add(backwardsRow);
      rows.add(normalizationRow);
      
      // useCustomCollation is still false here, so every row starts disabled until the check box
      // or restored state turns it on.
      updateRowsEnabled();
   }
   
   /**
    * Touches only the rows, never the check box, so a check box disabled by disable or
    * setAllEnabled stays disabled.
    */
   final void updateRowsEnabled() {
      for (CollationOptionRow row : (List<CollationOptionRow>) rows) {
         row.setEnabled(this.useCustomCollation);
      }//end for
   }//updateRowsEnabled

   /**
    * Runs the full constructor with the saved creation parameters first, so all widgets exist
    * before the saved flag and selections are laid over them.
    */
   private CollationOptionsComposite(final CompositeState aState, final CreationParameters someParameters) {
      this((Composite) someParameters.get("parent"),
           (int) someParameters.get("style"),
           (Runnable) someParameters.get("overallFocus"));

      // An absent flag keeps the default false.
      if (aState.get("useCustomCollation") != null) {
         useCustomCollation = (boolean) aState.get("useCustomCollation");
      }//end if

      // Version 1 state restores the combos through the registered-control mechanism, keyed by row
      // key; any other version reads the collationParams map that saveState writes.
      if (aState.getVersion() == 1) {
         rows.forEach((Consumer<CollationOptionRow>) (row -> {
            registerControl(row.combo, row.key);
         }));
         restoreRegisteredControls();
      } else {
         restoreParams(aState);
      }//end if/else

      // Needed because the constructor ran with the default flag; this syncs the check box and
      // rows with the restored value.
      customCollationButton.setSelection(useCustomCollation);
      updateRowsEnabled();
   }

   final void markDirty() {
      this.dirty = true;
   }

   /**
    * Selects each row's saved index, or index 0 when its key is missing; for example {strength: 2}
    * selects the third strength entry and the first entry of every other row.
    */
   void restoreParams(final CompositeState aState) {
      Map collationParams = (Map) aState.get("collationParams");
      if (collationParams != null) {
         ((List<CollationOptionRow>) rows).stream().forEach(row -> {
            row.combo.select((collationParams.get(row.key) != null)
                        ? (int) collationParams.get(row.key) : 0);
            // SWT's Combo.select raises no selection event, so one is fired by hand to let the
            // row's own listeners react to the restored index.
            row.combo.notifyListeners(SWT.Selection, null);//trigger a change
         });//end forEach
      }//end if
   }//restoreParams

   final void notifyFocus() {
      if (this.overallFocus != null) {
         this.overallFocus.run();
      }//end if
   }//notifyFocus

   /**
    * Choices for yes/no rows in insertion order: "(not set)" maps to an empty string, then false
    * and true map to Boolean values.
    */
   private Map createBooleanOptions() {
      Map options = new LinkedHashMap();
      options.put("(not set)", "");
      options.put("false", false);
      options.put("true", true);
      return options;
   }//createBooleanOptions

   /**
    * Gets the collation document as entered by the user and, if it equals
    * its sanitized form, wraps the collation document in an Optional and
    * returns it.  Otherwise, or if no custom collation is used, it returns
    * an empty Optional.
    * @return the validated collation document or an empty Optional
    */
   public Optional getValidatedDocument() {
      // Both sides go through a JSON round trip, so only what sanitize changes can differ; for
      // example {"locale": "'fr'"} sanitizes to {"locale": "fr"}, fails the comparison, and yields
      // an empty Optional, and so does an unlisted locale that sanitize drops.
      if (this.useCustomCollation) {
         Document unsanitizedDocument = Document.parse(this.collationDocument.toJson());
         if (!unsanitizedDocument.equals(Document.parse(this.sanitize(unsanitizedDocument).toJson()))) {
            Logger.error("Integrity test for collation document serialization failed.");
            return Optional.empty();
         }//end if

         // Returns the parsed copy rather than collationDocument itself, so changes a listener
         // makes do not reach the widget's field.
         return Optional.of(unsanitizedDocument);
      } else {
         return Optional.empty();
      }//end if/else
   }//getValidatedDocument

   private void runRefreshCallbacks() {
      this.refreshCallbacks.forEach((Consumer<Runnable>) Runnable::run);
   }//runRefreshCallbacks

   /**
    * Validates once and passes the same Optional to every listener; while custom collation is off,
    * each listener gets an empty Optional.
    */
   final void notifyChangeListeners() {
      final Optional document = this.getValidatedDocument();
      this.changeListeners.forEach((Consumer<Consumer>) (consumer -> {
         consumer.accept(document);
      }));
   }//notifyChangeListeners

   /**
    * Only markDirty sets this flag, and it only ever sets it to true.
    */
   public boolean isDirty() {
      return this.dirty;
   }//isDirty

   public void addChangeListener(Consumer aListener) {
      this.changeListeners.add(aListener);
   }//addChangeListener

   /**
    * Null turns custom collation off and leaves the document empty; anything else turns it on and
    * stores only the sanitized entries. State notice, widget refresh and listener notification
    * then run in that order, so the widgets already show the new flag when listeners are told.
    */
   public void setCollationDocument(Document aCollationDocument) {
      this.collationDocument.clear();
      if (aCollationDocument != null) {
         this.useCustomCollation = true;
         this.collationDocument.putAll(this.sanitize(aCollationDocument));
      } else {
         this.useCustomCollation = false;
      }//end if/else
      this.notifyStateChanged();
      this.runRefreshCallbacks();
      this.notifyChangeListeners();
   }//setCollationDocument

   /**
    * StringUtils.strip removes any run of single or double quotes from both ends, so "'en'"
    * becomes en and "\"'a" becomes a; null stays null.
    */
   public static String stripQuotes(String aSource) {
      return StringUtils.strip(aSource, "'\"");
   }//stripQuotes

   /**
    * Builds a new document from recognised keys only, using Document's typed getters; strings lose
    * their surrounding quotes and must pass their lookup, while booleans are copied without a
    * check. A missing key is skipped, but a key holding another type makes the getter's cast throw
    * a ClassCastException.
    */
   private Document sanitize(final Document aDocument) {
      final Document result = new Document();

      Optional.ofNullable(aDocument.getString("locale"))
              .ifPresent((String value) -> {
                 final String stripped = stripQuotes(value);
                 // Checks the map's values, not its display keys, so only the stored locale code
                 // is accepted.
                 if (CollationLocales.LOCALES.containsValue(stripped)) {
                    result.put("locale", stripped);
                 }//end if
              });

      Optional.ofNullable(aDocument.getInteger("strength"))
              .ifPresent((Integer value) -> {
                 // Integers are not stripped of quotes; only a strength that CollationStrength
                 // recognises is kept.
                 if (CollationStrength.hasStrength(value)) {
                    result.put("strength", value);
                 }//end if
              });

      Optional.ofNullable(aDocument.getString("caseFirst"))
              .ifPresent((String value) -> {
                 String val = stripQuotes(value);
                 if (CollationCaseFirst.hasCaseFirst(val)) {
                    result.put("caseFirst", val);
                 }
              });



      // Any Boolean passes through unchanged; none of the four boolean options has a lookup.
      Optional.ofNullable(aDocument.getBoolean("caseLevel"))
              .ifPresent((Boolean flag) -> {
                 result.put("caseLevel", flag);
              });

      Optional.ofNullable(aDocument.getBoolean("numericOrdering"))
              .ifPresent((Boolean flag) -> {
                 result.put("numericOrdering", flag);
              });

      Optional.ofNullable(aDocument.getString("alternate"))
              .ifPresent((String value) -> {
                 String val = stripQuotes(value);
                 if (CollationAlternate.hasAlternate(val)) {
                    result.put("alternate", val);
                 }
              });

      Optional.ofNullable(aDocument.getString("maxVariable"))
              .ifPresent((String value) -> {
                 String val = stripQuotes(value);
                 if (CollationMaxVariable.hasMaxVariable(val)) {
                    result.put("maxVariable", val);
                 }//end if
              });

      Optional.ofNullable(aDocument.getBoolean("backwards"))
              .ifPresent((Boolean flag) -> {
                 result.put("backwards", flag);
              });

      Optional.ofNullable(aDocument.getBoolean("normalization"))
              .ifPresent((Boolean flag) -> {
                 result.put("normalization", flag);
              });

      return result;
   }//sanitize

   /**
    * Widest preferred label and widest preferred combo, each at SWT.DEFAULT size. Meant to line
    * up several of these composites through setLabelAndComboWidths. Gives {0, 0} when there are no
    * children.
    */
   public int[] getLabelAndComboWidths() {
      int[] widths = { 0, 0 };
      for (Control control : this.optionsComposite.getChildren()){
         if (control instanceof Label) {
            widths[0] = Math.max(widths[0], control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
         } else if (control instanceof Combo) {
            widths[1] = Math.max(widths[1], control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
         }//end if
      }//end for
      return widths;
   }//getLabelAndComboWidths

   /**
    * Hints set here replace each child's existing layout data and take effect on the next layout;
    * feeding in element-wise maxima of several panels, for example {60,120} and {80,100} giving
    * {80,120}, lines up their columns.
    */
   public void setLabelAndComboWidths(int[] aWidthArray) {
      for (Control control : this.optionsComposite.getChildren()){
         if (control instanceof Label) {
            control.setLayoutData(GridDataBuilder.create()
                                        .hint(aWidthArray[0], SWT.DEFAULT)
                                        .build());
         } else if (control instanceof Combo) {
            control.setLayoutData(GridDataBuilder.create()
                                        .grab(true, false)
                                        .hint(aWidthArray[1], SWT.DEFAULT)
                                        .build());
         }//end if
      }//end for
   }//setLabelAndComboWidths

   /**
    * Same as the combo half of setLabelAndComboWidths; labels keep their current layout data.
    */
   public void setComboWidth(int aComboWidth) {
      for (Control control : this.optionsComposite.getChildren()){
         if (control instanceof Combo) {
            control.setLayoutData(GridDataBuilder.create()
                  .grab(true, false)
                  .hint(aComboWidth, SWT.DEFAULT)
                  .build());
         }//end if
      }//end for
   }//setComboWidth


   /**
    * Disables the check box and every row whatever useCustomCollation says; a later
    * updateRowsEnabled can re-enable rows but never the check box.
    */
   public void disable() {
      this.customCollationButton.setEnabled(false);
      for (CollationOptionRow row : (List<CollationOptionRow>) this.rows) {
         row.setEnabled(false);
      }//end for
   }//disable

   /**
    * Passing true enables every row even while useCustomCollation is false, until the next
    * updateRowsEnabled call.
    */
   public void setAllEnabled(boolean aIsEnabled) {
      this.customCollationButton.setEnabled(aIsEnabled);
      for (CollationOptionRow row : (List<CollationOptionRow>) this.rows) {
         row.setEnabled(aIsEnabled);
      }//end for
   }//setAllEnabled

   public static String getSubordinateStateKey() {
      return "collationOptionsComposite";
   }//getSubordinateStateKey

   /**
    * Stores selection indices, not values, so reordering a row's choice map changes what a saved
    * index selects.
    */
   public Map getCollationParams() {
      final Map params = new HashMap();
      ((List<CollationOptionRow>) this.rows).stream().forEach((row) -> {
         params.put(row.key, row.getSelectionIndex());
      });//end forEach
      return params;
   }//getCollationParams

   /**
    * Writes the same two keys that are read back: the flag by the state constructor and the index
    * map by restoreParams.
    */
   public final CompositeState saveState() {
      final CompositeState state = new CompositeState();
      state.put("useCustomCollation", this.useCustomCollation);
      state.put("collationParams", this.getCollationParams());
      return state;
   }//saveState
   
   /**
    * Delegates to saveState, so StatefulWidget persistence and direct callers get the same
    * snapshot.
    */
   @Override
   public WidgetState getState(){
      return saveState();
   }//getState
}//CollationOptionsComposite
