/*
 * Binds the popup_share_record_dialog layout, a FrameLayout root holding a LoadingView and a
 * RecyclerView, to typed fields. inflate passes the root to bind, which requires both children and
 * reports the first one missing by its resource name.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

public final class PopupShareRecordDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView hintLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * The recycler is the second argument and the loading view the third, the reverse of the field
   * order, so callers must not pass them in field order.
   */
  public PopupShareRecordDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull LoadingView hintLayout) {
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
  public static PopupShareRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true requires a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.popup_share_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareRecordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hintLayout is checked first, so when both children are missing the message names
      // hintLayout.
      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.hintLayout);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycleView);
      if (recycleView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so any other root type throws ClassCastException.
      return new PopupShareRecordDialogBinding((FrameLayout) rootView, recycleView, hintLayout);
    }
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
