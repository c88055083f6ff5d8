/*
 * Opens a confirmation dialog for saving a cropped image when invoked, ignoring its argument. The
 * title comes from the fragment's resources and the message from the cancel button's context, and
 * both dialog actions are built for the same fragment and image index. The only difference between
 * the two branches is the id passed through to both actions.
 */
package unnamed;

import android.widget.Button;

import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.CropImageFragment;
import club.miletor.android.blocks.imageblockutils.ImageCropSkipStateAction;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CropSaveConfirmHandler implements Function1 {
   public final byte id;
   public final CropImageFragment fragment;
   public final Button uiCancel;
   public final int index;

   public CropSaveConfirmHandler(CropImageFragment fragment, Button uiCancel, int index, byte id) {
      this.id = id;
      this.fragment = fragment;
      this.uiCancel = uiCancel;
      this.index = index;
   }

   @Override
   public final Object invoke(Object view) {
      switch (this.id) {
         case 0: {
            CropImageFragment fragment = this.fragment;
            Button uiCancel = this.uiCancel;
            int index = this.index;
            String title = fragment.getString(R.string.memory_details_Important_title);
            String message = uiCancel.getContext().getString(R.string.crop_image_save_tips);
            // Both actions are built with id 0 here; the default branch below builds them with id
            // 1.
            PopupDialogManage.showAlertDialog(title, message, new CropImageStepFunction(fragment, index, (byte)0), new ImageCropSkipStateAction(fragment, index, (byte)0));
            // Unit.INSTANCE is the Kotlin no-value result that a Function1 must return.
            return Unit.INSTANCE;
         }
         default: {
            CropImageFragment fragment = this.fragment;
            Button uiCancel = this.uiCancel;
            int index = this.index;
            String title = fragment.getString(R.string.memory_details_Important_title);
            String message = uiCancel.getContext().getString(R.string.crop_image_save_tips);
            PopupDialogManage.showAlertDialog(title, message, new CropImageStepFunction(fragment, index, (byte)1), new ImageCropSkipStateAction(fragment, index, (byte)1));
            return Unit.INSTANCE;
         }
      }
   }
}
