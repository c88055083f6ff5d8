/*
 * Gives typed access to the fragment_auto_mask screen, which holds an AutoMaskView, a
 * MaskImageView, a title and a set of buttons. inflate creates the tree from the layout and passes
 * it to bind. bind looks up thirteen child ids in a fixed order, stopping at the first one not
 * found, and builds the binding only when all of them were found. Several of the ids it requires,
 * such as buttonGroup, frameLayout and guideline, are checked but not kept in fields.
 */
package club.miletor.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMaskView;
import club.miletor.android.blocks.imageblockutils.view.MaskImageView;

import com.google.android.material.button.MaterialButtonGroup;

import unnamed.CoroutineGuard;

/**
 * 此类已由 ViewBinding 自动生成，请勿手动修改
 */
@SuppressLint("NonConstantResourceId")
@SuppressWarnings("all")
public final class FragmentAutoMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allButton;

  /**
   * Found under R.id.autoMaskView and cast to AutoMaskView, so the view in the layout under that
   * id must have this type.
   */
  @NonNull
  public final AutoMaskView autoMaskView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button freeModeButton;

  @NonNull
  public final MaskImageView maskImageView;

  @NonNull
  public final Button mergingModeButton;

  @NonNull
  public final Button paletteButton;

  @NonNull
  public final Button returnOcrDataButton;

  @NonNull
  public final Button splitModeButton;

  /**
   * Filled from the view with id R.id.title, so the field name does not match the resource id.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id R.id.videoTutorialBtn, so the field name does not match the
   * resource id.
   */
  @NonNull
  public final Button videoTutorialButton;

  /**
   * Parameter order must match the call at the end of bind: root, allButton, autoMaskView,
   * backButton, freeModeButton, maskImageView, mergingModeButton, paletteButton,
   * returnOcrDataButton, splitModeButton, titleText, videoTutorialButton. Swapping two Button
   * arguments still compiles but binds the wrong views.
   */
  public FragmentAutoMaskBinding(@NonNull ConstraintLayout rootView, @NonNull Button allButton,
      @NonNull AutoMaskView autoMaskView, @NonNull Button backButton,
      @NonNull Button freeModeButton, @NonNull MaskImageView maskImageView,
      @NonNull Button mergingModeButton, @NonNull Button paletteButton,
      @NonNull Button returnOcrDataButton, @NonNull Button splitModeButton,
      @NonNull TextView titleText, @NonNull Button videoTutorialButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.autoMaskView = autoMaskView;
    this.backButton = backButton;
    this.freeModeButton = freeModeButton;
    this.maskImageView = maskImageView;
    this.mergingModeButton = mergingModeButton;
    this.paletteButton = paletteButton;
    this.returnOcrDataButton = returnOcrDataButton;
    this.splitModeButton = splitModeButton;
    this.titleText = titleText;
    this.videoTutorialButton = videoTutorialButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller is responsible for adding the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentAutoMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when attaching is requested, so the root is
    // added below with addView; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAutoMaskBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the first missing id, which is
    // then turned into a name for the message.
    int id;
    missingId: {
      id = R.id.allButton;
      Button allButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.autoMaskView;
      AutoMaskView autoMaskView = (AutoMaskView) ViewBindings.findChildViewById(rootView, id);
      if (autoMaskView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // buttonGroup must be found, and must be a MaterialButtonGroup, for the bind to go on,
      // though no field keeps it.
      id = R.id.buttonGroup;
      MaterialButtonGroup buttonGroup = (MaterialButtonGroup) ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      // frameLayout and guideline below are required in the same way, with no field kept for
      // either.
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.freeModeButton;
      Button freeModeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (freeModeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.maskImageView;
      MaskImageView maskImageView = (MaskImageView) ViewBindings.findChildViewById(rootView, id);
      if (maskImageView == null) {
        break missingId;
      }

      id = R.id.mergingModeButton;
      Button mergingModeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mergingModeButton == null) {
        break missingId;
      }

      id = R.id.paletteButton;
      Button paletteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (paletteButton == null) {
        break missingId;
      }

      id = R.id.returnOcrDataButton;
      Button returnOcrDataButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (returnOcrDataButton == null) {
        break missingId;
      }

      id = R.id.splitModeButton;
      Button splitModeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (splitModeButton == null) {
        break missingId;
      }

      // The title lookup uses R.id.title; renaming that id in the layout without changing this
      // line makes every bind fail.
      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoTutorialBtn;
      Button videoTutorialButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentAutoMaskBinding((ConstraintLayout) rootView, allButton, autoMaskView,
          backButton, freeModeButton, maskImageView, mergingModeButton, paletteButton,
          returnOcrDataButton, splitModeButton, titleText, videoTutorialButton);
    }
    // Builds the message from the resource name of the id that failed; if CoroutineGuard.fail
    // returns, the caller gets null.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
