package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocsView;

/**
 * This class is a command that calls the opDone method from the DocsView class.
 *
 */
class OpDoneSelectionAdapter extends SelectionAdapter {

   final MainMenuBuilder menuBuilder;

   OpDoneSelectionAdapter(final MainMenuBuilder aMenuBuilder) {
      super();
      menuBuilder = aMenuBuilder; 
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      // Looked up on every click for the builder's current connection. A null view means none is
      // open, and the click is ignored.
      final DocsView docsView =  menuBuilder.appWindow.getDocsView(menuBuilder.connection);
      if (docsView != null) {
         docsView.opDone();
      }//end if
   }//end widgetSelected
   
}//end OpDoneSelectionAdapter
