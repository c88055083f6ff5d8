/*
 * Binds the fragment_market layout's keyword field, find and back buttons, loading hint view and
 * RecyclerView to final fields. Either inflate overload inflates the layout and calls bind, which
 * resolves seven IDs in order and builds the binding only when all are found. The guideline and
 * imageView6 are required but not stored. The first absent ID is reported through
 * CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class FragmentMarketBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;
  
  public final Button backButton;
  
  public final Button findButton;
  
  /**
   * Although named hintLayout, this field holds a LoadingView looked up by the hintLayout ID.
   */
  public final LoadingView hintLayout;
  
  public final ShapeEditText keywordEdit;
  
  public final RecyclerView recyclerView;

  public FragmentMarketBinding(
      ConstraintLayout rootLayout,
      Button backButton,
      Button findButton,
      LoadingView hintLayout,
      ShapeEditText keywordEdit,
      RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.findButton = findButton;
        this.hintLayout = hintLayout;
        this.keywordEdit = keywordEdit;
        this.recyclerView = recyclerView;
      }

  
  @Override
  public final View getRoot() {
    
    return rootLayout;
  }

  public static FragmentMarketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMarketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. When attachToParent is true, parent must
    // be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMarketBinding bind(View rootView) {
    
    // Set before each lookup, so a failed lookup leaves it pointing at the missing view. For
    // example, without keywordEdit the message names the keywordEdit ID.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.findButton;
      Button findButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (findButton == null) {
        break missingId;
      }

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

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.keywordEdit;
      ShapeEditText keywordEdit = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (keywordEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMarketBinding(
          (ConstraintLayout) rootView,
          backButton,
          findButton,
          hintLayout,
          keywordEdit,
          recyclerView);
    }
    // getResourceName resolves the recorded id to its full resource name for the message.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    
    
    return null;
  }
}
