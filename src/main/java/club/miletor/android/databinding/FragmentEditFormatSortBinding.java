/*
 * Binds the format-sorting layout, exposing its back button and the list of formats to edit.
 * inflate creates the tree from fragment_edit_format_sort and defers to bind, which requires five
 * children by id and keeps two of them.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

public final class FragmentEditFormatSortBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final Button backButton;

   /**
    * Filled from the view with id editFormatRV.
    */
   public final RecyclerView editFormatRecyclerView;

   public FragmentEditFormatSortBinding(ConstraintLayout rootView, Button backButton,
       RecyclerView editFormatRecyclerView) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.editFormatRecyclerView = editFormatRecyclerView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentEditFormatSortBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEditFormatSortBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent here rather than by the inflater, so the returned binding
      // wraps the layout root; parent must not be null when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_edit_format_sort, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentEditFormatSortBinding bind(@NonNull View rootView) {
      // After a failed lookup the block is left with id still naming that view: with backButton,
      // editFormatRV and guideline present but textTips missing, textTips is reported.
      int id;
      missingId: {
         id = R.id.backButton;
         Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
         if (backButton == null) {
            break missingId;
         }

         id = R.id.editFormatRV;
         RecyclerView editFormatRV = ViewBindings.findChildViewById(rootView, R.id.editFormatRV);
         if (editFormatRV == null) {
            break missingId;
         }

         // guideline, textTips and title are only checked for presence; bind fails if any of them
         // is absent.
         id = R.id.guideline;
         Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
         if (guideline == null) {
            break missingId;
         }

         id = R.id.textTips;
         TextView textTips = ViewBindings.findChildViewById(rootView, R.id.textTips);
         if (textTips == null) {
            break missingId;
         }

         id = R.id.title;
         TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
         if (title == null) {
            break missingId;
         }

         return new FragmentEditFormatSortBinding((ConstraintLayout) rootView, backButton,
             editFormatRV);
      }
      // The reported name is the full resource name from getResourceName, not just the entry name.
      String missingId = rootView.getResources().getResourceName(id);
      CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
