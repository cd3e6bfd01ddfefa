package eldanex.gui;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * One main window for the GUI tests, with settings and licence state in a scratch folder.
 */
final class WindowFixture {
    static Path home;
    static AnalyticsHolder window;

    static {
        try {
            home = Files.createTempDirectory("nimbus-test");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("nimbus.home", home.toString());
        System.setProperty("nimbus.policy", home.resolve("policy.properties").toString());
    }

    private WindowFixture() {
    }

    static AnalyticsHolder window() {
        if (window == null || window.getShell().isDisposed()) {
            window = new AnalyticsHolder(Display.getDefault());
        }
        return window;
    }

    /**
     * Answers the next dialog with this title by closing it (no, cancel); [0] tells whether it came.
     */
    static boolean[] dismissLater(String title) {
        boolean[] seen = { false };
        Display display = Display.getDefault();
        display.timerExec(300, new Runnable() {
            @Override
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (title.equals(shell.getText())) {
                        seen[0] = true;
                        shell.close();
                        return;
                    }
                }
                display.timerExec(100, this);
            }
        });
        return seen;
    }

    static Menu menu(String title) {
        for (MenuItem item : window.getShell().getMenuBar().getItems()) {
            if (item.getText().replace("&", "").equals(title)) {
                return item.getMenu();
            }
        }
        return null;
    }

    /**
     * The item whose label, without mnemonics and shortcut, is this text; null if there is none.
     */
    static MenuItem item(Menu menu, String text) {
        for (MenuItem item : menu.getItems()) {
            if (item.getText().split("\t")[0].replace("&", "").equals(text)) {
                return item;
            }
        }
        return null;
    }

    static void click(MenuItem item) {
        item.notifyListeners(SWT.Selection, new Event());
    }

    static void show(Menu menu) {
        menu.notifyListeners(SWT.Show, new Event());
    }
}
