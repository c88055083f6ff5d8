/*
 * Gives field access to the views of R.layout.fragment_tag_card: a list, its hint view, statistics
 * and title texts, and back, mode and update buttons. Both inflate overloads call bind, which
 * walks ten ids in a fixed order. At the first id it cannot find, bind breaks out and reports that
 * id through CoroutineGuard.fail. If all are found, it returns a binding with the root and seven
 * views. The guideline, the search button and the R.id.shapeLinearLayout2 layout are required but
 * not stored.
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

import com.hjq.shape.layout.ShapeLinearLayout;

import unnamed.CoroutineGuard;

public final class FragmentTagCardBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button backButton;

  /**
   * Found under R.id.cardRV.
   */
  public final RecyclerView cardRecycler;

  public final Button cardShowModeButton;

  public final LoadingView hintLayout;

  public final TextView statistics;

  /**
   * Bound to R.id.title, not to an id named titleText.
   */
  public final TextView titleText;

  public final Button updateButton;

  public FragmentTagCardBinding(final ConstraintLayout rootLayout, final Button backButton,
      final RecyclerView cardRecycler, final Button cardShowModeButton,
      final LoadingView hintLayout, final TextView statistics,
      final TextView titleText, final Button updateButton) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.cardRecycler = cardRecycler;
    this.cardShowModeButton = cardShowModeButton;
    this.hintLayout = hintLayout;
    this.statistics = statistics;
    this.titleText = titleText;
    this.updateButton = updateButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentTagCardBinding inflate(final LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentTagCardBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only shapes layout params here, and the addView below attaches the view, throwing
    // NullPointerException if attachToParent is true and parent is null.
    final View root = inflater.inflate(R.layout.fragment_tag_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTagCardBinding bind(final View rootView) {
    // After a break, this still holds the id of the view that was not found.
    int id;
    // Any null lookup jumps past the return to the failure path below.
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

      id = R.id.cardShowModeButton;
      final Button cardShowModeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cardShowModeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Presence check only, since the binding has no guideline field.
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      final LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      // Required for bind to succeed, but the search button gets no field.
      final Button searchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout2;
      // The local is named searchBar though its id is R.id.shapeLinearLayout2, and it is checked
      // but not kept.
      final ShapeLinearLayout searchBar = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.statistics;
      final TextView statistics = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.title;
      // Each cast throws ClassCastException if the found view has another class.
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      final Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Casting the root throws if it is not a ConstraintLayout.
      return new FragmentTagCardBinding((ConstraintLayout) rootView, backButton, cardRecycler,
          cardShowModeButton, hintLayout, statistics, titleText, updateButton);
    }
    // For example, a layout lacking only R.id.statistics fails on the eighth lookup, and the
    // message carries that id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Returns null only when CoroutineGuard.fail returns.
    return null;
  }
}
