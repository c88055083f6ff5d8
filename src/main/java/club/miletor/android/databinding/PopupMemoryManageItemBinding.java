/*
 * Wraps an inflated popup_memory_manage_item row in typed references to its root FrameLayout, two
 * TextViews and an ImageView. Both inflate overloads end in bind, which resolves the three
 * children by ID in the order itemExplain, itemName, itemState and builds the binding only when
 * all are found. getRoot returns the row's root for a list or popup to show.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * Binding for popup_memory_manage_item. It holds a memory level row: name, explanation and the
 * current-level marker.
 */
public final class PopupMemoryManageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemExplain;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemState;

  public PopupMemoryManageItemBinding(@NonNull FrameLayout rootView, @NonNull TextView itemExplain,
      @NonNull TextView itemName, @NonNull ImageView itemState) {
    this.rootView = rootView;
    this.itemExplain = itemExplain;
    this.itemName = itemName;
    this.itemState = itemState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoryManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back unattached and its root's layout attributes go
    // unresolved until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMemoryManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; only the addView below attaches, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_memory_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMemoryManageItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error
    // below.
    int id;
    // Lookups run in field order, so when several views are missing the error reports the first:
    // itemExplain before itemName.
    missingId: {
      id = R.id.itemExplain;
      TextView itemExplain = ViewBindings.findChildViewById(rootView, id);
      if (itemExplain == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemState;
      ImageView itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or the cast throws ClassCastException.
      return new PopupMemoryManageItemBinding((FrameLayout) rootView, itemExplain, itemName,
          itemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
