/*
 * Binds the card_template_tag_text layout's LinearLayout root, its field and its suffix into final
 * fields. The inflate overloads inflate the layout without attaching it, add it to the parent only
 * when asked, and pass it on to bind. bind builds the binding once both children are found by ID.
 * When one is missing, that ID's resource name goes to CoroutineGuard.fail, and bind returns null
 * if that call returns.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * Binding for card_template_tag_text. It holds a text tag's input field and its suffix.
 */
public final class CardTemplateTagTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText field;

  @NonNull
  public final TextView suffix;

  public CardTemplateTagTextBinding(@NonNull LinearLayout rootView, @NonNull EditText field,
      @NonNull TextView suffix) {
    this.rootView = rootView;
    this.field = field;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateTagTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateTagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_template_tag_text, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateTagTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error
    // below.
    int id;
    missingId: {
      id = R.id.field;
      EditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new CardTemplateTagTextBinding((LinearLayout) rootView, field, suffix);
    }
    // id still holds the ID that failed: with field found and suffix missing, it is R.id.suffix.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
