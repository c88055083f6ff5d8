/*
 * Binds the popup_select_memory_new_card layout, a ConstraintLayout with a drag handle, a card
 * list, a loading view, a count label and a start button, to typed fields. inflate builds the tree
 * and passes its root to bind. bind checks six children in order, keeps four, and either
 * constructs the holder or reports the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import unnamed.CoroutineGuard;

public final class PopupSelectMemoryNewCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardRv;

  @NonNull
  public final LoadingView hintLayout;

  @NonNull
  public final TextView selectCardCount;

  @NonNull
  public final Button startMemoryButton;

  public PopupSelectMemoryNewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardRv, @NonNull LoadingView hintLayout,
      @NonNull TextView selectCardCount, @NonNull Button startMemoryButton) {
    this.rootView = rootView;
    this.cardRv = cardRv;
    this.hintLayout = hintLayout;
    this.selectCardCount = selectCardCount;
    this.startMemoryButton = startMemoryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectMemoryNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectMemoryNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters. Attaching is done by addView so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.popup_select_memory_new_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectMemoryNewCardBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      // The drag handle must be present but is not stored, so callers cannot reach it from this
      // holder.
      id = R.id.bottomSheetDragHandleView;
      BottomSheetDragHandleView bottomSheetDragHandleView =
          (BottomSheetDragHandleView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDragHandleView == null) {
        break missingId;
      }

      id = R.id.cardRv;
      RecyclerView cardRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRv == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.selectCardCount;
      TextView selectCardCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectCardCount == null) {
        break missingId;
      }

      id = R.id.startMemoryButton;
      Button startMemoryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startMemoryButton == null) {
        break missingId;
      }

      // title is likewise required without being kept, and its absence makes bind fail.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded. A root that is not a ConstraintLayout makes this cast throw.
      return new PopupSelectMemoryNewCardBinding((ConstraintLayout) rootView, cardRv, hintLayout,
          selectCardCount, startMemoryButton);
    }
    // Reached only by a break. The message uses the resource name of the id that failed.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
