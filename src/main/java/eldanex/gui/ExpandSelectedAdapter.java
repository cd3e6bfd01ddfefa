package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import app.utils.docsview.DocsView;

/**
 * Expands the selection in the docs view for the builder's connection. The view is looked up again
 * on every click.
 */
class ExpandSelectedAdapter extends SelectionAdapter {

   final MainMenuBuilder menuBuilder;

   ExpandSelectedAdapter(final MainMenuBuilder aMenuBuilder) {
      super();
      menuBuilder = aMenuBuilder; 
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      // run expand selected in the docs view composite, if it is active
      final DocsView docsView =  menuBuilder.appWindow
                                  .getDocsView(menuBuilder.connection);
      if (docsView != null) {
         docsView.expandSelected();
      }//end if
   }//end widgetSelected
   
}//end ExpandSelectedAdapter
