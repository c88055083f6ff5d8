/*
 * Gives typed access to the cancel button and tips text of the popup_lan_data_deliver_sever_dialog
 * layout. It has the same shape as PopupLanDataDeliverSendDialogBinding and differs only in the
 * layout it inflates. bind finds cancelButton and then tipsText and reports the first missing ID
 * through CoroutineGuard.fail.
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

import unnamed.CoroutineGuard;

public final class PopupLanDataDeliverSeverDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView tipsText;

  /**
   * Stores the views as given with no checks; bind is the path that proves both exist.
   */
  public PopupLanDataDeliverSeverDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static PopupLanDataDeliverSeverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanDataDeliverSeverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params; a true attachToParent requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.popup_lan_data_deliver_sever_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanDataDeliverSeverDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      // Checked second, so it is reported only when cancelButton was present.
      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tipsText);
      if (tipsText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a ConstraintLayout.
      return new PopupLanDataDeliverSeverDialogBinding((ConstraintLayout) rootView, cancelButton,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
