/*
 * Configures the Documents menu each time it opens: it enables every item, then narrows labels,
 * enablement and key bindings to what the active docs view's document state and selection allow,
 * and it clears accelerators when the menu closes. With no docs view for the builder's connection,
 * it uses a default DocumentState(true) with no selection, so every item that depends on a
 * selection ends up disabled.
 */
package eldanex.gui;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import app.utils.docsview.DocsView;
import app.utils.docsview.DocumentState;
import t3.utils.keys.KeyBindingId;
import t3.utils.keys.KeyBindings;
import t3.utils.layout.WidgetUtils;

/**
 * A menuShown method implemented by this adapter configures the Documents menu.
 *
 */
class DocumentMenuShownAdapter extends MenuAdapter {

   /**
    * Item references are fixed at construction; menuShown changes their text, enablement and
    * bindings in place on every open.
    */
   final Menu menu;
   final MenuItem removeDocumentItem,
           removeFieldItem,
           editDocumentItem,
           viewDocumentItem,
           addFieldItem,
           renameFieldItem,
           editValueItem;
   final MainMenuBuilder menuBuilder;

   /**
    * Constructs a new instance of this class with the given builder and fills
    * all parameters.
    *
    * @param aMenuBuilder parental menu builder.
    * @param aMenu the Documents menu.
    * @param aRemoveDocumentItem Remove Document menu item.
    * @param aRemoveFieldItem Remove Field menu item.
    * @param aEditDocumentItem Edit Document menu item.
    * @param aViewDocumentItem View Document menu item.
    * @param aAddFieldItem Add Field menu item.
    * @param aRenameFieldItem Rename Field menu item.
    * @param aEditValueItem Edit Value/Type menu item.
    */
   DocumentMenuShownAdapter(final MainMenuBuilder aMenuBuilder,
                            final Menu aMenu,
                            final MenuItem aRemoveDocumentItem,
                            final MenuItem aRemoveFieldItem,
                            final MenuItem aEditDocumentItem,
                            final MenuItem aViewDocumentItem,
                            final MenuItem aAddFieldItem,
                            final MenuItem aRenameFieldItem,
                            final MenuItem aEditValueItem) {
      super();
      menuBuilder = aMenuBuilder;
      menu = aMenu;
      removeDocumentItem = aRemoveDocumentItem;
      removeFieldItem = aRemoveFieldItem;
      editDocumentItem = aEditDocumentItem;
      viewDocumentItem = aViewDocumentItem;
      addFieldItem = aAddFieldItem;
      renameFieldItem = aRenameFieldItem;
      editValueItem = aEditValueItem;
   }//end constructor

   @Override
   public void menuShown(MenuEvent me) {
      // Enables everything first, so items this handler never touches stay usable; the handled
      // items are then switched off below as needed.
      MainMenuBuilder.setMenuItemsEnabled(menu, true);

      final DocsView docsView
              = menuBuilder.appWindow.getDocsView(menuBuilder.connection);
      // Used only when no docs view is open for this connection; hasSelections then stays false.
      DocumentState docState
              = new DocumentState(true);
      boolean hasSelections = false;
      if (docsView != null) {
         docState = docsView.getDocumentState();
         hasSelections = docsView.hasSelection();
      }//end if

      // The remove item is relabelled by mode: a single document, several selected items, or
      // disabled; only the multi-item branch leaves removeFieldItem without a key binding here.
      if (docState.canDeleteDocument()) {
         removeDocumentItem.setText("De&lete Document");
         KeyBindings
                 .assign(removeDocumentItem, KeyBindingId.MAIN_MENU_DOCUMENT_REMOVE_DOCUMENT);
         removeDocumentItem.setEnabled(hasSelections);
         KeyBindings
              .assign(removeFieldItem, KeyBindingId.MAIN_MENU_DOCUMENT_REMOVE_FIELD);
      } else if (docState.canDeleteSelectedItems()) {
         removeDocumentItem.setText("Delete Se&lected Items");
         KeyBindings.assign(removeDocumentItem,
                KeyBindingId.MAIN_MENU_DOCUMENT_REMOVE_MULTIPLE_DOCUMENTS);
         removeDocumentItem.setEnabled(hasSelections);
      } else {
         KeyBindings
                 .assign(removeDocumentItem, KeyBindingId.MAIN_MENU_DOCUMENT_REMOVE_DOCUMENT);
         removeDocumentItem.setEnabled(false);
         KeyBindings
              .assign(removeFieldItem, KeyBindingId.MAIN_MENU_DOCUMENT_REMOVE_FIELD);
      }//end if/else

      editDocumentItem.setEnabled(docState.canEditDocument() && hasSelections);
      KeyBindings
              .assign(editDocumentItem, KeyBindingId.MAIN_MENU_DOCUMENT_EDIT_DOCUMENT);
      viewDocumentItem.setEnabled(docState.canViewDocument());
      KeyBindings
              .assign(viewDocumentItem, KeyBindingId.MAIN_MENU_DOCUMENT_VIEW_DOCUMENT);
      // Enabled by selection first, then relabelled by the first capability that holds; if none
      // holds, the item is disabled and keeps its previous text.
      WidgetUtils
              .setEnabled(addFieldItem, hasSelections);
      KeyBindings
              .assign(addFieldItem, KeyBindingId.MAIN_MENU_DOCUMENT_ADD_FIELD);
      if (docState.canAddFieldValue()) {

         WidgetUtils
              .setText(addFieldItem, "&Add Field/Value...");
      } else if (docState.canAddElement()) {

         WidgetUtils
              .setText(addFieldItem, "&Add Element...");
      } else if (docState.canAddColumn()) {

         WidgetUtils
              .setText(addFieldItem, "&Add Field (Column)...");
      } else {
         WidgetUtils
              .setEnabled(addFieldItem, false);
      }//end if/else

      // Shows a field or an element label when removal is allowed; when it is disabled, the
      // previous text is kept.
      if (docState.canRemoveField()) {

         WidgetUtils
              .setEnabled(removeFieldItem, hasSelections);
         WidgetUtils
              .setText(removeFieldItem, "Re&move Field");
      } else if (docState.canRemoveElement()) {

         WidgetUtils
              .setEnabled(removeFieldItem, hasSelections);
         WidgetUtils
              .setText(removeFieldItem, "Re&move Element");
      } else {
         WidgetUtils
              .setEnabled(removeFieldItem, false);
      }//end if/else

      // Needs both the rename capability and a selection.
      WidgetUtils
              .setEnabled(renameFieldItem, (docState.canRenameField() && hasSelections));
      KeyBindings
              .assign(renameFieldItem, KeyBindingId.MAIN_MENU_DOCUMENT_RENAME_FIELD);
      KeyBindings
              .assign(editValueItem, KeyBindingId.MAIN_MENU_DOCUMENT_EDIT_VALUE);
      // Switches between editing an existing value and adding a new one; both need a selection,
      // and otherwise the item is disabled with its old label.
      if (docState.canEditValue()) {

         WidgetUtils
              .setEnabled(editValueItem, hasSelections);
         WidgetUtils
              .setText(editValueItem, "&Edit Value / Type...");
      } else if (docState.canAddValue()) {

         WidgetUtils
              .setEnabled(editValueItem, hasSelections);
         WidgetUtils
              .setText(editValueItem, "Add N&ew Value...");
      } else {
         WidgetUtils
              .setEnabled(editValueItem, false);
      }//end if/else
   }//end menuShown

   /**
    * Accelerators cleared here come back on the next open, because menuShown reassigns them
    * through KeyBindings.assign.
    */
   public void menuHidden(MenuEvent me) {
      MainMenuBuilder.clearAccelerators(menu);
   }//end menuHidden

}//end DocumentMenuShownAdapter
