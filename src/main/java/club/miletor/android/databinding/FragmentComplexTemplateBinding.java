/*
 * Binds the fragment_complex_template layout to final fields. inflate creates the tree and passes
 * it to bind, which looks up 4 ids in order, fails through CoroutineGuard.fail at the first one
 * missing, and otherwise keeps all 4 views with the ConstraintLayout root.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

public final class FragmentComplexTemplateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button backButton;

  public final Button generateButton;

  /**
   * Set from the view with id templateRv; the field name differs from the id.
   */
  public final RecyclerView templateRecyclerView;

  public final TextView title;

  public FragmentComplexTemplateBinding(ConstraintLayout rootView,
      Button backButton, Button generateButton,
      RecyclerView templateRecyclerView, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.generateButton = generateButton;
    this.templateRecyclerView = templateRecyclerView;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentComplexTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentComplexTemplateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view, which bind casts to ConstraintLayout. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complex_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view this method finds is stored, so removing any of these ids from the layout makes
   * bind fail.
   */
  public static FragmentComplexTemplateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.generateButton;
      Button generateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.templateRv;
      RecyclerView templateRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (templateRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentComplexTemplateBinding((ConstraintLayout) rootView, backButton,
          generateButton, templateRv, title);
    }
    // For example, a layout lacking generateButton but having templateRv and title is reported as
    // "club.miletor.android:id/generateButton", since lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // The caller receives null only if CoroutineGuard.fail returns.
    return null;
  }
}
