package document.report;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.scene.layout.Region;

/**
 * One chart of a section: how to make it, how to store its image, and the action that places the
 * stored image in the document (null while there is no image).
 */
public class ChartTask {
	Supplier<Optional<? extends Region>> chartSupplier;
	Function<byte[], Runnable> renderer;
	volatile Runnable action;
}
