package t3.utils.gui.fx.render;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;

import javax.imageio.ImageIO;

import org.eclipse.swt.widgets.Composite;

/**
 * Renders JavaFX scenes to PNG bytes, one at a time. GTK allows a single event loop per process,
 * so JavaFX runs embedded on the SWT display thread (as FXCanvas does); each render is posted on
 * its own there, and the window keeps handling its events between two charts.
 */
public class ThrottledExecutor {
  private static boolean fxStarted;

  private final Composite parent;
  private CompletableFuture<?> last = CompletableFuture.completedFuture(null);

  public ThrottledExecutor(Composite parent) {
    this.parent = parent;
    parent.getDisplay().syncExec(ThrottledExecutor::startFx);
  }

  private static void startFx() {
    if (fxStarted) return;
    System.setProperty("javafx.embed.isEventThread", "true");
    Platform.setImplicitExit(false);
    Platform.startup(() -> {});
    fxStarted = true;
  }

  /**
   * Renders the scene after the ones submitted before; completes with null when there is no scene.
   * Once the owner is done (e.g. cancelled) the render is cancelled, and it fails once the parent
   * is disposed.
   */
  public CompletableFuture<byte[]> submit(Supplier<Optional<Scene>> sceneSupplier, CompletableFuture<?> owner) {
    CompletableFuture<byte[]> result = new CompletableFuture<>();
    last.whenComplete((x, t) -> Platform.runLater(() -> {
      try {
        if (owner.isDone()) {
          result.cancel(false);
        } else if (parent.isDisposed()) {
          throw new IllegalStateException("The view of the report was closed before its charts were rendered.");
        } else {
          result.complete(sceneSupplier.get().map(ThrottledExecutor::toPng).orElse(null));
        }
      } catch (Throwable e) {
        result.completeExceptionally(e);
      }
    }));
    last = result;
    return result;
  }

  /** Takes a snapshot of the scene as PNG bytes; runs on the JavaFX application thread. */
  public static byte[] toPng(Scene scene) {
    WritableImage image = scene.snapshot(null);
    int width = (int) image.getWidth();
    int height = (int) image.getHeight();
    int[] pixels = new int[width * height];
    image.getPixelReader().getPixels(0, 0, width, height, PixelFormat.getIntArgbInstance(), pixels, 0, width);
    BufferedImage buffered = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    buffered.setRGB(0, 0, width, height, pixels, 0, width);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(buffered, "png", out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return out.toByteArray();
  }
}
