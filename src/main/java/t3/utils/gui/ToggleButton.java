package t3.utils.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A push button that stays pressed until pressed again.
 */
public class ToggleButton extends Button {
    public ToggleButton(Composite parent) {
        super(parent, SWT.TOGGLE);
    }

    @Override
    protected void checkSubclass() {
        // Button refuses subclasses unless this check is lifted; only the style is changed here.
    }
}
