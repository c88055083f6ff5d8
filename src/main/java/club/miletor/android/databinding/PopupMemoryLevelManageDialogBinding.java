/*
 * Holds typed references for the popup_memory_level_manage_dialog layout: a LoadingView, a
 * RecyclerView and the ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * finds hintLayout, recycleView and titleView in that order and reports the first missing one by
 * resource name through CoroutineGuard.fail. titleView must be present but is not kept.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

public final class PopupMemoryLevelManageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * LoadingView comes from club.miletor.android.utils; the view under the hintLayout ID must be
   * that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView hintLayout;

  /**
   * Only held here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleView;

  public PopupMemoryLevelManageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView hintLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoryLevelManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMemoryLevelManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_memory_level_manage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMemoryLevelManageDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.hintLayout;
      LoadingView hintLayout = ViewBindings.findChildViewById(rootView, R.id.hintLayout);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when hintLayout and recycleView were both found.
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PopupMemoryLevelManageDialogBinding((ConstraintLayout) rootView, hintLayout,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
