/*
 * Binds the views of the fragment_card_bag_memory layout, a settings-style screen built from
 * MaterialCardView entries, to typed final fields. Most cards come with an IntroButton and a text
 * view, each found by its own id. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each id in a fixed order and builds the binding only when every lookup
 * succeeds; otherwise it reports the first missing id through CoroutineGuard.fail. The guideline,
 * the scroll view, textView33 and the title must exist but are not kept as fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

/**
 * Holds twenty-nine view references, the root included, all final and set once in the constructor.
 * A binding therefore belongs to one inflated view tree and must be rebuilt with bind for a new
 * one.
 */
public final class FragmentCardBagMemoryBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a layout with another root type throws
   * ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * Typed as MaterialCardView, as is every field without an IntroButton or Text suffix, apart from
   * rootView, backButton, memoryName and newCardDaySumValue. A listener set on one of these fields
   * acts on the card view itself, not on its IntroButton or text view.
   */
  @NonNull
  public final MaterialCardView cardReviewOrder;

  @NonNull
  public final Button cardReviewOrderIntroButton;

  @NonNull
  public final TextView cardReviewOrderText;

  @NonNull
  public final MaterialCardView memoryModel;

  @NonNull
  public final Button memoryModelIntroButton;

  /**
   * The text view that belongs to the memoryModel card, found under its own id. Unlike the other
   * cards, its name does not follow the card-name-plus-Text form.
   */
  @NonNull
  public final TextView memoryName;

  @NonNull
  public final MaterialCardView newCardDaySum;

  @NonNull
  public final Button newCardDaySumIntroButton;

  /**
   * A TextView like the other text fields, despite the Value suffix; its card is newCardDaySum.
   */
  @NonNull
  public final TextView newCardDaySumValue;

  @NonNull
  public final MaterialCardView newCardLearnOrder;

  @NonNull
  public final Button newCardLearnOrderIntroButton;

  @NonNull
  public final TextView newCardLearnOrderText;

  @NonNull
  public final MaterialCardView newCardUpdateTime;

  @NonNull
  public final Button newCardUpdateTimeIntroButton;

  @NonNull
  public final TextView newCardUpdateTimeText;

  @NonNull
  public final MaterialCardView oldCardReviewOrder;

  @NonNull
  public final Button oldCardReviewOrderIntroButton;

  @NonNull
  public final TextView oldCardReviewOrderText;

  @NonNull
  public final MaterialCardView pauseLearning;

  @NonNull
  public final Button pauseLearningIntroButton;

  @NonNull
  public final TextView pauseLearningText;

  /**
   * reminderTime and reminderTimeControl are two separate cards, paired with reminderTimeText and
   * reminderTimeTextControl. Neither has an intro button, so code that updates one pair must not
   * assume the other changes too.
   */
  @NonNull
  public final MaterialCardView reminderTime;

  @NonNull
  public final MaterialCardView reminderTimeControl;

  @NonNull
  public final TextView reminderTimeText;

  @NonNull
  public final TextView reminderTimeTextControl;

  /**
   * The only card with an intro button but no text view of its own.
   */
  @NonNull
  public final MaterialCardView reset;

  @NonNull
  public final Button resetIntroButton;

  /**
   * Stores the arguments unchecked. bind is the path that guarantees each is non-null and
   * correctly typed, so a direct caller takes over that duty.
   */
  public FragmentCardBagMemoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull MaterialCardView cardReviewOrder,
      @NonNull Button cardReviewOrderIntroButton, @NonNull TextView cardReviewOrderText,
      @NonNull MaterialCardView memoryModel, @NonNull Button memoryModelIntroButton,
      @NonNull TextView memoryName, @NonNull MaterialCardView newCardDaySum,
      @NonNull Button newCardDaySumIntroButton, @NonNull TextView newCardDaySumValue,
      @NonNull MaterialCardView newCardLearnOrder, @NonNull Button newCardLearnOrderIntroButton,
      @NonNull TextView newCardLearnOrderText, @NonNull MaterialCardView newCardUpdateTime,
      @NonNull Button newCardUpdateTimeIntroButton, @NonNull TextView newCardUpdateTimeText,
      @NonNull MaterialCardView oldCardReviewOrder,
      @NonNull Button oldCardReviewOrderIntroButton, @NonNull TextView oldCardReviewOrderText,
      @NonNull MaterialCardView pauseLearning, @NonNull Button pauseLearningIntroButton,
      @NonNull TextView pauseLearningText, @NonNull MaterialCardView reminderTime,
      @NonNull MaterialCardView reminderTimeControl, @NonNull TextView reminderTimeText,
      @NonNull TextView reminderTimeTextControl, @NonNull MaterialCardView reset,
      @NonNull Button resetIntroButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardReviewOrder = cardReviewOrder;
    this.cardReviewOrderIntroButton = cardReviewOrderIntroButton;
    this.cardReviewOrderText = cardReviewOrderText;
    this.memoryModel = memoryModel;
    this.memoryModelIntroButton = memoryModelIntroButton;
    this.memoryName = memoryName;
    this.newCardDaySum = newCardDaySum;
    this.newCardDaySumIntroButton = newCardDaySumIntroButton;
    this.newCardDaySumValue = newCardDaySumValue;
    this.newCardLearnOrder = newCardLearnOrder;
    this.newCardLearnOrderIntroButton = newCardLearnOrderIntroButton;
    this.newCardLearnOrderText = newCardLearnOrderText;
    this.newCardUpdateTime = newCardUpdateTime;
    this.newCardUpdateTimeIntroButton = newCardUpdateTimeIntroButton;
    this.newCardUpdateTimeText = newCardUpdateTimeText;
    this.oldCardReviewOrder = oldCardReviewOrder;
    this.oldCardReviewOrderIntroButton = oldCardReviewOrderIntroButton;
    this.oldCardReviewOrderText = oldCardReviewOrderText;
    this.pauseLearning = pauseLearning;
    this.pauseLearningIntroButton = pauseLearningIntroButton;
    this.pauseLearningText = pauseLearningText;
    this.reminderTime = reminderTime;
    this.reminderTimeControl = reminderTimeControl;
    this.reminderTimeText = reminderTimeText;
    this.reminderTimeTextControl = reminderTimeTextControl;
    this.reset = reset;
    this.resetIntroButton = resetIntroButton;
  }

  /**
   * Returns the view passed to bind, keeping the binding and its view tree paired.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout params and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static FragmentCardBagMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBagMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params suited to
    // that parent, and attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_card_bag_memory, parent, false);
    // With attachToParent true, parent must be non-null or parent.addView throws
    // NullPointerException; with false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a bind failure leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCardBagMemoryBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the id whose lookup
    // returned null.
    int id;
    // Every null lookup breaks out of this block, skipping the constructor call and falling
    // through to the error path. Because the lookups run in this order, only the first missing
    // view is reported: if memoryName and resetIntroButton are both absent, the message names
    // memoryName.
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns null when no view under rootView has this id. A view with the id
      // but another type makes the cast throw ClassCastException, which bypasses the missing-id
      // message.
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardReviewOrder;
      MaterialCardView cardReviewOrder = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardReviewOrder == null) {
        break missingId;
      }

      id = R.id.cardReviewOrderIntroButton;
      Button cardReviewOrderIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cardReviewOrderIntroButton == null) {
        break missingId;
      }

      id = R.id.cardReviewOrderText;
      TextView cardReviewOrderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardReviewOrderText == null) {
        break missingId;
      }

      // The guideline is required but not kept as a field, so deleting it from the layout makes
      // bind fail even though no field uses it.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.memoryModel;
      MaterialCardView memoryModel = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (memoryModel == null) {
        break missingId;
      }

      id = R.id.memoryModelIntroButton;
      Button memoryModelIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (memoryModelIntroButton == null) {
        break missingId;
      }

      id = R.id.memoryName;
      TextView memoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryName == null) {
        break missingId;
      }

      id = R.id.newCardDaySum;
      MaterialCardView newCardDaySum = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (newCardDaySum == null) {
        break missingId;
      }

      id = R.id.newCardDaySumIntroButton;
      Button newCardDaySumIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newCardDaySumIntroButton == null) {
        break missingId;
      }

      id = R.id.newCardDaySumValue;
      TextView newCardDaySumValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCardDaySumValue == null) {
        break missingId;
      }

      id = R.id.newCardLearnOrder;
      MaterialCardView newCardLearnOrder = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (newCardLearnOrder == null) {
        break missingId;
      }

      id = R.id.newCardLearnOrderIntroButton;
      Button newCardLearnOrderIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newCardLearnOrderIntroButton == null) {
        break missingId;
      }

      id = R.id.newCardLearnOrderText;
      TextView newCardLearnOrderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCardLearnOrderText == null) {
        break missingId;
      }

      id = R.id.newCardUpdateTime;
      MaterialCardView newCardUpdateTime = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (newCardUpdateTime == null) {
        break missingId;
      }

      id = R.id.newCardUpdateTimeIntroButton;
      Button newCardUpdateTimeIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newCardUpdateTimeIntroButton == null) {
        break missingId;
      }

      id = R.id.newCardUpdateTimeText;
      TextView newCardUpdateTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCardUpdateTimeText == null) {
        break missingId;
      }

      id = R.id.oldCardReviewOrder;
      MaterialCardView oldCardReviewOrder = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (oldCardReviewOrder == null) {
        break missingId;
      }

      id = R.id.oldCardReviewOrderIntroButton;
      Button oldCardReviewOrderIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (oldCardReviewOrderIntroButton == null) {
        break missingId;
      }

      id = R.id.oldCardReviewOrderText;
      TextView oldCardReviewOrderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldCardReviewOrderText == null) {
        break missingId;
      }

      id = R.id.pauseLearning;
      MaterialCardView pauseLearning = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (pauseLearning == null) {
        break missingId;
      }

      id = R.id.pauseLearningIntroButton;
      Button pauseLearningIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (pauseLearningIntroButton == null) {
        break missingId;
      }

      id = R.id.pauseLearningText;
      TextView pauseLearningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pauseLearningText == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      MaterialCardView reminderTime = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminderTimeControl;
      MaterialCardView reminderTimeControl = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeControl == null) {
        break missingId;
      }

      id = R.id.reminderTimeText;
      TextView reminderTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeText == null) {
        break missingId;
      }

      id = R.id.reminderTimeTextControl;
      TextView reminderTimeTextControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeTextControl == null) {
        break missingId;
      }

      id = R.id.reset;
      MaterialCardView reset = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetIntroButton;
      Button resetIntroButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetIntroButton == null) {
        break missingId;
      }

      // Cast to NestedScrollView, so a plain ScrollView under this id throws at the cast. Like
      // guideline, textView33 and title, it is checked but not kept.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast to LinearLayout; the cast follows the layout's declared type, whatever the id
      // suggests.
      id = R.id.textView33;
      LinearLayout textView33 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // title is the last lookup, so it is reported as missing only when every earlier view was
      // found.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Many arguments share a type, so the order must
      // match the constructor parameters exactly: swapping, for example, two Button arguments
      // compiles but binds the wrong fields.
      return new FragmentCardBagMemoryBinding((ConstraintLayout) rootView, backButton,
          cardReviewOrder, cardReviewOrderIntroButton, cardReviewOrderText, memoryModel,
          memoryModelIntroButton, memoryName, newCardDaySum, newCardDaySumIntroButton,
          newCardDaySumValue, newCardLearnOrder, newCardLearnOrderIntroButton,
          newCardLearnOrderText, newCardUpdateTime, newCardUpdateTimeIntroButton,
          newCardUpdateTimeText, oldCardReviewOrder, oldCardReviewOrderIntroButton,
          oldCardReviewOrderText, pauseLearning, pauseLearningIntroButton, pauseLearningText,
          reminderTime, reminderTimeControl, reminderTimeText, reminderTimeTextControl, reset,
          resetIntroButton);
    }
    // getResourceName returns "package:type/entry", for example "club.miletor.android:id/reset"
    // when reset is the first view not found. The message names the id, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    // The outcome depends on what CoroutineGuard.fail does with the message; the null below is
    // returned only if that call returns normally.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
