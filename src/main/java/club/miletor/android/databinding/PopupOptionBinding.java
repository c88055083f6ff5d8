/*
 * Maps the popup_option layout, a ConstraintLayout with four buttons, a text field, a list and two
 * text labels, onto fields. inflate turns the layout into a view tree and passes its root to bind.
 * bind resolves each child by id in a set order, builds the holder only when all are present, and
 * otherwise reports the first missing id. getRoot returns the root that bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class PopupOptionBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, after it has been cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ShapeEditText editText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button iconButton;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final Button modelButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button sendButton;

  /**
   * Only assigns fields. bind is the path that checks every view exists before calling this.
   */
  public PopupOptionBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull ShapeEditText editText, @NonNull TextView hintText, @NonNull Button iconButton,
      @NonNull TextView itemCount, @NonNull Button modelButton, @NonNull RecyclerView recyclerView,
      @NonNull Button saveButton, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editText = editText;
    this.hintText = hintText;
    this.iconButton = iconButton;
    this.itemCount = itemCount;
    this.modelButton = modelButton;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no container layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, which is what bind
    // expects. When attachToParent is true, the parent adds that root explicitly.
    View root = inflater.inflate(R.layout.popup_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value survives a break and identifies the missing
    // view.
    int id;
    missingId: {
      // Order matters only for error reporting: when several views are missing, the first one in
      // this sequence is reported. For example, if both hintText and sendButton were missing,
      // hintText would be reported.
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.editText;
      ShapeEditText editText = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.iconButton;
      Button iconButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TextView itemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.modelButton;
      Button modelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (modelButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // title is checked but not kept. The layout must still contain it or bind fails.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten lookups returned views. A root that is not a ConstraintLayout makes this cast
      // throw.
      return new PopupOptionBinding((ConstraintLayout) rootView, backButton, editText, hintText,
          iconButton, itemCount, modelButton, recyclerView, saveButton, sendButton);
    }
    // Only a break reaches here. The message uses the resource name of the id stored just before
    // that break.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
