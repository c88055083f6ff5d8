/*
 * Binds the popup_double_link_comment layout to typed fields: its ConstraintLayout root, the
 * cancel, confirm and revise buttons, a text input with its surrounding layout, and a time label.
 * inflate builds the tree and defers to bind. bind constructs the object only after every required
 * child is found; otherwise it reports the first missing one through CoroutineGuard.fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.CoroutineGuard;

/**
 * 双链评论浮窗
 */
public final class PopupDoubleLinkCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout linkContent;

  @NonNull
  public final TextView linkCreateTime;

  @NonNull
  public final Button reviseButton;

  /**
   * Assigns the seven references unchanged and does no lookup itself, so bind is where their
   * presence is checked.
   */
  public PopupDoubleLinkCommentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout linkContent,
      @NonNull TextView linkCreateTime, @NonNull Button reviseButton) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editText = editText;
    this.linkContent = linkContent;
    this.linkCreateTime = linkCreateTime;
    this.reviseButton = reviseButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupDoubleLinkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDoubleLinkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout parameters here. With attachToParent true the
    // root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_double_link_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDoubleLinkCommentBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，缺失时报告其资源名
    int id;
    // Leaving this block by break skips the constructor call and falls through to the failure
    // report, with id still set to the view that was not found.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.linkContent;
      TextInputLayout linkContent = ViewBindings.findChildViewById(rootView, id);
      if (linkContent == null) {
        break missingId;
      }

      // The field linkCreateTime is filled from the ID spelled linkCrateTime. Renaming either side
      // must keep the layout ID and this reference in step.
      id = R.id.linkCrateTime;
      TextView linkCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (linkCreateTime == null) {
        break missingId;
      }

      id = R.id.reviseButton;
      Button reviseButton = ViewBindings.findChildViewById(rootView, id);
      if (reviseButton == null) {
        break missingId;
      }

      // titleText must be present for binding to succeed but is not kept in a field.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; the cast throws ClassCastException
      // otherwise.
      return new PopupDoubleLinkCommentBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, editText, linkContent, linkCreateTime, reviseButton);
    }
    // getResourceName turns the stored id into its full resource name. For example, a missing
    // editText yields a name ending in id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
