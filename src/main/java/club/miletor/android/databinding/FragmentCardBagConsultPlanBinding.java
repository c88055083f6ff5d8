/*
 * Binds the views of the fragment_card_bag_consult_plan layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass the new
 * root to bind. bind looks up each required id in a fixed order and calls the constructor only
 * after every lookup succeeds. Some views are checked but not kept as fields: the guideline, the
 * scroll view, the numbered text views and others. They must still exist, or bind reports the
 * first missing id through CoroutineGuard.fail instead of building an instance.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.LearningPlanChart;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import unnamed.CoroutineGuard;

/**
 * Holds fourteen view references, the root included. All are final and set once in the
 * constructor, so a binding stays tied to the view tree of one inflation, and a new tree needs a
 * new bind.
 */
public final class FragmentCardBagConsultPlanBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a layout whose root is another type throws
   * ClassCastException at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView cardBagCardCount;

  /**
   * The project's own chart view; bind casts the found view to LearningPlanChart, so the layout
   * must declare that class under this id.
   */
  @NonNull
  public final LearningPlanChart learningPlanChart;

  @NonNull
  public final TextView newCardFinishDate;

  /**
   * Typed as LinearProgressIndicator, like rememberCardSumSeekBar and reviewCardSumSeekBar, so
   * callers set it through that class's progress methods.
   */
  @NonNull
  public final LinearProgressIndicator newCardSumSeekBar;

  @NonNull
  public final TextView newCardSumText;

  @NonNull
  public final LinearProgressIndicator rememberCardSumSeekBar;

  @NonNull
  public final TextView rememberCardSumText;

  @NonNull
  public final TextView reviewCardFinishDate;

  @NonNull
  public final LinearProgressIndicator reviewCardSumSeekBar;

  @NonNull
  public final TextView reviewCardSumText;

  @NonNull
  public final TextView todayReviewCardSum;

  @NonNull
  public final TextView tomorrowReviewCardSum;

  /**
   * Stores the arguments without any check. bind is the path that ensures each one is non-null and
   * of the declared type, so a direct caller must ensure the same.
   */
  public FragmentCardBagConsultPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull TextView cardBagCardCount,
      @NonNull LearningPlanChart learningPlanChart, @NonNull TextView newCardFinishDate,
      @NonNull LinearProgressIndicator newCardSumSeekBar, @NonNull TextView newCardSumText,
      @NonNull LinearProgressIndicator rememberCardSumSeekBar,
      @NonNull TextView rememberCardSumText, @NonNull TextView reviewCardFinishDate,
      @NonNull LinearProgressIndicator reviewCardSumSeekBar, @NonNull TextView reviewCardSumText,
      @NonNull TextView todayReviewCardSum, @NonNull TextView tomorrowReviewCardSum) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardBagCardCount = cardBagCardCount;
    this.learningPlanChart = learningPlanChart;
    this.newCardFinishDate = newCardFinishDate;
    this.newCardSumSeekBar = newCardSumSeekBar;
    this.newCardSumText = newCardSumText;
    this.rememberCardSumSeekBar = rememberCardSumSeekBar;
    this.rememberCardSumText = rememberCardSumText;
    this.reviewCardFinishDate = reviewCardFinishDate;
    this.reviewCardSumSeekBar = reviewCardSumSeekBar;
    this.reviewCardSumText = reviewCardSumText;
    this.todayReviewCardSum = todayReviewCardSum;
    this.tomorrowReviewCardSum = tomorrowReviewCardSum;
  }

  /**
   * Returns the view that bind was given, so the binding and the tree it describes stay paired.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentCardBagConsultPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBagConsultPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater build layout params
    // suited to that parent, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_card_bag_consult_plan, parent, false);
    // With attachToParent true, parent must be non-null or parent.addView throws
    // NullPointerException; with false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCardBagConsultPlanBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was
    // being looked up, which is the one that came back null.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor call and falling through
    // to the error path. Because the lookups run in this order, only the first missing view is
    // reported: with cardBagCardCount and title both absent, the message names cardBagCardCount.
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns null when no view under rootView has this id. If a view with the
      // id has a different type, the cast throws ClassCastException, which bypasses the missing-id
      // message.
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardBagCardCount;
      TextView cardBagCardCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardBagCardCount == null) {
        break missingId;
      }

      // From here on, constraint, guideline, imageView9, scrollView, the textViewNN views and
      // title are required but never passed to the constructor, so removing any of them from the
      // layout still makes bind fail.
      id = R.id.constraint;
      LinearLayout constraint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.learningPlanChart;
      LearningPlanChart learningPlanChart = (LearningPlanChart) ViewBindings.findChildViewById(rootView, id);
      if (learningPlanChart == null) {
        break missingId;
      }

      id = R.id.newCardFinishDate;
      TextView newCardFinishDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCardFinishDate == null) {
        break missingId;
      }

      id = R.id.newCardSumSeekBar;
      LinearProgressIndicator newCardSumSeekBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (newCardSumSeekBar == null) {
        break missingId;
      }

      id = R.id.newCardSumText;
      TextView newCardSumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCardSumText == null) {
        break missingId;
      }

      id = R.id.rememberCardSumSeekBar;
      LinearProgressIndicator rememberCardSumSeekBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (rememberCardSumSeekBar == null) {
        break missingId;
      }

      id = R.id.rememberCardSumText;
      TextView rememberCardSumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rememberCardSumText == null) {
        break missingId;
      }

      id = R.id.reviewCardFinishDate;
      TextView reviewCardFinishDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCardFinishDate == null) {
        break missingId;
      }

      id = R.id.reviewCardSumSeekBar;
      LinearProgressIndicator reviewCardSumSeekBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (reviewCardSumSeekBar == null) {
        break missingId;
      }

      id = R.id.reviewCardSumText;
      TextView reviewCardSumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewCardSumText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todayReviewCardSum;
      TextView todayReviewCardSum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayReviewCardSum == null) {
        break missingId;
      }

      id = R.id.tomorrowReviewCardSum;
      TextView tomorrowReviewCardSum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tomorrowReviewCardSum == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must stay in the
      // constructor's parameter order: swapping two TextView arguments still compiles but binds
      // the wrong fields.
      return new FragmentCardBagConsultPlanBinding((ConstraintLayout) rootView, backButton,
          cardBagCardCount, learningPlanChart, newCardFinishDate, newCardSumSeekBar, newCardSumText,
          rememberCardSumSeekBar, rememberCardSumText, reviewCardFinishDate, reviewCardSumSeekBar,
          reviewCardSumText, todayReviewCardSum, tomorrowReviewCardSum);
    }
    // getResourceName returns "package:type/entry", for example
    // "club.miletor.android:id/backButton" when backButton is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The outcome depends on what CoroutineGuard.fail does with the message; the following null is
    // returned only if that call returns normally.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
