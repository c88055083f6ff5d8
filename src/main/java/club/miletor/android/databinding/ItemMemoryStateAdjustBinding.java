package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * Binding for item_memory_state_adjust. It holds a preset time row; the root takes the click.
 */
public final class ItemMemoryStateAdjustBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView memoryStateContentBtnText;

  public ItemMemoryStateAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memoryStateContentBtnText) {
    this.rootView = rootView;
    this.memoryStateContentBtnText = memoryStateContentBtnText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoryStateAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoryStateAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_memory_state_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoryStateAdjustBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error
    // below.
    int id;
    missingId: {
      id = R.id.memoryStateContentBtnText;
      TextView memoryStateContentBtnText = ViewBindings.findChildViewById(rootView, id);
      if (memoryStateContentBtnText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemMemoryStateAdjustBinding((LinearLayout) rootView, memoryStateContentBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
