/*
 * Binds the fragment_image_mask layout's views (a MaskImageView, two FrameLayouts and a set of
 * Buttons) to final fields, so a fragment can wire them once after inflation. Control runs from
 * either inflate overload into bind, which checks sixteen child IDs in sequence. Bind constructs
 * the binding only if every ID resolves to a view. The binding holds no state beyond these
 * references, and getRoot hands back the same ConstraintLayout that bind received.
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

/**
 * When built through bind, every field refers to a view that was found under the root, so none of
 * them is null.
 */
public final class FragmentImageMaskBinding implements ViewBinding {
  
  public final ConstraintLayout rootLayout;
  
  public final Button addMaskViewButton;
  
  public final Button aiButton;
  
  public final Button backButton;
  
  public final Button excreteCardButton;
  
  public final Button fixedHeightButton;
  
  public final FrameLayout frameLayout;
  
  public final Button groupButton;
  
  public final Button jumpButton;
  
  public final FrameLayout markLayout;
  
  public final MaskImageView maskImageView;
  
  public final Button nextButton;
  
  public final Button paletteButton;
  
  public final Button settingButton;
  
  public final Button unbindGroupButton;
  
  public final Button upButton;

  /**
   * Stores the references as given, with no checks. Only bind guarantees that each view exists and
   * has the declared type.
   */
  public FragmentImageMaskBinding(
      ConstraintLayout rootLayout,
      Button addMaskViewButton,
      Button aiButton,
      Button backButton,
      Button excreteCardButton,
      Button fixedHeightButton,
      FrameLayout frameLayout,
      Button groupButton,
      Button jumpButton,
      FrameLayout markLayout,
      MaskImageView maskImageView,
      Button nextButton,
      Button paletteButton,
      Button settingButton,
      Button unbindGroupButton,
      Button upButton) {
        this.rootLayout = rootLayout;
        this.addMaskViewButton = addMaskViewButton;
        this.aiButton = aiButton;
        this.backButton = backButton;
        this.excreteCardButton = excreteCardButton;
        this.fixedHeightButton = fixedHeightButton;
        this.frameLayout = frameLayout;
        this.groupButton = groupButton;
        this.jumpButton = jumpButton;
        this.markLayout = markLayout;
        this.maskImageView = maskImageView;
        this.nextButton = nextButton;
        this.paletteButton = paletteButton;
        this.settingButton = settingButton;
        this.unbindGroupButton = unbindGroupButton;
        this.upButton = upButton;
      }

  
  @Override
  public final View getRoot() {
    
    return rootLayout;
  }

  /**
   * Builds a detached binding: with a null parent nothing is attached, and the root gets no layout
   * params from a parent.
   */
  public static FragmentImageMaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageMaskBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. Attaching is done separately below, and
    // it needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageMaskBinding bind(View rootView) {
    
    // Tracks the ID currently being looked up, so after a break the failure message names exactly
    // the first missing view in this order. For example, if both jumpButton and upButton are
    // absent, only jumpButton is reported, because its check comes first.
    int id;
    missingId: {
      id = R.id.addMaskViewButton;
      Button addMaskViewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addMaskViewButton == null) {
        break missingId;
      }

      id = R.id.aiButton;
      Button aiButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (aiButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.excreteCardButton;
      Button excreteCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (excreteCardButton == null) {
        break missingId;
      }

      id = R.id.fixedHeightButton;
      Button fixedHeightButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fixedHeightButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.groupButton;
      Button groupButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      // The guideline is required to exist but is not stored, so it has no field or constructor
      // parameter.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.jumpButton;
      Button jumpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.markLayout;
      FrameLayout markLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.maskImageView;
      // If a view with this ID exists but is of another type, the cast throws ClassCastException
      // rather than taking the missing-view path.
      MaskImageView maskImageView = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (maskImageView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.paletteButton;
      Button paletteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (paletteButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.unbindGroupButton;
      Button unbindGroupButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unbindGroupButton == null) {
        break missingId;
      }

      id = R.id.upButton;
      Button upButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them are Buttons, so
      // swapping two would still compile but bind the wrong views to the fields.
      return new FragmentImageMaskBinding(
          (ConstraintLayout) rootView,
          addMaskViewButton,
          aiButton,
          backButton,
          excreteCardButton,
          fixedHeightButton,
          frameLayout,
          groupButton,
          jumpButton,
          markLayout,
          maskImageView,
          nextButton,
          paletteButton,
          settingButton,
          unbindGroupButton,
          upButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, for example ending in id/markLayout.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    
    
    // Callers receive null here only if CoroutineGuard.fail returns normally.
    return null;
  }
}
