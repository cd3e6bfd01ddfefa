/*
 * Selection listener that forwards every selection to the handler's runMenuAction and ignores the
 * event's details.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MenuActionAdapter extends SelectionAdapter {

   final MenuHandler menuHandler;

   MenuActionAdapter(final MenuHandler aMenuHandler) {
      super();
      menuHandler = aMenuHandler;
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      menuHandler.runMenuAction();
   }//end widgetSelected

}//end MenuActionAdapter
