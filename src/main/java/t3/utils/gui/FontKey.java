package t3.utils.gui;

import org.eclipse.swt.SWT;

/**
 * The program's named fonts, each derived from the system font.
 */
public enum FontKey {
  DIALOG_TITLE_MAIN_FONT(3, SWT.BOLD),
  DIALOG_TITLE_DESCRIPTION_FONT(0, SWT.NORMAL);

  final int heightDelta;
  final int style;

  FontKey(int heightDelta, int style) {
    this.heightDelta = heightDelta;
    this.style = style;
  }
}
