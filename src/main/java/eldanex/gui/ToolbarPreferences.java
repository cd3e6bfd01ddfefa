package eldanex.gui;

import t3.utils.toolbar.MainToolbar;

/**
 * I am responsible for encapsulating the preferences of how the toolbar
 * should appear.
 *
 */
public class ToolbarPreferences {

   /**
    * Shared by the whole application; large icons with icons shown is the starting state.
    */
   static                 ToolbarIconSize       iconSize           = ToolbarIconSize.LARGE_ICONS;
   static                 boolean  showIcons          = true;

   private static final int ICONS_ON_PADDING = 37;
   private static final int ICONS_OFF_PADDING = 17;

   /**
    * Returns the size of the toolbar based on the show/no icons option and the
    * icon size.
    *
    * @return extent of toolbar.
    */
   static int getToolbarExtent() {
      // The icon size plus padding: 37 when icons are shown, 17 when hidden. For an icon size of
      // 24 this gives 61 or 41.
      return iconSize.getSize()
               + (showIcons ? ICONS_ON_PADDING : ICONS_OFF_PADDING);
   }//getToolbarExtent

   /**
    * Indicates whether the toolbar will show icons.
    *
    * @return true or false depending on whether the toolbar will show
    * icons.
    */
   public static boolean isIconsShown() {
      return showIcons;
   }//end isIconsShown

   /**
    * Indicates whether the icon size is set to NO_ICONS.
    *
    * @return true if no icons should be shown, false otherwise.
    */
   public static boolean isNoIcons() {
      return iconSize == ToolbarIconSize.NO_ICONS;
   }//end isNoIcons

   /**
    * Returns whether toolbar icons are hidden.
    *
    * @return true if the icons are hidden, false otherwise.
    */
   static boolean isIconsHidden() {
      return showIcons == false;
   }//end isIconsHidden

   /**
    * Sets the icon size for the toolbar and updates the toolbar. Ignored
    * while the icon size is NO_ICONS and icons are hidden.
    *
    * @param aIconSize icon size for the toolbar.
    */
   static void setIconSize(final ToolbarIconSize aIconSize) {
      // While NO_ICONS is combined with hidden icons, the size cannot change until icons are shown
      // again.
      if (isNoIcons()
               && isIconsHidden()) {
         return;
      }//end if

      iconSize = aIconSize;

      MainToolbar.getInstance().setIconSize(aIconSize.getSize());
      MainToolbar.getInstance().relayout();
   }//end setIconSize

   /**
    * Sets the flag to show or hide the icons in the main toolbar and updates
    * the toolbar. Hiding is ignored if icon size set to NO_ICONS.
    *
    * @param aShowIcons flag to show/no the icons in the main toolbar.
    */
   static void setShowIcons(boolean aShowIcons) {
      // Icons cannot be hidden while the size is NO_ICONS. The static flag changes before the
      // toolbar is told, so getToolbarExtent already sees the new value during relayout.
      if (aShowIcons == false
               && isNoIcons()) {
         return;
      }//end if

      showIcons = aShowIcons;

      MainToolbar.getInstance().setShowIcons(aShowIcons);
      MainToolbar.getInstance().relayout();
   }//end setShowIcons

}//end ToolbarPreferences
