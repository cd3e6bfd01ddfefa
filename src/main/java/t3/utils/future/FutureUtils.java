package t3.utils.future;

import java.util.concurrent.CompletableFuture;

/**
 * Ends a future from the thread that did its work. A future that is already done, e.g.
 * cancelled, stays as it is.
 */
public class FutureUtils {

  public static <T> boolean complete(CompletableFuture<T> future, T value) {
    return future.complete(value);
  }

  public static boolean fail(CompletableFuture<?> future, Throwable error) {
    return future.completeExceptionally(error);
  }
}
