/*
 * Binds the views of the fragment_card_template_list layout to final fields. inflate builds the
 * tree and hands it to bind, which looks up 9 ids in order and reports the first missing one
 * through CoroutineGuard.fail. Six found views are kept with the ConstraintLayout root, and
 * imageView6, linear and title are only checked for presence.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.view.ShapeEditText;

import unnamed.CoroutineGuard;

public final class FragmentCardTemplateListBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  public final ConstraintLayout rootView;

  public final Button backButton;

  public final RecyclerView cardRv;

  public final ShapeEditText editText;

  public final LoadingView hintLayout;

  public final MaterialCardView predefinedPromptText;

  public final Button showcaseButton;

  public FragmentCardTemplateListBinding(ConstraintLayout rootView,
      Button backButton, RecyclerView cardRv, ShapeEditText editText,
      LoadingView hintLayout, MaterialCardView predefinedPromptText,
      Button showcaseButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardRv = cardRv;
    this.editText = editText;
    this.hintLayout = hintLayout;
    this.predefinedPromptText = predefinedPromptText;
    this.showcaseButton = showcaseButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCardTemplateListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCardTemplateListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent, which
    // bind needs for its cast. The parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_card_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the written order inside the labeled block, and the first null breaks out
   * with id still naming it. If both editText and title were missing, editText is the one
   * reported.
   */
  public static FragmentCardTemplateListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardRv;
      RecyclerView cardRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRv == null) {
        break missingId;
      }

      id = R.id.editText;
      // ShapeEditText comes from the com.hjq.shape library. A view with this id but a different
      // class makes the cast throw rather than take the missing-view path.
      ShapeEditText editText = (ShapeEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // imageView6 and linear must exist for bind to succeed, yet neither is passed to the
      // constructor.
      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.predefinedPromptText;
      MaterialCardView predefinedPromptText = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (predefinedPromptText == null) {
        break missingId;
      }

      id = R.id.showcaseButton;
      Button showcaseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showcaseButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 9 lookups succeed. The root cast is the last check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCardTemplateListBinding((ConstraintLayout) rootView, backButton, cardRv,
          editText, hintLayout, predefinedPromptText, showcaseButton);
    }
    // id is the first id that was not found, for example "club.miletor.android:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // The caller gets null only if CoroutineGuard.fail returns.
    return null;
  }
}
