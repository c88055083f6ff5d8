/*
 * Binds the views of the fragment_card_test layout to final fields. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, and then calls bind. bind requires 18 ids,
 * looked up one after another in a fixed order, and stops at the first that is absent, passing its
 * resource name to CoroutineGuard.fail. Of those 18 views, 9 are kept with the CoordinatorLayout
 * root, and the other 9, such as barLayout, guideline and textView76, are only checked for
 * presence.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.overflow.OverflowLinearLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

import unnamed.CoroutineGuard;

public final class FragmentCardTestBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top element must be a
   * CoordinatorLayout or a subclass.
   */
  public final CoordinatorLayout rootView;

  public final Button addTestCardButton;

  public final Button backButton;

  public final TextView cardBagCount;

  public final TextView cardCount;

  public final LoadingView hintLayout;

  public final Button setButton;

  public final Button startTestButton;

  /**
   * Filled from the view with id testCardBagRV; the field name and the id differ.
   */
  public final RecyclerView testCardBagRecyclerView;

  public final Button timeButton;

  /**
   * Views are stored without null checks, in the same order bind passes them.
   */
  public FragmentCardTestBinding(CoordinatorLayout rootView,
      Button addTestCardButton, Button backButton,
      TextView cardBagCount, TextView cardCount,
      LoadingView hintLayout, Button setButton,
      Button startTestButton, RecyclerView testCardBagRecyclerView,
      Button timeButton) {
    this.rootView = rootView;
    this.addTestCardButton = addTestCardButton;
    this.backButton = backButton;
    this.cardBagCount = cardBagCount;
    this.cardCount = cardCount;
    this.hintLayout = hintLayout;
    this.setButton = setButton;
    this.startTestButton = startTestButton;
    this.testCardBagRecyclerView = testCardBagRecyclerView;
    this.timeButton = timeButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCardTestBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no container LayoutParams, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static FragmentCardTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root stays the CoordinatorLayout itself. If
    // attachToParent is true, parent must be non-null, because addView is called on it unchecked.
    View root = inflater.inflate(R.layout.fragment_card_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so when a lookup returns null the break leaves it naming the
   * missing view. Earlier ids win: with barLayout and timeButton both absent, barLayout is
   * reported.
   */
  public static FragmentCardTestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addTestCardButton;
      Button addTestCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addTestCardButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // barLayout, constraintLayout, countButton, the docked toolbar child, guideline, imageView2,
      // imageView3, shapeLinearLayout2 and textView76 are required for bind to succeed but are not
      // passed to the constructor.
      id = R.id.barLayout;
      DockedToolbarLayout barLayout = (DockedToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.cardBagCount;
      TextView cardBagCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBagCount == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.countButton;
      Button countButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (countButton == null) {
        break missingId;
      }

      // The resource id uses underscores, while the local variable uses camel case.
      id = R.id.docked_toolbar_child;
      OverflowLinearLayout dockedToolbarChild = (OverflowLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dockedToolbarChild == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.setButton;
      Button setButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout2;
      ShapeLinearLayout shapeLinearLayout2 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.startTestButton;
      Button startTestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startTestButton == null) {
        break missingId;
      }

      id = R.id.testCardBagRV;
      RecyclerView testCardBagRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (testCardBagRV == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.timeButton;
      Button timeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The root cast comes last, so a root of the
      // wrong class throws ClassCastException after every child was found.
      return new FragmentCardTestBinding((CoordinatorLayout) rootView, addTestCardButton, backButton,
          cardBagCount, cardCount, hintLayout, setButton, startTestButton, testCardBagRV, timeButton);
    }
    // Reached only through a break. id then names the first missing view, for example
    // "club.miletor.android:id/countButton".
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // null reaches the caller only if CoroutineGuard.fail returns.
    return null;
  }
}
