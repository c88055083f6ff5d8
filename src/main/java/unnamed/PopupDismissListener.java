/*
 * Dismiss listener for a popup shown by a BlocksListFragment. When the popup closes it sets the
 * fragment's popupWindow field to null, whatever the type code, so the fragment stops holding the
 * closed window.
 */
package unnamed;

import android.widget.PopupWindow;

import club.miletor.android.blocks.BlocksListFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   // every value clears the fragment's popup reference
   public final byte type;
   /**
    * The fragment whose popupWindow field is cleared; it must not be null, or onDismiss throws.
    */
   public final BlocksListFragment fragment;

   public PopupDismissListener(BlocksListFragment fragment, byte type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss() {
      byte type = this.type;
      BlocksListFragment fragment = this.fragment;
      switch(type) {
      case 0:
         fragment.popupWindow = null;
         return;
      case 1:
         fragment.popupWindow = null;
         return;
      case 2:
         fragment.popupWindow = null;
         return;
      default:
         fragment.popupWindow = null;
      }
   }
}
