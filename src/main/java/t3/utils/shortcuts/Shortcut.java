package t3.utils.shortcuts;

import org.eclipse.swt.SWT;

/**
 * Keys of the actions shared by lists and trees, first the one menus show.
 */
public enum Shortcut {
  GENERAL_REMOVE_ITEM(SWT.DEL);

  private final int[] accelerators;

  Shortcut(int... accelerators) {
    this.accelerators = accelerators;
  }

  public int getFirstAccelerator() {
    return accelerators[0];
  }
}
