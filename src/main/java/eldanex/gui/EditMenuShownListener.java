/*
 * Sets the Edit menu's enablement, labels and accelerators each time it is shown, based on the
 * documents view or data viewer for the current connection. While the task panel is busy, the
 * items are disabled and nothing else is set up. Otherwise every item is re-enabled first and then
 * each group (copy, copy value/field/path, copy document, paste) is disabled or relabelled from
 * the selection state. Accelerators are attached while the menu is visible and cleared again when
 * it is hidden.
 */
package eldanex.gui;

import static t3.utils.shortcuts.ShortcutId.MAIN_MENU_EDIT_COPY_DOCUMENT;
import static t3.utils.shortcuts.ShortcutId.MAIN_MENU_EDIT_COPY_FIELD;
import static t3.utils.shortcuts.ShortcutId.MAIN_MENU_EDIT_COPY_PATH;
import static t3.utils.shortcuts.ShortcutId.MAIN_MENU_EDIT_COPY_VALUE;
import static t3.utils.shortcuts.ShortcutId.MAIN_MENU_EDIT_COPY_VALUE_AS_TEXT;
import static t3.utils.shortcuts.ShortcutId.MAIN_MENU_EDIT_PASTE_DOCUMENTS;
import static t3.utils.shortcuts.Shortcuts.setAccelerator;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import t3.eldanex.gui.viewer.DataViewer;
import app.utils.docsview.DocumentsView;
import app.utils.docsview.SelectionState;
import t3.utils.gui.AppMenuItem;

/**
 * <ul>
 * <li>{@code Copy} entry can have "&Copy", "Copy Selected Items" or "Copy
 * Value As Text" text</li>
 * <li>{@code Copy Field} entry can have "Copy &Field" text</li>
 * </ul>
 *
 */
class EditMenuShownListener extends MenuAdapter {
    final Menu menu;
    /**
     * Item passed to both the busy-state disable and the accelerator clearing as the one handled
     * separately from the rest of the menu.
     */
    final AppMenuItem fallbackItem;
    final MenuItem copyTextItem, 
    copyValueItem,
    copyFieldItem,
    copyPathItem,
     copyDocumentItem,
      pasteDocumentsItem;
    final MainMenuBuilder mainWindow;

    EditMenuShownListener(MainMenuBuilder mainWindow, Menu menu, AppMenuItem fallbackItem, MenuItem copyTextItem,
            MenuItem copyValueItem, MenuItem copyFieldItem, MenuItem copyPathItem, MenuItem copyDocumentItem,
            MenuItem pasteDocumentsItem) {
        this.mainWindow = mainWindow;
        this.menu = menu;
        this.fallbackItem = fallbackItem;
        this.copyTextItem = copyTextItem;
        this.copyValueItem = copyValueItem;
        this.copyFieldItem = copyFieldItem;
        this.copyPathItem = copyPathItem;
        this.copyDocumentItem = copyDocumentItem;
        this.pasteDocumentsItem = pasteDocumentsItem;
    }

    @Override
    public void menuShown(MenuEvent e) {
        // While a task runs, items are disabled through setMenuItemsEnabled with fallbackItem
        // handed over, and the method returns before any text or accelerator is set.
        if (mainWindow.appWindow.getTaskPanel().isBusy()) {
            MainMenuBuilder.setMenuItemsEnabled(menu, false, new MenuItem[] { fallbackItem });
            return;
        }

        // Every item is re-enabled first, so a disable from an earlier showing never carries over;
        // the steps below only switch items off or relabel them.
        MainMenuBuilder.setMenuItemsEnabled(menu, true, new MenuItem[0]);
        {
            DocumentsView docsView = mainWindow.appWindow.getDocumentsView(mainWindow.connection);
            // Default selection state for when no documents view exists; it then decides the Copy
            // Document and Paste items on its own.
            SelectionState selectionState = new SelectionState(true);
            final boolean canPaste;
            if (docsView != null) {
                selectionState = docsView.getSelectionState();
                canPaste = docsView.canPaste();
            } else
                canPaste = false;
            DataViewer dataViewer = mainWindow.appWindow.getDataViewer(mainWindow.connection);
            // Copy/Copy Value As Text
            setAccelerator(copyTextItem, MAIN_MENU_EDIT_COPY_VALUE_AS_TEXT);
            // The first matching case sets the label: text selection gives "&Copy", a selected
            // field "&Copy Value As Text", selected items "&Copy Selected Items". A disabled item
            // keeps whatever text it last had.
            if (docsView != null) {
                if (docsView.hasTextSelection())
                    copyTextItem.setText("&Copy");
                else if (selectionState.isFieldSelected())
                    copyTextItem.setText("&Copy Value As Text");
                else if (selectionState.areItemsSelected())
                    copyTextItem.setText("&Copy Selected Items");
                else
                    copyTextItem.setEnabled(false);
            } else if (dataViewer != null)
                copyTextItem.setText("&Copy");
            else
                copyTextItem.setEnabled(false);
            // Copy Value/Copy Field/Copy Path
            setAccelerator(copyValueItem, MAIN_MENU_EDIT_COPY_VALUE);
            setAccelerator(copyFieldItem, MAIN_MENU_EDIT_COPY_FIELD);
            setAccelerator(copyPathItem, MAIN_MENU_EDIT_COPY_PATH);
            // The value, field and path items stay enabled only when a documents view has a field
            // selected and no text selection; for example, a field selection with no text selected
            // leaves all three on under "Copy &Field".
            if (docsView != null) {
                if (docsView.hasTextSelection()) {
                    copyFieldItem.setText("Copy &Field");
                    copyFieldItem.setEnabled(false);
                    copyValueItem.setEnabled(false);
                    copyPathItem.setEnabled(false);
                } else if (selectionState.isFieldSelected())
                    copyFieldItem.setText("Copy &Field");
                else {
                    copyFieldItem.setEnabled(false);
                    copyValueItem.setEnabled(false);
                    copyPathItem.setEnabled(false);
                }
            } else {
                copyFieldItem.setEnabled(false);
                copyValueItem.setEnabled(false);
                copyPathItem.setEnabled(false);
            }
            // Copy Document
             setAccelerator(copyDocumentItem,MAIN_MENU_EDIT_COPY_DOCUMENT);
             // A single selected document takes precedence over several; with neither, the item is
             // disabled.
             if (selectionState.isDocumentSelected())
             copyDocumentItem.setText("Copy &Document");
             else if (selectionState.areDocumentsSelected())
             copyDocumentItem.setText("Copy Selected &Documents");
             else
             copyDocumentItem.setEnabled(false);
             // Paste Document(s)
             setAccelerator(pasteDocumentsItem, MAIN_MENU_EDIT_PASTE_DOCUMENTS);
             // Paste needs both a selection state that supports paste and a documents view
             // reporting canPaste; with no documents view canPaste is false, so the item stays
             // disabled.
             if (selectionState.supportsPaste())
             pasteDocumentsItem.setEnabled(canPaste);
             else
             pasteDocumentsItem.setEnabled(false);
        }
    }

    /**
     * Accelerators are cleared when the menu closes, keeping fallbackItem apart, so the shortcuts
     * set during menuShown do not remain active.
     */
    public void menuHidden(MenuEvent e) {
        MainMenuBuilder.clearAccelerators(menu, new MenuItem[] { fallbackItem });
    }
}
