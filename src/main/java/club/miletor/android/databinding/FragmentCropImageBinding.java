/*
 * Holds typed references to the views of the crop-image layout so callers don't repeat lookups.
 * The inflate overloads build the tree from fragment_crop_image and hand its root to bind. bind
 * looks up each required child by id, then either constructs the binding or reports the first id
 * it could not find. Callers reach the root through getRoot, and the buttons, mark layout and
 * pinch image view through the public fields.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.view.PinchImageView;

import unnamed.CoroutineGuard;

public final class FragmentCropImageBinding implements ViewBinding {
   /**
    * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so the
    * layout's top element must be one.
    */
   public final ConstraintLayout rootView;

   public final Button backButton;

   public final Button finishButton;

   public final FrameLayout markLayout;

   public final Button nextButton;

   public final PinchImageView pinchImageView;

   public final Button upButton;

   public FragmentCropImageBinding(ConstraintLayout rootView, Button backButton,
       Button finishButton, FrameLayout markLayout, Button nextButton,
       PinchImageView pinchImageView, Button upButton) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.finishButton = finishButton;
      this.markLayout = markLayout;
      this.nextButton = nextButton;
      this.pinchImageView = pinchImageView;
      this.upButton = upButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the root is returned detached and the caller attaches it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here and the root is added by hand below, so bind receives
      // the layout root rather than the parent; when attachToParent is true, parent must not be
      // null.
      View root = inflater.inflate(R.layout.fragment_crop_image, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentCropImageBinding bind(@NonNull View rootView) {
      // id is set before each lookup, so after a break it still holds the id that failed. Checks
      // run in this order: if backButton exists but finishButton does not, finishButton is the one
      // reported.
      int id;
      missingId: {
         id = R.id.backButton;
         Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
         if (backButton == null) {
            break missingId;
         }

         id = R.id.finishButton;
         Button finishButton = ViewBindings.findChildViewById(rootView, R.id.finishButton);
         if (finishButton == null) {
            break missingId;
         }

         // frameLayout and guideline are looked up only so that their absence fails the bind;
         // neither is kept in the binding.
         id = R.id.frameLayout;
         FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
         if (frameLayout == null) {
            break missingId;
         }

         id = R.id.guideline;
         Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
         if (guideline == null) {
            break missingId;
         }

         id = R.id.markLayout;
         FrameLayout markLayout = ViewBindings.findChildViewById(rootView, R.id.markLayout);
         if (markLayout == null) {
            break missingId;
         }

         id = R.id.nextButton;
         Button nextButton = ViewBindings.findChildViewById(rootView, R.id.nextButton);
         if (nextButton == null) {
            break missingId;
         }

         id = R.id.pinchImageView;
         PinchImageView pinchImageView = ViewBindings.findChildViewById(rootView, R.id.pinchImageView);
         if (pinchImageView == null) {
            break missingId;
         }

         id = R.id.upButton;
         Button upButton = ViewBindings.findChildViewById(rootView, R.id.upButton);
         if (upButton == null) {
            break missingId;
         }

         // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
         return new FragmentCropImageBinding((ConstraintLayout) rootView, backButton, finishButton,
             markLayout, nextButton, pinchImageView, upButton);
      }
      // getResourceName gives a package:type/entry name such as
      // club.miletor.android:id/finishButton, which is appended to the message; null is returned
      // only if CoroutineGuard.fail returns.
      String missingId = rootView.getResources().getResourceName(id);
      CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
