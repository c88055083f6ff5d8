/*
 * Binds the popup_review_memory_change_tiem_layout layout, a ConstraintLayout with cancel and
 * confirm buttons and an option wheel, to typed fields. inflate creates the tree and passes its
 * root to bind. bind looks up each required child, builds the holder, or reports the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import unnamed.CoroutineGuard;

public final class PopupReviewMemoryChangeTiemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final OptionWheelLayout wheelView;

  public PopupReviewMemoryChangeTiemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull OptionWheelLayout wheelView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReviewMemoryChangeTiemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReviewMemoryChangeTiemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. Attaching is left to addView so
    // that bind sees the layout root.
    View root = inflater.inflate(R.layout.popup_review_memory_change_tiem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReviewMemoryChangeTiemLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it identifies what was missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // titleView is required by bind but is not kept as a field.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout id wheel_view is exposed as the field wheelView.
      id = R.id.wheel_view;
      OptionWheelLayout wheelView = (OptionWheelLayout) ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Four lookups succeeded. The root must be a ConstraintLayout.
      return new PopupReviewMemoryChangeTiemLayoutBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, wheelView);
    }
    // Reports the resource name of the id that was being checked when the block was left.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
