/*
 * Selection listener that runs a caller-supplied Runnable on each selection, on the thread that
 * delivers the event, which in SWT is the UI thread.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RunnableSelectionAdapter extends SelectionAdapter {

   final MenuHandler menuHandler;
   final Runnable action;

   RunnableSelectionAdapter(final MenuHandler aMenuHandler,
                            final Runnable aRunnable) {
      super();
      menuHandler = aMenuHandler;
      action = aRunnable;
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      // The event is not passed on, so the action cannot see which widget was selected.
      action.run();
   }//end widgetSelected

}//end RunnableSelectionAdapter
