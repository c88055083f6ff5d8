/*
 * Wraps an inflated popup_data_deliver_dialog view tree in typed references to its root
 * LinearLayout, its two buttons, the LoadingView and the RecyclerView. Both inflate overloads end
 * in bind, which looks up each child by ID and builds the binding only when all four are found.
 * getRoot hands back the root so a caller can use it as the dialog's content. All fields are
 * final, so a binding keeps the views it was built with.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import unnamed.CoroutineGuard;

/**
 * Binding for popup_data_deliver_dialog. It holds the send dialog: device list, loading hint,
 * search and cancel buttons.
 */
public final class PopupDataDeliverDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button discoveryDevice;

  @NonNull
  public final LoadingView hintLayout;

  @NonNull
  public final RecyclerView wifiDeviceRv;

  public PopupDataDeliverDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button discoveryDevice, @NonNull LoadingView hintLayout,
      @NonNull RecyclerView wifiDeviceRv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.discoveryDevice = discoveryDevice;
    this.hintLayout = hintLayout;
    this.wifiDeviceRv = wifiDeviceRv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDataDeliverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and its layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDataDeliverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and the addView below does the attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_data_deliver_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDataDeliverDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error
    // below.
    int id;
    // id always holds the ID last tried, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.discoveryDevice;
      Button discoveryDevice = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDevice == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.wifiDeviceRv;
      RecyclerView wifiDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (wifiDeviceRv == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new PopupDataDeliverDialogBinding((LinearLayout) rootView, cancelButton,
          discoveryDevice, hintLayout, wifiDeviceRv);
    }
    // getResourceName gives the ID's full name in package:type/entry form, for example ending in
    // id/hintLayout when only the LoadingView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
