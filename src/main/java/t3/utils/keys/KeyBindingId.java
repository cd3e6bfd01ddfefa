/*
 * Default keys of the Document menu items; KeyBindings.assign reads each constant's accelerator.
 * MOD1 is Ctrl on Windows and Linux and Command on macOS, and MOD2 is Shift, so the view item uses
 * Ctrl+Shift+J.
 */
package t3.utils.keys;

import org.eclipse.swt.SWT;

/**
 * Keys of the Document menu items, assigned each time the menu opens.
 */
public enum KeyBindingId {
    MAIN_MENU_DOCUMENT_EDIT_VALUE(SWT.MOD1 | 'e'),
    MAIN_MENU_DOCUMENT_REMOVE_FIELD(SWT.DEL),
    MAIN_MENU_DOCUMENT_RENAME_FIELD(SWT.F2),
    MAIN_MENU_DOCUMENT_ADD_FIELD(SWT.INSERT),
    MAIN_MENU_DOCUMENT_VIEW_DOCUMENT(SWT.MOD1 | SWT.MOD2 | 'j'),
    MAIN_MENU_DOCUMENT_EDIT_DOCUMENT(SWT.MOD1 | 'j'),
    MAIN_MENU_DOCUMENT_REMOVE_DOCUMENT(SWT.MOD1 | SWT.DEL),
    MAIN_MENU_DOCUMENT_REMOVE_MULTIPLE_DOCUMENTS(SWT.MOD1 | SWT.MOD2 | SWT.DEL);

    final int accelerator;

    KeyBindingId(int accelerator) {
        this.accelerator = accelerator;
    }
}
