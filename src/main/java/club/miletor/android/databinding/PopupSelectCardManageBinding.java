/*
 * Exposes the popup_select_card_manage layout as typed fields: a ConstraintLayout holding two
 * buttons, a domain selector card, two lists, a label and a text field. inflate builds the tree
 * and sends its root to bind. bind looks up eleven children by id in order but keeps only seven of
 * them, and builds the holder only when all eleven exist.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class PopupSelectCardManageBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind after it is cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addNewCard;

  @NonNull
  public final MaterialCardView allDomainButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RecyclerView cardBagRv;

  @NonNull
  public final RecyclerView cardRv;

  @NonNull
  public final TextView domainText;

  @NonNull
  public final ShapeEditText editText;

  /**
   * Assigns the seven kept views. The extra views checked in bind have no parameters here.
   */
  public PopupSelectCardManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addNewCard, @NonNull MaterialCardView allDomainButton,
      @NonNull Button backButton, @NonNull RecyclerView cardBagRv, @NonNull RecyclerView cardRv,
      @NonNull TextView domainText, @NonNull ShapeEditText editText) {
    this.rootView = rootView;
    this.addNewCard = addNewCard;
    this.allDomainButton = allDomainButton;
    this.backButton = backButton;
    this.cardBagRv = cardBagRv;
    this.cardRv = cardRv;
    this.domainText = domainText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects.
    // attachToParent is then honoured separately with addView.
    View root = inflater.inflate(R.layout.popup_select_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectCardManageBinding bind(@NonNull View rootView) {
    // Survives a break with the id of the failed lookup, which the message below reads.
    int id;
    missingId: {
      // Checks run in this order and stop at the first absent view. For example, if both cardRv
      // and title were missing, cardRv would be reported.
      id = R.id.addNewCard;
      Button addNewCard = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addNewCard == null) {
        break missingId;
      }

      id = R.id.allDomainButton;
      MaterialCardView allDomainButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (allDomainButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardBagRv;
      RecyclerView cardBagRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardBagRv == null) {
        break missingId;
      }

      id = R.id.cardRv;
      RecyclerView cardRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRv == null) {
        break missingId;
      }

      // cardRvHint, domainIcon, imageView6 and title are each required, but none is stored.
      // Removing any of them from the layout makes bind fail.
      id = R.id.cardRvHint;
      TextView cardRvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardRvHint == null) {
        break missingId;
      }

      id = R.id.domainIcon;
      ImageView domainIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (domainIcon == null) {
        break missingId;
      }

      id = R.id.domainText;
      TextView domainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (domainText == null) {
        break missingId;
      }

      id = R.id.editText;
      ShapeEditText editText = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached after all eleven lookups succeed. The cast throws if the root is not a
      // ConstraintLayout.
      return new PopupSelectCardManageBinding((ConstraintLayout) rootView, addNewCard,
          allDomainButton, backButton, cardBagRv, cardRv, domainText, editText);
    }
    // Only a break leads here. The stored id is turned into its resource name for the message.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
