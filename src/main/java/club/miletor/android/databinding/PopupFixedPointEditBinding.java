/*
 * Binds the popup_fixed_point_edit layout to typed fields: a ConstraintLayout root, an AREditText
 * with an AREToolbarDefault, a ShapeView, a RecyclerView, a hint label and nine buttons. inflate
 * builds the tree and hands its root to bind. bind looks up eighteen child IDs in order and
 * constructs the object only if each one is found. Four of those children are checked but not
 * kept: a FrameLayout, a Guideline, a ShapeConstraintLayout and a title TextView. When a lookup
 * fails, a message naming that ID goes to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.AREToolbarDefault;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

import unnamed.CoroutineGuard;

/**
 * 定点编辑浮窗
 */
public final class PopupFixedPointEditBinding implements ViewBinding {
  /**
   * The root returned by getRoot is the inflated layout itself, so showing it shows every child
   * referenced below.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AREToolbarDefault areToolbar;

  @NonNull
  public final Button audioButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button cardLinkButton;

  @NonNull
  public final AREditText editText;

  @NonNull
  public final Button fixedColorButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button imageButton;

  @NonNull
  public final Button loseDataButton;

  @NonNull
  public final ShapeView ragView;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button screenCaptureButton;

  @NonNull
  public final Button sendButton;

  /**
   * Fourteen child views plus the root arrive in the order bind passes them. The parameters are
   * positional and nine share the Button type, so reordering them would compile yet wire the wrong
   * buttons to the wrong fields.
   */
  public PopupFixedPointEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AREToolbarDefault areToolbar, @NonNull Button audioButton,
      @NonNull Button backButton, @NonNull Button cardLinkButton, @NonNull AREditText editText,
      @NonNull Button fixedColorButton, @NonNull TextView hintText, @NonNull Button imageButton,
      @NonNull Button loseDataButton, @NonNull ShapeView ragView, @NonNull Button recordButton,
      @NonNull RecyclerView recyclerView, @NonNull Button screenCaptureButton,
      @NonNull Button sendButton) {
    this.rootLayout = rootLayout;
    this.areToolbar = areToolbar;
    this.audioButton = audioButton;
    this.backButton = backButton;
    this.cardLinkButton = cardLinkButton;
    this.editText = editText;
    this.fixedColorButton = fixedColorButton;
    this.hintText = hintText;
    this.imageButton = imageButton;
    this.loseDataButton = loseDataButton;
    this.ragView = ragView;
    this.recordButton = recordButton;
    this.recyclerView = recyclerView;
    this.screenCaptureButton = screenCaptureButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupFixedPointEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFixedPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always passes false to the inflater and attaches with addView afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_fixed_point_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFixedPointEditBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，缺失时报告其资源名
    int id;
    // Each lookup sets id first, so on a break id names the first missing view. For example, if
    // only doodleHorizontalTool is absent, the report names doodleHorizontalTool even though
    // editText and the later views were never searched.
    missingId: {
      id = R.id.areToolbar;
      AREToolbarDefault areToolbar = ViewBindings.findChildViewById(rootView, id);
      if (areToolbar == null) {
        break missingId;
      }

      id = R.id.audioButton;
      Button audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardLinkButton;
      Button cardLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (cardLinkButton == null) {
        break missingId;
      }

      // doodleHorizontalTool is required but not stored; the same holds for halfHeightGuideline,
      // shapeConstraintLayout and title below.
      id = R.id.doodleHorizontalTool;
      FrameLayout doodleHorizontalTool = ViewBindings.findChildViewById(rootView, id);
      if (doodleHorizontalTool == null) {
        break missingId;
      }

      id = R.id.editText;
      AREditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fixedColorButton;
      Button fixedColorButton = ViewBindings.findChildViewById(rootView, id);
      if (fixedColorButton == null) {
        break missingId;
      }

      // A Guideline is a layout helper, yet it is still looked up, so removing it from the layout
      // makes binding fail.
      id = R.id.halfHeightGuideline;
      Guideline halfHeightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfHeightGuideline == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.imageButton;
      Button imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.loseDataButton;
      Button loseDataButton = ViewBindings.findChildViewById(rootView, id);
      if (loseDataButton == null) {
        break missingId;
      }

      // The view with this ID must be a ShapeView, or the assignment from the generic lookup
      // throws ClassCastException.
      id = R.id.ragView;
      ShapeView ragView = ViewBindings.findChildViewById(rootView, id);
      if (ragView == null) {
        break missingId;
      }

      id = R.id.recordButton;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screenCaptureButton;
      Button screenCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptureButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout;
      ShapeConstraintLayout shapeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PopupFixedPointEditBinding((ConstraintLayout) rootView, areToolbar, audioButton,
          backButton, cardLinkButton, editText, fixedColorButton, hintText, imageButton,
          loseDataButton, ragView, recordButton, recyclerView, screenCaptureButton, sendButton);
    }
    // Reached only after a break. getResourceName returns a form such as
    // "club.miletor.android:id/areToolbar", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name from getResourceName makes the message identify which of the eighteen
    // checked IDs is missing.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
