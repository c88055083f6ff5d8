/*
 * Gives typed access to the views of the popup_latex_edit layout: an edit field, a LatexTextView,
 * a hint label and six buttons. inflate builds the tree and passes it to bind, which looks up
 * twelve IDs in order and stops at the first one missing, reporting its resource name through
 * CoroutineGuard.fail. Three of those views (Tool, horizontalScrollView2 and title) must exist but
 * are not kept, so the binding exposes nine views plus the ConstraintLayout root.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.hjq.shape.view.ShapeEditText;

import org.scilab.forge.jlatexmath.LatexTextView;

import unnamed.CoroutineGuard;

public final class PopupLatexEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button centerButton;

  /**
   * The edit field is a com.hjq.shape ShapeEditText and the render view a jlatexmath
   * LatexTextView; nothing in this class links the field's text to the LaTeX view.
   */
  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final Button exampleButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button latexColorButton;

  @NonNull
  public final Button latexFontSizeButton;

  @NonNull
  public final LatexTextView latexTextView;

  @NonNull
  public final Button saveButton;

  /**
   * Six parameters share the Button type, so argument order matters: swapping two would still
   * compile but would put views in the wrong fields.
   */
  public PopupLatexEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull Button centerButton, @NonNull ShapeEditText editText,
      @NonNull Button exampleButton, @NonNull TextView hintText,
      @NonNull Button latexColorButton, @NonNull Button latexFontSizeButton,
      @NonNull LatexTextView latexTextView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.centerButton = centerButton;
    this.editText = editText;
    this.exampleButton = exampleButton;
    this.hintText = hintText;
    this.latexColorButton = latexColorButton;
    this.latexFontSizeButton = latexFontSizeButton;
    this.latexTextView = latexTextView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLatexEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLatexEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_latex_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLatexEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Tool is the first lookup, so a layout that lacks it reports Tool even if other IDs are
      // also absent. It is typed FrameLayout, so the view with this ID must be one, or the
      // assignment throws ClassCastException.
      id = R.id.Tool;
      FrameLayout Tool = ViewBindings.findChildViewById(rootView, R.id.Tool);
      if (Tool == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.centerButton;
      Button centerButton = ViewBindings.findChildViewById(rootView, R.id.centerButton);
      if (centerButton == null) {
        break missingId;
      }

      id = R.id.editText;
      ShapeEditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.exampleButton;
      Button exampleButton = ViewBindings.findChildViewById(rootView, R.id.exampleButton);
      if (exampleButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
      if (hintText == null) {
        break missingId;
      }

      // The view is typed ScrollView, so the view with this ID must be a ScrollView or a subclass
      // of it; it is required but not stored.
      id = R.id.horizontalScrollView2;
      ScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, R.id.horizontalScrollView2);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.latexColorButton;
      Button latexColorButton = ViewBindings.findChildViewById(rootView, R.id.latexColorButton);
      if (latexColorButton == null) {
        break missingId;
      }

      id = R.id.latexFontSizeButton;
      Button latexFontSizeButton = ViewBindings.findChildViewById(rootView, R.id.latexFontSizeButton);
      if (latexFontSizeButton == null) {
        break missingId;
      }

      id = R.id.latexTextView;
      LatexTextView latexTextView = ViewBindings.findChildViewById(rootView, R.id.latexTextView);
      if (latexTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      // The last check; title must be present but is not passed to the constructor.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the arguments follow the constructor's
      // order, not the lookup order that includes the three unstored views.
      return new PopupLatexEditBinding((ConstraintLayout) rootView, backButton, centerButton,
          editText, exampleButton, hintText, latexColorButton, latexFontSizeButton, latexTextView,
          saveButton);
    }
    // Resolves the failed ID to its package:id/entry resource name so the reported message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
