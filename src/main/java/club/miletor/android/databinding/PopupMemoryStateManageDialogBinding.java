/*
 * Gives typed access to the views of the popup_memory_state_manage_dialog layout, whose root is a
 * LinearLayout holding five card and label pairs. The two inflate methods build the view tree from
 * the layout resource and pass its root to bind. bind can also be called on a tree the caller
 * already has. bind looks up each required child by id in a fixed order and constructs the holder
 * only once every lookup has succeeded. The constructor just stores the references, and getRoot
 * hands back the same root view that bind received.
 */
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

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

public final class PopupMemoryStateManageDialogBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout before storing it here, so the layout's top
   * element has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView archiveState;

  @NonNull
  public final TextView archiveStateText;

  @NonNull
  public final MaterialCardView completeState;

  @NonNull
  public final TextView completeStateText;

  @NonNull
  public final MaterialCardView memoryIngState;

  @NonNull
  public final TextView memoryIngStateText;

  @NonNull
  public final MaterialCardView newCardState;

  @NonNull
  public final TextView newCardStateText;

  @NonNull
  public final MaterialCardView pauseLearningState;

  @NonNull
  public final TextView pauseLearningStateText;

  /**
   * Stores the references without checking them. Only bind guarantees that they all come from one
   * inflated tree.
   */
  public PopupMemoryStateManageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView archiveState, @NonNull TextView archiveStateText,
      @NonNull MaterialCardView completeState, @NonNull TextView completeStateText,
      @NonNull MaterialCardView memoryIngState, @NonNull TextView memoryIngStateText,
      @NonNull MaterialCardView newCardState, @NonNull TextView newCardStateText,
      @NonNull MaterialCardView pauseLearningState, @NonNull TextView pauseLearningStateText) {
    this.rootView = rootView;
    this.archiveState = archiveState;
    this.archiveStateText = archiveStateText;
    this.completeState = completeState;
    this.completeStateText = completeStateText;
    this.memoryIngState = memoryIngState;
    this.memoryIngStateText = memoryIngStateText;
    this.newCardState = newCardState;
    this.newCardStateText = newCardStateText;
    this.pauseLearningState = pauseLearningState;
    this.pauseLearningStateText = pauseLearningStateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoryStateManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor sized against a container. The caller
    // adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMemoryStateManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. The parent is still given so the root's layout
    // parameters are resolved against it. Any attaching is done afterwards by addView, which means
    // bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.popup_memory_state_manage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMemoryStateManageDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed, for the message below.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first absent view. For example, if completeState
      // and newCardState were both missing, only completeState would be named.
      id = R.id.archiveState;
      MaterialCardView archiveState = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (archiveState == null) {
        break missingId;
      }

      id = R.id.archiveStateText;
      TextView archiveStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (archiveStateText == null) {
        break missingId;
      }

      id = R.id.completeState;
      MaterialCardView completeState = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (completeState == null) {
        break missingId;
      }

      id = R.id.completeStateText;
      TextView completeStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeStateText == null) {
        break missingId;
      }

      id = R.id.memoryIngState;
      MaterialCardView memoryIngState = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (memoryIngState == null) {
        break missingId;
      }

      id = R.id.memoryIngStateText;
      TextView memoryIngStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryIngStateText == null) {
        break missingId;
      }

      id = R.id.newCardState;
      MaterialCardView newCardState = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (newCardState == null) {
        break missingId;
      }

      id = R.id.newCardStateText;
      TextView newCardStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCardStateText == null) {
        break missingId;
      }

      id = R.id.pauseLearningState;
      MaterialCardView pauseLearningState = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (pauseLearningState == null) {
        break missingId;
      }

      id = R.id.pauseLearningStateText;
      TextView pauseLearningStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pauseLearningStateText == null) {
        break missingId;
      }

      // titleView must exist for binding to succeed, even though it has no field and is not passed
      // on. Removing it from the layout therefore makes bind fail.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. If the root is not a LinearLayout,
      // this cast throws ClassCastException.
      return new PopupMemoryStateManageDialogBinding((LinearLayout) rootView, archiveState,
          archiveStateText, completeState, completeStateText, memoryIngState, memoryIngStateText,
          newCardState, newCardStateText, pauseLearningState, pauseLearningStateText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the layout entry rather than an integer.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
