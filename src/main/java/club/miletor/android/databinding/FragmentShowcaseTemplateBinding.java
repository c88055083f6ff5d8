/*
 * Binds R.layout.fragment_showcase_template to a back button and a RecyclerView stored as
 * templateRecycler. inflate inflates the layout and calls bind, which checks three ids in order
 * and reports the first missing one through CoroutineGuard.fail. The title view is required but
 * not kept.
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

public final class FragmentShowcaseTemplateBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Button backButton;

  /**
   * Found under R.id.templateRv.
   */
  public final RecyclerView templateRecycler;

  public FragmentShowcaseTemplateBinding(final ConstraintLayout rootLayout,
      final Button backButton, final RecyclerView templateRecycler) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.templateRecycler = templateRecycler;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static FragmentShowcaseTemplateBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentShowcaseTemplateBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passes attachToRoot false, so a requested attach happens only through addView, which needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.fragment_showcase_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShowcaseTemplateBinding bind(final View rootView) {
    // Keeps the id of the current lookup so a failure can name it.
    int id;
    missingId: {
      id = R.id.backButton;
      final Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.templateRv;
      final RecyclerView templateRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      // Only a presence check, and no field holds the title.
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentShowcaseTemplateBinding((ConstraintLayout) rootView, backButton,
          templateRecycler);
    }
    // If only R.id.title is missing, id still holds it after both earlier lookups succeed, so the
    // message names that id.
    final String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Returned only when CoroutineGuard.fail does not end the call.
    return null;
  }
}
