package t3.utils.shortcuts;

import org.eclipse.swt.SWT;

/**
 * Keys of the Edit menu items. They are set only while the menu is open, so the same keys keep
 * working in text fields otherwise.
 */
public enum ShortcutId {
    MAIN_MENU_EDIT_COPY_VALUE_AS_TEXT(SWT.MOD1 | 'c'),
    MAIN_MENU_EDIT_COPY_VALUE(SWT.MOD1 | SWT.MOD3 | 'c'),
    MAIN_MENU_EDIT_COPY_FIELD(SWT.MOD1 | SWT.MOD2 | 'c'),
    MAIN_MENU_EDIT_COPY_PATH(SWT.MOD1 | SWT.MOD2 | SWT.MOD3 | 'c'),
    MAIN_MENU_EDIT_COPY_DOCUMENT(SWT.MOD1 | SWT.MOD2 | 'd'),
    MAIN_MENU_EDIT_PASTE_DOCUMENTS(SWT.MOD1 | 'v');

    final int accelerator;

    ShortcutId(int accelerator) {
        this.accelerator = accelerator;
    }
}
