package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A selection adapter that executes the app window's window command.
 *
 */
class AppWindowCommandAdapter extends SelectionAdapter {

   final MenuHandler menuHandler;

   AppWindowCommandAdapter(final MenuHandler aMenuHandler) {
      super();
      menuHandler = aMenuHandler;
   }//end constructor

   /**
    * Runs the app window's window command on every selection, whatever the event holds.
    */
   @Override
   public void widgetSelected(SelectionEvent se) {
      menuHandler.appWindow.executeWindowCommand();
   }//end widgetSelected

}//end AppWindowCommandAdapter
