/*
 * Gives typed access to the views of R.layout.fragment_rapid_access: two count labels, a list, a
 * loading hint and the back, remove, update and finish-multi-select buttons. The inflate overloads
 * build the layout and hand its root to bind. bind looks up thirteen IDs in a fixed order and
 * stores eight. The guideline, two images, a shaped linear layout and the title must still exist
 * or binding fails. Only a complete set reaches the constructor; otherwise the first missing ID is
 * reported by resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LoadingView;

import com.hjq.shape.layout.ShapeLinearLayout;

import unnamed.CoroutineGuard;

/** A view binding for a view hierarchy rooted at {@code R.layout.fragment_rapid_access}. */
public final class FragmentRapidAccessBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  public final ConstraintLayout root;

  /** A clickable button. */
  @NonNull
  public final Button backButton;

  /**
   * Carries no annotation, unlike the other fields, but bind always passes the non-null TextView
   * found under R.id.cardBagCount.
   */
  public final TextView cardBagCount;

  /**
   * Carries no annotation either; bind fills it with the non-null TextView found under
   * R.id.cardCount.
   */
  public final TextView cardCount;

  /** A loading hint view. */
  @NonNull
  public final LoadingView hintLayout;

  /** A clickable button. */
  @NonNull
  public final Button multiSelectFinishButton;

  /** A collection display container. */
  @NonNull
  public final RecyclerView rapidAccessRV;

  /** A clickable button. */
  @NonNull
  public final Button removeButton;

  /** A clickable button. */
  @NonNull
  public final Button updateButton;

  /**
   * Assigns the eight views and the root without checks. Constructing this directly skips the
   * guarantee that each view came from the layout.
   */
  public FragmentRapidAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull TextView cardBagCount, @NonNull TextView cardCount,
      @NonNull LoadingView hintLayout, @NonNull Button multiSelectFinishButton,
      @NonNull RecyclerView rapidAccessRV, @NonNull Button removeButton,
      @NonNull Button updateButton) {
    this.root = rootView;
    this.backButton = backButton;
    this.cardBagCount = cardBagCount;
    this.cardCount = cardCount;
    this.hintLayout = hintLayout;
    this.multiSelectFinishButton = multiSelectFinishButton;
    this.rapidAccessRV = rapidAccessRV;
    this.removeButton = removeButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRapidAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRapidAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root correct layout parameters, and passing false
    // stops the inflater from attaching it. The explicit attach below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rapid_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRapidAccessBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id naming that view. Later lookups never run, so only
    // the first gap in lookup order is reported.
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardBagCount;
      TextView cardBagCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBagCount == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      // guideline is required but not stored.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      // imageView2 and imageView3 are presence checks only and cannot be reached from the binding.
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.multiSelectFinishButton;
      Button multiSelectFinishButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (multiSelectFinishButton == null) {
        break missingId;
      }

      id = R.id.rapidAccessRV;
      RecyclerView rapidAccessRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rapidAccessRV == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // shapeLinearLayout2 and the title lookup below are checked and then dropped; the counts
      // displayed live in the stored cardBagCount and cardCount.
      id = R.id.shapeLinearLayout2;
      ShapeLinearLayout shapeLinearLayout2 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups succeed. The cast assumes a ConstraintLayout root.
      return new FragmentRapidAccessBinding((ConstraintLayout) rootView, backButton, cardBagCount,
          cardCount, hintLayout, multiSelectFinishButton, rapidAccessRV, removeButton, updateButton);
    }
    // For example, if removeButton is missing, id still holds R.id.removeButton and its readable
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
