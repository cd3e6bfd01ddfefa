package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This class is a command that runs the connection operations.
 *
 */
class ConnectionOperationsAdapter extends SelectionAdapter {

   final MainMenuBuilder menuBuilder;

   ConnectionOperationsAdapter(final MainMenuBuilder aMenuBuilder) {
      super();
      menuBuilder = aMenuBuilder;
   }//end constructor

   /**
    * Starts the app window's connection operations on every selection, whatever the event holds.
    */
   @Override
   public void widgetSelected(SelectionEvent se) {
      menuBuilder.appWindow.runConnectionOperations();
   }//end widgetSelected

}//end ConnectionOperationsAdapter
