/*
 * Binds fragment_image_fixed_point, whose root is a ConstraintLayout rather than the
 * CoordinatorLayout of the other two bindings. inflate inflates the layout and hands its root to
 * bind. Bind checks thirteen ids in order and keeps eleven of them alongside the root. The
 * resource name of the first missing id is routed to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.view.MaskImageView;

import unnamed.CoroutineGuard;

public final class FragmentImageFixedPointBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button addFixedViewButton;

  public final Button backButton;

  public final Button fixedHeightButton;

  /**
   * frameLayout and markLayout are both FrameLayout and sit next to each other in the constructor,
   * so swapping them would still compile.
   */
  public final FrameLayout frameLayout;

  public final Button jumpButton;

  public final FrameLayout markLayout;

  /**
   * Typed as the app's MaskImageView. Bind casts to it, so the layout must declare that class, or
   * a subclass, under maskImageView.
   */
  public final MaskImageView maskImageView;

  public final Button nextButton;

  public final Button paletteButton;

  public final Button settingButton;

  public final Button upButton;

  /**
   * Stores the references without null checks. Bind calls it only after all lookups succeeded, and
   * passes the root already cast to ConstraintLayout.
   */
  public FragmentImageFixedPointBinding(ConstraintLayout rootView,
      Button addFixedViewButton, Button backButton,
      Button fixedHeightButton, FrameLayout frameLayout,
      Button jumpButton, FrameLayout markLayout,
      MaskImageView maskImageView, Button nextButton,
      Button paletteButton, Button settingButton, Button upButton) {
    this.rootView = rootView;
    this.addFixedViewButton = addFixedViewButton;
    this.backButton = backButton;
    this.fixedHeightButton = fixedHeightButton;
    this.frameLayout = frameLayout;
    this.jumpButton = jumpButton;
    this.markLayout = markLayout;
    this.maskImageView = maskImageView;
    this.nextButton = nextButton;
    this.paletteButton = paletteButton;
    this.settingButton = settingButton;
    this.upButton = upButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentImageFixedPointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageFixedPointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The addView call below attaches the root when
    // asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_image_fixed_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: addFixedViewButton and backButton exist but excreteCardButton does not. Then id
   * is R.id.excreteCardButton at the break, so the failure names a view that has no field in this
   * binding.
   */
  public static FragmentImageFixedPointBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addFixedViewButton;
      Button addFixedViewButton = (Button) ViewBindings.findChildViewById(rootView, R.id.addFixedViewButton);
      if (addFixedViewButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      // excreteCardButton is required and cast to Button but not stored. Callers can reach it only
      // by searching from getRoot.
      id = R.id.excreteCardButton;
      Button excreteCardButton = (Button) ViewBindings.findChildViewById(rootView, R.id.excreteCardButton);
      if (excreteCardButton == null) {
        break missingId;
      }

      id = R.id.fixedHeightButton;
      Button fixedHeightButton = (Button) ViewBindings.findChildViewById(rootView, R.id.fixedHeightButton);
      if (fixedHeightButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      // The guideline is a presence check only: it must exist but gets no field.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.jumpButton;
      Button jumpButton = (Button) ViewBindings.findChildViewById(rootView, R.id.jumpButton);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.markLayout;
      FrameLayout markLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.markLayout);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.maskImageView;
      MaskImageView maskImageView = (MaskImageView) ViewBindings.findChildViewById(rootView, R.id.maskImageView);
      if (maskImageView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, R.id.nextButton);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.paletteButton;
      Button paletteButton = (Button) ViewBindings.findChildViewById(rootView, R.id.paletteButton);
      if (paletteButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = (Button) ViewBindings.findChildViewById(rootView, R.id.settingButton);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.upButton;
      Button upButton = (Button) ViewBindings.findChildViewById(rootView, R.id.upButton);
      if (upButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups. A layout with another root
      // class throws ClassCastException here.
      return new FragmentImageFixedPointBinding((ConstraintLayout) rootView, addFixedViewButton,
          backButton, fixedHeightButton, frameLayout, jumpButton, markLayout, maskImageView,
          nextButton, paletteButton, settingButton, upButton);
    }
    // Reached only by a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reaches the caller only if CoroutineGuard.fail returns normally.
    return null;
  }
}
