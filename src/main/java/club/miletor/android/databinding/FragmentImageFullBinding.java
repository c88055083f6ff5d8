/*
 * Binds the views of the fragment_image_full layout to typed final fields, so callers can reach
 * the back and download buttons, the image ViewPager2 and the page count text without repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. Bind looks up each
 * required child by ID in a fixed order and builds the binding only when every one is found.
 * Otherwise it hands a message naming the first missing ID to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

public final class FragmentImageFullBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;
  
  public final Button backButton;
  
  public final Button downloadButton;
  
  public final ViewPager2 imageFullViewPager;
  
  public final TextView pagerCount;

  public FragmentImageFullBinding(
      ConstraintLayout rootLayout,
      Button backButton,
      Button downloadButton,
      ViewPager2 imageFullViewPager,
      TextView pagerCount) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.downloadButton = downloadButton;
        this.imageFullViewPager = imageFullViewPager;
        this.pagerCount = pagerCount;
      }

  
  @Override
  public final View getRoot() {
    
    return rootLayout;
  }

  public static FragmentImageFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params. When attachToParent is true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageFullBinding bind(View rootView) {
    
    // Holds the ID of the lookup in progress, so a break leaves it naming the missing view. For
    // example, if downloadButton is absent, id equals R.id.downloadButton when the block exits.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The guideline must exist for the bind to succeed, but it is not kept in a field.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageFullViewPager;
      ViewPager2 imageFullViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imageFullViewPager == null) {
        break missingId;
      }

      id = R.id.pagerCount;
      TextView pagerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pagerCount == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentImageFullBinding(
          (ConstraintLayout) rootView,
          backButton,
          downloadButton,
          imageFullViewPager,
          pagerCount);
    }
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    
    
    return null;
  }
}
