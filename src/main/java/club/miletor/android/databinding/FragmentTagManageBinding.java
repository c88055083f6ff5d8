/*
 * Gives field access to the views of R.layout.fragment_tag_manage: add and back buttons, an
 * explanation text, a hint LoadingView and a label list. The inflate overloads inflate the layout
 * and pass its root to bind. bind checks eight ids in order and reports the first missing one
 * through CoroutineGuard.fail. Otherwise it returns a binding of the root and five views, while
 * the guideline, the R.id.shapeLinearLayout2 layout and the title only have to be present.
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

public final class FragmentTagManageBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button addLabelButton;

  public final Button backButton;

  /**
   * Found under R.id.explain.
   */
  public final TextView explainText;

  public final LoadingView hintLayout;

  /**
   * Found under R.id.labelRV.
   */
  public final RecyclerView labelRecycler;

  public FragmentTagManageBinding(final ConstraintLayout rootLayout,
      final Button addLabelButton, final Button backButton,
      final TextView explainText, final LoadingView hintLayout,
      final RecyclerView labelRecycler) {
    this.rootLayout = rootLayout;
    this.addLabelButton = addLabelButton;
    this.backButton = backButton;
    this.explainText = explainText;
    this.hintLayout = hintLayout;
    this.labelRecycler = labelRecycler;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentTagManageBinding inflate(final LayoutInflater inflater) {
    // No parent, so there are no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentTagManageBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, and attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_tag_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTagManageBinding bind(final View rootView) {
    // Updated before each lookup so the failure path knows which id was missing.
    int id;
    missingId: {
      id = R.id.addLabelButton;
      // Checked first, so a layout missing several of these views reports R.id.addLabelButton
      // before any other.
      final Button addLabelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addLabelButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.explain;
      final TextView explainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Presence check only, with no stored field.
      final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      final LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.labelRV;
      final RecyclerView labelRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (labelRecycler == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout2;
      // Named searchBar locally but looked up by R.id.shapeLinearLayout2, and it is not kept.
      final ShapeLinearLayout searchBar = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title;
      // Required but discarded after the check.
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and each earlier cast
      // does the same on a class mismatch.
      return new FragmentTagManageBinding((ConstraintLayout) rootView, addLabelButton, backButton,
          explainText, hintLayout, labelRecycler);
    }
    // For example, if only R.id.labelRV is missing, the first five lookups pass and the message
    // names that id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Null reaches the caller only if CoroutineGuard.fail returns.
    return null;
  }
}
