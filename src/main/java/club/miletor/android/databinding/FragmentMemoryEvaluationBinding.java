/*
 * Gives typed access to the views of R.layout.fragment_memory_evaluation: three count labels, a
 * review card and the complete and next-memory buttons. The inflate overloads build the layout and
 * pass its root to bind. bind looks up fourteen child IDs in a fixed order and keeps six of them.
 * The other IDs, including the images, a LinearLayout, a Lottie animation view and three labels,
 * must be present but are not exposed. A failed lookup ends the search and reports the missing ID
 * by resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

/**
 * A view binding for a view hierarchy rooted at {@code R.layout.fragment_memory_evaluation}.
 */
public final class FragmentMemoryEvaluationBinding implements ViewBinding {

  /**
   * The root view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A clickable button.
   */
  @NonNull
  public final Button completeButton;

  /**
   * A text display element.
   */
  @NonNull
  public final TextView forgetCount;

  /**
   * A clickable button.
   */
  @NonNull
  public final Button nextMemoryButton;

  /**
   * A text display element.
   */
  @NonNull
  public final TextView otherCount;

  /**
   * A text display element.
   */
  @NonNull
  public final TextView rememberCount;

  /**
   * A Material Design card container.
   */
  @NonNull
  public final MaterialCardView reviewButton;

  /**
   * Assigns the six views and the root without checking them; bind is the path that ensures each
   * one came from the layout.
   */
  public FragmentMemoryEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull TextView forgetCount,
      @NonNull Button nextMemoryButton, @NonNull TextView otherCount,
      @NonNull TextView rememberCount, @NonNull MaterialCardView reviewButton) {
    this.root = rootView;
    this.completeButton = completeButton;
    this.forgetCount = forgetCount;
    this.nextMemoryButton = nextMemoryButton;
    this.otherCount = otherCount;
    this.rememberCount = rememberCount;
    this.reviewButton = reviewButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMemoryEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens below so it occurs at
    // most once.
    View root = inflater.inflate(R.layout.fragment_memory_evaluation, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers attaching must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks here with id left at that lookup's value. For
    // example, a missing imageView5 stops the search after imageView4 and skips every later check.
    missingId: {
      id = R.id.completeButton;
      Button completeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.forgetCount;
      TextView forgetCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetCount == null) {
        break missingId;
      }

      // imageView4 through imageView6 are verified to exist but are not kept in the binding.
      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The Lottie view is required at bind time yet not stored, so code that needs to control the
      // animation cannot reach it through this binding.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.nextMemoryButton;
      Button nextMemoryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextMemoryButton == null) {
        break missingId;
      }

      id = R.id.otherCount;
      TextView otherCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherCount == null) {
        break missingId;
      }

      id = R.id.rememberCount;
      TextView rememberCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rememberCount == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      MaterialCardView reviewButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      // textView36 to textView38 are presence checks only. The visible counts live in the
      // separately stored forgetCount, otherCount and rememberCount.
      id = R.id.textView36;
      TextView textView36 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      // Built only after all fourteen lookups pass. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentMemoryEvaluationBinding((ConstraintLayout) rootView, completeButton,
          forgetCount, nextMemoryButton, otherCount, rememberCount, reviewButton);
    }
    // Converts the failing numeric ID into its package:type/entry resource name so the failure
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
