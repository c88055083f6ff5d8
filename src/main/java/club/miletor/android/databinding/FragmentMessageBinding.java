/*
 * Gives typed access to the single interactive view of R.layout.fragment_message, its back button.
 * The inflate overloads inflate the layout and call bind. bind checks four IDs in order and stores
 * only the back button and the root. The guideline, hint text and title must exist, or binding
 * stops and the first missing ID is reported by resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/** A view binding for a view hierarchy rooted at {@code R.layout.fragment_message}. */
public final class FragmentMessageBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  public final ConstraintLayout root;

  /** A clickable button. */
  @NonNull
  public final Button backButton;

  /**
   * Takes the root and the back button as found by bind; it does no validation itself.
   */
  public FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton) {
    this.root = rootView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root fitting layout parameters without attaching it. The
    // explicit addView below does the attaching when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // guideline, hintText and title are required but discarded, so a layout missing any of them
      // fails binding even though the binding never uses them.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes a ConstraintLayout root.
      return new FragmentMessageBinding((ConstraintLayout) rootView, backButton);
    }
    // id still holds the lookup that failed. Its resource name, not the raw integer, goes into the
    // failure message.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
