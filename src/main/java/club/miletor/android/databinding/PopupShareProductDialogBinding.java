/*
 * Binds the views of the popup_share_product_dialog layout to typed fields in the same way as the
 * share-mark binding, but here the three card slots are plain ImageView children. inflate creates
 * the layout and passes its root to bind. bind looks the required children up by id in order and
 * stops at the first one missing, reporting its resource name. The LinearLayout root and ten found
 * views go to the constructor. The lookup also requires introductionButton, labelCount,
 * scrollView2 and textView53, which get no field.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.CoroutineGuard;

public final class PopupShareProductDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView accessButton;

  /**
   * Unlike in the share-mark binding, the card_view ids here are single ImageView children, not
   * nested bindings.
   */
  @NonNull
  public final ImageView cardView1;

  @NonNull
  public final ImageView cardView2;

  @NonNull
  public final ImageView cardView3;

  @NonNull
  public final MaterialCardView complaintButton;

  @NonNull
  public final ShapeableImageView coverImageView;

  @NonNull
  public final TextView informText;

  @NonNull
  public final TextView introductionText;

  /**
   * shareCardBagName is a TextView here, while the share-mark layout uses a MaterialCardView under
   * the same id, so code shared by both dialogs cannot treat this field as one type.
   */
  @NonNull
  public final TextView shareCardBagName;

  @NonNull
  public final Button submitButton;

  /**
   * Only stores the given views; all checking happens in bind.
   */
  public PopupShareProductDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView accessButton, @NonNull ImageView cardView1,
      @NonNull ImageView cardView2, @NonNull ImageView cardView3,
      @NonNull MaterialCardView complaintButton, @NonNull ShapeableImageView coverImageView,
      @NonNull TextView informText, @NonNull TextView introductionText,
      @NonNull TextView shareCardBagName, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.accessButton = accessButton;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.complaintButton = complaintButton;
    this.coverImageView = coverImageView;
    this.informText = informText;
    this.introductionText = introductionText;
    this.shareCardBagName = shareCardBagName;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true, the root is
    // added with addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_share_product_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareProductDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup so that the failure path knows which id was missing.
    int id;
    missingId: {
      id = R.id.accessButton;
      MaterialCardView accessButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.accessButton);
      if (accessButton == null) {
        break missingId;
      }

      id = R.id.card_view_1;
      ImageView cardView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.card_view_1);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view_2;
      ImageView cardView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.card_view_2);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view_3;
      ImageView cardView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.card_view_3);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.complaintButton;
      MaterialCardView complaintButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.complaintButton);
      if (complaintButton == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ShapeableImageView coverImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.coverImageView);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.informText;
      TextView informText = (TextView) ViewBindings.findChildViewById(rootView, R.id.informText);
      if (informText == null) {
        break missingId;
      }

      // introductionButton must be present for bind to succeed, even though the constructor takes
      // no such view.
      id = R.id.introductionButton;
      MaterialCardView introductionButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.introductionButton);
      if (introductionButton == null) {
        break missingId;
      }

      id = R.id.introductionText;
      TextView introductionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.introductionText);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.labelCount;
      TextView labelCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelCount);
      if (labelCount == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      FrameLayout scrollView2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.scrollView2);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.shareCardBagName;
      TextView shareCardBagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.shareCardBagName);
      if (shareCardBagName == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView53);
      if (textView53 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order.
      return new PopupShareProductDialogBinding((LinearLayout) rootView, accessButton, cardView1,
          cardView2, cardView3, complaintButton, coverImageView, informText, introductionText,
          shareCardBagName, submitButton);
    }
    // Example: for a layout lacking informText, bind breaks out with id equal to R.id.informText,
    // and the message is the fixed prefix joined with that id's resource name.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
