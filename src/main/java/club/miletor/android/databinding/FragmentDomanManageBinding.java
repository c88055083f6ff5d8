/*
 * Binds the domain-management layout. inflate builds the tree from fragment_doman_manage and
 * passes its root to bind, which resolves each required child by id before building the binding.
 * Only the add-group button, back button and domain list are kept as fields, but every view
 * checked in bind must still exist in the layout.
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

public final class FragmentDomanManageBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final Button addGroupButton;

   public final Button backButton;

   /**
    * Filled from the view with id domainRV.
    */
   public final RecyclerView domainRecyclerView;

   public FragmentDomanManageBinding(ConstraintLayout rootView, Button addGroupButton,
       Button backButton, RecyclerView domainRecyclerView) {
      this.rootView = rootView;
      this.addGroupButton = addGroupButton;
      this.backButton = backButton;
      this.domainRecyclerView = domainRecyclerView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentDomanManageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDomanManageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false and the root is added by hand, so bind gets the inflated
      // root; a true attachToParent with a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_doman_manage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentDomanManageBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so a break leaves it naming the first view that is
      // missing, in check order.
      int id;
      missingId: {
         id = R.id.addGroupButton;
         Button addGroupButton = ViewBindings.findChildViewById(rootView, R.id.addGroupButton);
         if (addGroupButton == null) {
            break missingId;
         }

         id = R.id.backButton;
         Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
         if (backButton == null) {
            break missingId;
         }

         id = R.id.domainRV;
         RecyclerView domainRV = ViewBindings.findChildViewById(rootView, R.id.domainRV);
         if (domainRV == null) {
            break missingId;
         }

         // explain, guideline and title are required but not stored: a layout without any of them
         // makes bind report that view even though no field uses it.
         id = R.id.explain;
         TextView explain = ViewBindings.findChildViewById(rootView, R.id.explain);
         if (explain == null) {
            break missingId;
         }

         id = R.id.guideline;
         Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
         if (guideline == null) {
            break missingId;
         }

         id = R.id.title;
         TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
         if (title == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout; any other root type throws ClassCastException
         // here.
         return new FragmentDomanManageBinding((ConstraintLayout) rootView, addGroupButton,
             backButton, domainRV);
      }
      String missingId = rootView.getResources().getResourceName(id);
      CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
