/*
 * Binds the popup_modify_manage_dialog layout, a ConstraintLayout root with a loading view, a
 * keyword field, a list and a title, to typed fields. inflate creates the tree and hands its root
 * to bind. bind looks up each required child in order and either builds the holder or reports the
 * first id it could not find.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class PopupModifyManageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView hintLayout;

  @NonNull
  public final ShapeEditText keywordEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public PopupModifyManageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView hintLayout, @NonNull ShapeEditText keywordEdit,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.keywordEdit = keywordEdit;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupModifyManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupModifyManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately through
    // addView, so the root handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.popup_modify_manage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupModifyManageDialogBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // imageView6 is required but not stored. Binding fails when it is absent, even though
      // callers cannot reach it through this holder.
      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.keywordEdit;
      ShapeEditText keywordEdit = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (keywordEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All five lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new PopupModifyManageDialogBinding((ConstraintLayout) rootView, hintLayout, keywordEdit,
          recyclerView, titleView);
    }
    // Builds the message from the resource name of whichever id was being checked when the block
    // was left.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
