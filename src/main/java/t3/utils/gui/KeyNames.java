package t3.utils.gui;

import org.eclipse.swt.SWT;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.SWTKeySupport;

/**
 * Human-readable names of SWT accelerators, as the platform writes them, such as "Ctrl+Shift+C".
 */
public final class KeyNames {

    private KeyNames() {
    }

    public static String format(int accelerator) {
        return SWTKeySupport.getKeyFormatterForPlatform()
                .format(KeyStroke.getInstance(accelerator & SWT.MODIFIER_MASK, accelerator & SWT.KEY_MASK));
    }
}
