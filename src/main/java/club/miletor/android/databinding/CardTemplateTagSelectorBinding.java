/*
 * Binds the card_template_tag_selector layout's root and its four child views (the field, the two
 * buttons and the suffix) into final fields. Callers either inflate the layout through this class
 * or pass an already inflated root to bind. inflate always inflates the layout detached, attaches
 * it afterwards only when asked, and then hands it to bind. bind looks up each child by ID and
 * builds the binding only when all four exist. Otherwise it passes the first missing ID's resource
 * name to CoroutineGuard.fail, and returns null if that call returns.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for card_template_tag_selector. It holds an audio or image tag's field, its suffix and
 * the two pick buttons.
 */
public final class CardTemplateTagSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText field;

  @NonNull
  public final Button openFileManager;

  @NonNull
  public final Button openResourceManager;

  @NonNull
  public final TextView suffix;

  public CardTemplateTagSelectorBinding(@NonNull LinearLayout rootView, @NonNull EditText field,
      @NonNull Button openFileManager, @NonNull Button openResourceManager,
      @NonNull TextView suffix) {
    this.rootView = rootView;
    this.field = field;
    this.openFileManager = openFileManager;
    this.openResourceManager = openResourceManager;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateTagSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateTagSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Adding the root is left to the
    // step below, and bind runs on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.card_template_tag_selector, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateTagSelectorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error
    // below.
    int id;
    missingId: {
      id = R.id.field;
      EditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.openFileManager;
      Button openFileManager = ViewBindings.findChildViewById(rootView, id);
      if (openFileManager == null) {
        break missingId;
      }

      id = R.id.openResourceManager;
      Button openResourceManager = ViewBindings.findChildViewById(rootView, id);
      if (openResourceManager == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new CardTemplateTagSelectorBinding((LinearLayout) rootView, field, openFileManager,
          openResourceManager, suffix);
    }
    // id still holds the ID whose lookup failed. For example, if field and openFileManager are
    // found but openResourceManager is not, id is R.id.openResourceManager and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
