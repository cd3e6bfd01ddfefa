package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocsView;

/**
 * This class is a command that runs the remove document action of the
 * active docs view.
 *
 */
class DocsViewSelectionAdapter extends SelectionAdapter {

   final MainMenuBuilder menuBuilder;

   DocsViewSelectionAdapter(final MainMenuBuilder aMenuBuilder) {
      super();
      menuBuilder = aMenuBuilder;
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      // Looked up again on every click for the builder's current connection, so it follows
      // whichever docs view is open at that moment.
      final DocsView docsView
               = menuBuilder.appWindow.getDocsView(menuBuilder.connection);

      // run only if the docs view composite is active
      if (docsView != null) {
         docsView.pressRemoveDocument();
      }
   }//end widgetSelected

}//end DocsViewSelectionAdapter
