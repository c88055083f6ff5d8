/*
 * Binds the popup_double_link layout to typed fields: the root LinearLayout, the add button, and a
 * hint, a list and a text view for each of the from-link and to-link sides. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child and constructs
 * the object only when all of them are found; otherwise it reports the missing child's resource
 * name through CoroutineGuard.fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * 双链浮窗
 */
public final class PopupDoubleLinkBinding implements ViewBinding {
  /**
   * This is the same object bind receives as rootView, and getRoot hands it back, so callers show
   * or attach this view to display the whole popup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView fromLinkHint;

  @NonNull
  public final RecyclerView fromLinkList;

  @NonNull
  public final TextView fromLinkText;

  @NonNull
  public final TextView toLinkHint;

  @NonNull
  public final RecyclerView toLinkList;

  @NonNull
  public final TextView toLinkText;

  /**
   * Stores the references as given, with no lookup or null check; bind is the path that confirms
   * each view exists before calling this.
   */
  public PopupDoubleLinkBinding(@NonNull LinearLayout rootLayout, @NonNull Button addButton,
      @NonNull TextView fromLinkHint, @NonNull RecyclerView fromLinkList,
      @NonNull TextView fromLinkText, @NonNull TextView toLinkHint,
      @NonNull RecyclerView toLinkList, @NonNull TextView toLinkText) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.fromLinkHint = fromLinkHint;
    this.fromLinkList = fromLinkList;
    this.fromLinkText = fromLinkText;
    this.toLinkHint = toLinkHint;
    this.toLinkList = toLinkList;
    this.toLinkText = toLinkText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupDoubleLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDoubleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets a non-null parent supply layout
    // parameters while attaching stays optional. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_double_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDoubleLinkBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，缺失时报告其资源名
    int id;
    // Each step writes id before its lookup, so on any break id holds the first missing view. For
    // example, if addButton and fromLinkHint are found but the list is not, id is R.id.fromLinkRV.
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fromLinkHint;
      TextView fromLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (fromLinkHint == null) {
        break missingId;
      }

      id = R.id.fromLinkRV;
      RecyclerView fromLinkList = ViewBindings.findChildViewById(rootView, id);
      if (fromLinkList == null) {
        break missingId;
      }

      id = R.id.fromLinkText;
      TextView fromLinkText = ViewBindings.findChildViewById(rootView, id);
      if (fromLinkText == null) {
        break missingId;
      }

      // imageView10, imageView11 and textView16 must exist for binding to succeed, yet none of
      // them is stored in a field.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.toLinkHint;
      TextView toLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (toLinkHint == null) {
        break missingId;
      }

      id = R.id.toLinkRV;
      RecyclerView toLinkList = ViewBindings.findChildViewById(rootView, id);
      if (toLinkList == null) {
        break missingId;
      }

      id = R.id.toLinkText;
      TextView toLinkText = ViewBindings.findChildViewById(rootView, id);
      if (toLinkText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupDoubleLinkBinding((LinearLayout) rootView, addButton, fromLinkHint,
          fromLinkList, fromLinkText, toLinkHint, toLinkList, toLinkText);
    }
    // Reached only after a break. getResourceName gives the full name, e.g.
    // "club.miletor.android:id/addButton", so the message names the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if CoroutineGuard.fail returns normally.
    return null;
  }
}
