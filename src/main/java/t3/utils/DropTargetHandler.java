package t3.utils;

import java.util.function.Consumer;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Control;

/**
 * Makes a control take files dropped on it: the callback gets their paths (String[]). Files are
 * always copied, never moved.
 */
public class DropTargetHandler extends DropTargetAdapter {
  protected final Consumer callback;

  public DropTargetHandler(Control target, Consumer callback) {
    this.callback = callback;
    DropTarget dropTarget = new DropTarget(target, DND.DROP_COPY | DND.DROP_DEFAULT);
    dropTarget.setTransfer(FileTransfer.getInstance());
    dropTarget.addDropListener(this);
  }

  @Override
  public void dragOver(DropTargetEvent event) {
    event.detail = DND.DROP_COPY;
  }

  @Override
  public void drop(DropTargetEvent event) {
    if (event.data instanceof String[]) {
      callback.accept(event.data);
    }
  }
}
