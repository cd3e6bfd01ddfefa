package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.connman.model.Connection;

/**
 * This class is a command that passes the given connection to the app
 * window.
 *
 */
class ConnectionSelectionAdapter extends SelectionAdapter {
   
   final MenuHandler menuHandler;
   final Connection connection;

   ConnectionSelectionAdapter(final MenuHandler aMenuHandler,
                              final Connection aConnection) {
      super();
      menuHandler = aMenuHandler;
      connection = aConnection;
   }//end constructor
   
   @Override
   public void widgetSelected(SelectionEvent se) {
      // The connection is fixed when the adapter is built, so each menu entry always opens its own
      // connection.
      menuHandler.appWindow.openConnection(connection);
   }//end widgetSelected
   
}//end ConnectionSelectionAdapter
