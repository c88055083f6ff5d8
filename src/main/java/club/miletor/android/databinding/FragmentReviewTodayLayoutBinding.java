/*
 * Gives direct field access to the views of R.layout.fragment_review_today_layout, so callers
 * avoid repeated id lookups. Both inflate overloads end in bind, and callers can also pass an
 * already inflated view to bind directly. bind checks eight child ids in a fixed order and stops
 * at the first one it cannot find, reporting it through CoroutineGuard.fail. When every id is
 * found, it builds the binding from the root and six of the views. The guideline and title must
 * exist but are not kept.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

public final class FragmentReviewTodayLayoutBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind requires it to be a ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public final Button backButton;

  /**
   * The view bind finds under R.id.cardRV.
   */
  public final RecyclerView cardRecycler;

  public final Button filterButton;

  /**
   * A custom LoadingView, found under R.id.hintLayout.
   */
  public final LoadingView hintLayout;

  public final Button timeButton;

  public final Button updateButton;

  public FragmentReviewTodayLayoutBinding(final ConstraintLayout rootLayout,
      final Button backButton, final RecyclerView cardRecycler,
      final Button filterButton, final LoadingView hintLayout,
      final Button timeButton, final Button updateButton) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.cardRecycler = cardRecycler;
    this.filterButton = filterButton;
    this.hintLayout = hintLayout;
    this.timeButton = timeButton;
    this.updateButton = updateButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentReviewTodayLayoutBinding inflate(final LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentReviewTodayLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent here only
    // supplies layout params and the addView below does the attaching. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_review_today_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReviewTodayLayoutBinding bind(final View rootView) {
    // Holds the id being looked up, so after a break it still names the first view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on null, and code after the block runs only in
    // that case.
    missingId: {
      id = R.id.backButton;
      final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardRV;
      final RecyclerView cardRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.filterButton;
      final Button filterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Must be present for bind to succeed, though the binding keeps no field for it.
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      final LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.timeButton;
      final Button timeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.title;
      // Also required only as a presence check and not stored.
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateButton;
      final Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentReviewTodayLayoutBinding((ConstraintLayout) rootView, backButton,
          cardRecycler, filterButton, hintLayout, timeButton, updateButton);
    }
    // For example, if backButton is found but R.id.cardRV is not, id still holds R.id.cardRV and
    // the message ends with that id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if CoroutineGuard.fail returns normally, and the caller then gets null instead
    // of a binding.
    return null;
  }
}
