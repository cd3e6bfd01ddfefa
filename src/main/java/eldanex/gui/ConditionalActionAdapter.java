/*
 * Menu selection handler that reads a boolean setting at click time and calls onSettingEnabled
 * when it is true, otherwise onSettingDisabled.
 */
package eldanex.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

import t3.utils.settings.BooleanSetting;

class ConditionalActionAdapter extends SelectionAdapter {

   final MenuHandler menuHandler;
   final BooleanSetting condition;

   ConditionalActionAdapter(final MenuHandler aMenuHandler,
                            final BooleanSetting aCondition) {
      super();
      menuHandler = aMenuHandler;
      condition = aCondition;
   }//end constructor

   @Override
   public void widgetSelected(SelectionEvent se) {
      // A null setting value counts as false and takes the disabled branch.
      if ((condition.getValue() != null)
         && condition.getValue()) {
         menuHandler.onSettingEnabled();
      } else {
         menuHandler.onSettingDisabled();
      }//end if/else
   }//end widgetSelected

}//end ConditionalActionAdapter
