/*
 * Wraps an inflated popup_data_deliver_sever_dialog tree in typed references to its root
 * LinearLayout, its cancel Button and its tips TextView. Both inflate overloads end in bind, which
 * finds each child by ID and builds the binding only when both are present. getRoot returns the
 * root for use as the dialog's content.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * Binding for popup_data_deliver_sever_dialog. It holds the receive dialog: tips text and cancel
 * button.
 */
public final class PopupDataDeliverSeverDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView tipsText;

  public PopupDataDeliverSeverDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDataDeliverSeverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDataDeliverSeverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the parent only lends layout params;
    // the addView below attaches only when asked, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_data_deliver_sever_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDataDeliverSeverDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error
    // below.
    int id;
    // Because id is set before each lookup, a break leaves it on the missing view: with
    // cancelButton found but tipsText absent, it holds R.id.tipsText.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new PopupDataDeliverSeverDialogBinding((LinearLayout) rootView, cancelButton,
          tipsText);
    }
    // The error text carries the resource name rather than the raw integer, so the missing view
    // can be read from the message.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
