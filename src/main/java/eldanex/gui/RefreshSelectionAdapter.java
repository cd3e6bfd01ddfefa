/*
 * Selection listener that calls refresh on the target fixed at construction for each selection,
 * ignoring the event's details.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshSelectionAdapter extends SelectionAdapter {

   final RefreshableView target;

   RefreshSelectionAdapter(final RefreshableView aTarget) {
      super();
      target = aTarget;
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      target.refresh();
   }//end widgetSelected

}//end RefreshSelectionAdapter
