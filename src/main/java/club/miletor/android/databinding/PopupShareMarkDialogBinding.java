/*
 * Binds the views of the popup_share_mark_dialog layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks each required child up by id in a fixed order inside a labelled block. When
 * every lookup succeeds, the found views go to the constructor, along with three CardViewBinding
 * objects built from the card_view_1 to card_view_3 children. The first id not found instead
 * leaves the block and is reported by its resource name. The layout root must be a LinearLayout,
 * because bind casts it to one.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.CoroutineGuard;

public final class PopupShareMarkDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardBagName;

  @NonNull
  public final RecyclerView cardRV;

  /**
   * cardView1 to cardView3 hold CardViewBinding objects built from the card_view_1, card_view_2
   * and card_view_3 children rather than the raw views, so the included layout's views are reached
   * through these bindings.
   */
  @NonNull
  public final CardViewBinding cardView1;

  @NonNull
  public final CardViewBinding cardView2;

  @NonNull
  public final CardViewBinding cardView3;

  @NonNull
  public final ShapeableImageView coverImageView;

  @NonNull
  public final MaterialCardView introductionButton;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final Button protocolButton;

  @NonNull
  public final MaterialCardView shareCardBagName;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView thumbnailTips;

  /**
   * Only stores the views it is given and does no lookup or check of its own; a caller other than
   * bind must pass views that belong to this layout.
   */
  public PopupShareMarkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardBagName, @NonNull RecyclerView cardRV, @NonNull CardViewBinding cardView1,
      @NonNull CardViewBinding cardView2, @NonNull CardViewBinding cardView3,
      @NonNull ShapeableImageView coverImageView, @NonNull MaterialCardView introductionButton,
      @NonNull TextView introductionText, @NonNull TextView privacyText,
      @NonNull Button protocolButton, @NonNull MaterialCardView shareCardBagName,
      @NonNull Button submitButton, @NonNull TextView thumbnailTips) {
    this.rootView = rootView;
    this.cardBagName = cardBagName;
    this.cardRV = cardRV;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.coverImageView = coverImageView;
    this.introductionButton = introductionButton;
    this.introductionText = introductionText;
    this.privacyText = privacyText;
    this.protocolButton = protocolButton;
    this.shareCardBagName = shareCardBagName;
    this.submitButton = submitButton;
    this.thumbnailTips = thumbnailTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static PopupShareMarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters derived
    // from a parent, and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareMarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout parameters and the root is added explicitly below; attachToParent true needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_share_mark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareMarkDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names exactly the view that was not found.
    int id;
    // Any break leaves this block, skips the constructor call and jumps straight to the failure
    // report below.
    missingId: {
      id = R.id.cardBagName;
      TextView cardBagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.cardBagName);
      if (cardBagName == null) {
        break missingId;
      }

      id = R.id.cardRV;
      RecyclerView cardRV = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cardRV);
      if (cardRV == null) {
        break missingId;
      }

      id = R.id.card_view_1;
      // The card_view children are fetched as plain View and wrapped with CardViewBinding.bind, so
      // their inner views are resolved within this same call.
      View cardView1 = ViewBindings.findChildViewById(rootView, R.id.card_view_1);
      if (cardView1 == null) {
        break missingId;
      }
      CardViewBinding binding_cardView1 = CardViewBinding.bind(cardView1);

      id = R.id.card_view_2;
      View cardView2 = ViewBindings.findChildViewById(rootView, R.id.card_view_2);
      if (cardView2 == null) {
        break missingId;
      }
      CardViewBinding binding_cardView2 = CardViewBinding.bind(cardView2);

      id = R.id.card_view_3;
      View cardView3 = ViewBindings.findChildViewById(rootView, R.id.card_view_3);
      if (cardView3 == null) {
        break missingId;
      }
      CardViewBinding binding_cardView3 = CardViewBinding.bind(cardView3);

      id = R.id.coverImageView;
      ShapeableImageView coverImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.coverImageView);
      if (coverImageView == null) {
        break missingId;
      }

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

      // This id, like scrollView2, textView52 and textView53, gets no field, yet it must still
      // exist; a missing one fails bind exactly as a stored view would.
      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacyText);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.protocolButton;
      Button protocolButton = (Button) ViewBindings.findChildViewById(rootView, R.id.protocolButton);
      if (protocolButton == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      FrameLayout scrollView2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.scrollView2);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.shareCardBagName;
      MaterialCardView shareCardBagName = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.shareCardBagName);
      if (shareCardBagName == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView52);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView53);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.thumbnailTips;
      TextView thumbnailTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.thumbnailTips);
      if (thumbnailTips == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; rootView is cast to LinearLayout, so any
      // other root type throws ClassCastException.
      return new PopupShareMarkDialogBinding((LinearLayout) rootView, cardBagName, cardRV,
          binding_cardView1, binding_cardView2, binding_cardView3, coverImageView,
          introductionButton, introductionText, privacyText, protocolButton, shareCardBagName,
          submitButton, thumbnailTips);
    }
    // Example: if cardRV is absent, id still equals R.id.cardRV and the message ends with that
    // id's full resource name from getResourceName; bind returns null only if CoroutineGuard.fail
    // returns.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
