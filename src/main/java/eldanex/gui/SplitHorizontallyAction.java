/*
 * Reuses the vertical split with SWT.VERTICAL, so the second view goes below.
 */
package eldanex.gui;

import org.eclipse.swt.SWT;

class SplitHorizontallyAction extends SplitVerticallyAction {

    SplitHorizontallyAction(MainMenuBuilder builder) {
        super(builder);
    }

    @Override
    int orientation() {
        return SWT.VERTICAL;
    }
}
