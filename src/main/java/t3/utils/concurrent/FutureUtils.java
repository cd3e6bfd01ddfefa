package t3.utils.concurrent;

import java.util.concurrent.Future;

import org.eclipse.swt.widgets.Widget;

/**
 * Ties a widget to the background work it started, so the widget can tell while that work runs.
 */
public class FutureUtils {

  private static final String BUSY_KEY = FutureUtils.class.getName() + ".busy";

  /**
   * Marks the widget busy until the future is done.
   */
  public static void setBusy(Widget widget, Future<?> future) {
    widget.setData(BUSY_KEY, future);
  }

  public static boolean isBusy(Widget widget) {
    Future<?> future = (Future<?>) widget.getData(BUSY_KEY);
    return future != null && !future.isDone();
  }
}
