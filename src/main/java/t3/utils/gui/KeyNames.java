package t3.utils.gui;

import org.eclipse.swt.SWT;
import org.eclipse.jface.bindings.keys.KeyStroke;

/**
 * Human-readable names of SWT accelerators, such as "Ctrl+Shift+C".
 */
public final class KeyNames {

    private KeyNames() {
    }

    public static String format(int accelerator) {
        return KeyStroke.getInstance(accelerator & SWT.MODIFIER_MASK, accelerator & SWT.KEY_MASK).format();
    }
}
