/*
 * Binds the popup_external_link layout to typed fields: the ConstraintLayout root, back and save
 * buttons, two text input layouts, and an image and a text view for each of the detailed and
 * simple modes. inflate builds the view tree and passes its root to bind. bind checks ten child
 * IDs in a fixed order and constructs the object only when each is found. The first absent one is
 * named in the message given to CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.CoroutineGuard;

/**
 * 外链浮窗
 */
public final class PopupExternalLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The capitalised name matches R.id.SimpleHintText as it is looked up in bind.
   */
  @NonNull
  public final TextInputLayout SimpleHintText;

  @NonNull
  public final Button backButton;

  /**
   * modeDetailed and modeSimple are each paired with a text view, modeDetailedText and
   * modeSimpleText, which are found and stored the same way.
   */
  @NonNull
  public final ImageView modeDetailed;

  @NonNull
  public final TextView modeDetailedText;

  @NonNull
  public final ImageView modeSimple;

  @NonNull
  public final TextView modeSimpleText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputLayout urlEditView;

  /**
   * Takes eight child views plus the root and assigns them without checking; bind supplies them
   * only after confirming each lookup.
   */
  public PopupExternalLinkBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextInputLayout SimpleHintText, @NonNull Button backButton,
      @NonNull ImageView modeDetailed, @NonNull TextView modeDetailedText,
      @NonNull ImageView modeSimple, @NonNull TextView modeSimpleText, @NonNull Button saveButton,
      @NonNull TextInputLayout urlEditView) {
    this.rootLayout = rootLayout;
    this.SimpleHintText = SimpleHintText;
    this.backButton = backButton;
    this.modeDetailed = modeDetailed;
    this.modeDetailedText = modeDetailedText;
    this.modeSimple = modeSimple;
    this.modeSimpleText = modeSimpleText;
    this.saveButton = saveButton;
    this.urlEditView = urlEditView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so attachToParent true needs a non-null
    // parent; a parent passed alone only provides layout parameters.
    View root = inflater.inflate(R.layout.popup_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExternalLinkBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，缺失时报告其资源名
    int id;
    // The label lets any failed lookup jump past the constructor in one break. Because id is set
    // just before each lookup, it then identifies the view that was not found.
    missingId: {
      id = R.id.SimpleHintText;
      TextInputLayout SimpleHintText = ViewBindings.findChildViewById(rootView, id);
      if (SimpleHintText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.modeDetailed;
      ImageView modeDetailed = ViewBindings.findChildViewById(rootView, id);
      if (modeDetailed == null) {
        break missingId;
      }

      id = R.id.modeDetailedText;
      TextView modeDetailedText = ViewBindings.findChildViewById(rootView, id);
      if (modeDetailedText == null) {
        break missingId;
      }

      id = R.id.modeSimple;
      ImageView modeSimple = ViewBindings.findChildViewById(rootView, id);
      if (modeSimple == null) {
        break missingId;
      }

      id = R.id.modeSimpleText;
      TextView modeSimpleText = ViewBindings.findChildViewById(rootView, id);
      if (modeSimpleText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // textView3 and title are required for binding to succeed, yet neither is exposed as a
      // field.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.urlEditView;
      TextInputLayout urlEditView = ViewBindings.findChildViewById(rootView, id);
      if (urlEditView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new PopupExternalLinkBinding((ConstraintLayout) rootView, SimpleHintText, backButton,
          modeDetailed, modeDetailedText, modeSimple, modeSimpleText, saveButton, urlEditView);
    }
    // Reached only after a break. The full resource name, e.g.
    // "club.miletor.android:id/SimpleHintText", shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when CoroutineGuard.fail returns; the method then yields null.
    return null;
  }
}
