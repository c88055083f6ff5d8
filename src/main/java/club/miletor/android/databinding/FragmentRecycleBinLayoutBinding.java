/*
 * Gives typed access to the views of R.layout.fragment_recycle_bin_layout: a card list, a loading
 * hint and the back, clear, delete, move and finish-multi-select buttons. The inflate overloads
 * build the layout and pass the root to bind. bind looks up eight IDs in a fixed order and stores
 * seven of them. The guideline is required only as a presence check. When a lookup fails, bind
 * stops and reports that ID by resource name instead of building the binding.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

/** A view binding for a view hierarchy rooted at {@code R.layout.fragment_recycle_bin_layout}. */
public final class FragmentRecycleBinLayoutBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  public final ConstraintLayout root;

  /** A clickable button. */
  @NonNull
  public final Button backButton;

  /** A collection display container. */
  @NonNull
  public final RecyclerView cardRV;

  /** A clickable button. */
  @NonNull
  public final Button clearButton;

  /** A clickable button. */
  @NonNull
  public final Button deleteButton;

  /** A loading hint view. */
  @NonNull
  public final LoadingView hintLayout;

  /** A clickable button. */
  @NonNull
  public final Button moveButton;

  /** A clickable button. */
  @NonNull
  public final Button multiSelectFinishButton;

  /**
   * Stores the seven views and the root as given; bind is the caller that ensures each came from
   * the layout.
   */
  public FragmentRecycleBinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull RecyclerView cardRV, @NonNull Button clearButton,
      @NonNull Button deleteButton, @NonNull LoadingView hintLayout, @NonNull Button moveButton,
      @NonNull Button multiSelectFinishButton) {
    this.root = rootView;
    this.backButton = backButton;
    this.cardRV = cardRV;
    this.clearButton = clearButton;
    this.deleteButton = deleteButton;
    this.hintLayout = hintLayout;
    this.moveButton = moveButton;
    this.multiSelectFinishButton = multiSelectFinishButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRecycleBinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleBinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters but the inflater does not attach it.
    // Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_recycle_bin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleBinLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null breaks out with id set to that view.
    // For example, a layout missing both cardRV and moveButton reports only cardRV.
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardRV;
      RecyclerView cardRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRV == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // guideline must exist for binding to succeed but is not kept in the binding.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.moveButton;
      Button moveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.multiSelectFinishButton;
      Button multiSelectFinishButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (multiSelectFinishButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new FragmentRecycleBinLayoutBinding((ConstraintLayout) rootView, backButton, cardRV,
          clearButton, deleteButton, hintLayout, moveButton, multiSelectFinishButton);
    }
    // Turns the failing ID into its package:type/entry resource name so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
