/*
 * Binds the fragment_contact_us layout, but keeps only backButton as a field besides the
 * ConstraintLayout root. bind still requires 10 ids in a fixed order, reporting the first missing
 * one through CoroutineGuard.fail, so the other 9 views act as presence checks only.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.hjq.shape.layout.ShapeConstraintLayout;

import unnamed.CoroutineGuard;

public final class FragmentContactUsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is the only child view kept. Code that needs appVersionText or title must look them up
   * itself, because bind finds them and then drops them.
   */
  public final Button backButton;

  public FragmentContactUsBinding(ConstraintLayout rootView, Button backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentContactUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactUsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view for the cast in bind. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the written order, and the first null breaks out of the labeled block with id
   * naming that view.
   */
  public static FragmentContactUsBinding bind(View rootView) {
    int id;
    missingId: {
      // appVersionText is looked up first, so a layout without it fails before backButton is even
      // searched for.
      id = R.id.appVersionText;
      TextView appVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout3;
      ShapeConstraintLayout shapeLinearLayout3 = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 10 lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentContactUsBinding((ConstraintLayout) rootView, backButton);
    }
    // id is the first id that was not found, for example "club.miletor.android:id/imageView23".
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // null reaches the caller only if CoroutineGuard.fail returns.
    return null;
  }
}
