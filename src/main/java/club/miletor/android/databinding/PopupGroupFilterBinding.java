package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.layout.ShapeConstraintLayout;

import unnamed.CoroutineGuard;

/**
 * Holds the views of the popup_group_filter layout. Each field is set once in the constructor and
 * is the view found under the id of the same name. Eight filter rows (all, archive, complete,
 * learning, new, noTest, stop, test) each give a button, count, icon and text field.
 */
public final class PopupGroupFilterBinding implements ViewBinding {
  /**
   * root is what getRoot returns. bind casts the layout's top view to LinearLayout, so that
   * element must stay a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialCardView addGroup;

  @NonNull
  public final ShapeConstraintLayout allCardButton;

  @NonNull
  public final TextView allCardCount;

  @NonNull
  public final ImageView allCardIcon;

  @NonNull
  public final TextView allCardText;

  @NonNull
  public final ShapeConstraintLayout archiveCardButton;

  @NonNull
  public final TextView archiveCardCount;

  @NonNull
  public final ImageView archiveCardIcon;

  @NonNull
  public final TextView archiveCardText;

  @NonNull
  public final ShapeConstraintLayout completeCardButton;

  @NonNull
  public final TextView completeCardCount;

  @NonNull
  public final ImageView completeCardIcon;

  @NonNull
  public final TextView completeCardText;

  @NonNull
  public final RecyclerView groupRV;

  @NonNull
  public final RecyclerView labelRV;

  @NonNull
  public final ShapeConstraintLayout learningCardButton;

  @NonNull
  public final TextView learningCardCount;

  @NonNull
  public final ImageView learningCardIcon;

  @NonNull
  public final TextView learningCardText;

  @NonNull
  public final ShapeConstraintLayout newCardButton;

  @NonNull
  public final TextView newCardCount;

  @NonNull
  public final ImageView newCardIcon;

  @NonNull
  public final TextView newCardText;

  @NonNull
  public final ShapeConstraintLayout noTestCardButton;

  @NonNull
  public final TextView noTestCardCount;

  @NonNull
  public final ImageView noTestCardIcon;

  @NonNull
  public final TextView noTestCardText;

  @NonNull
  public final ShapeConstraintLayout stopCardButton;

  @NonNull
  public final TextView stopCardCount;

  @NonNull
  public final ImageView stopCardIcon;

  @NonNull
  public final TextView stopCardText;

  @NonNull
  public final ShapeConstraintLayout testCardButton;

  @NonNull
  public final TextView testCardCount;

  @NonNull
  public final ImageView testCardIcon;

  @NonNull
  public final TextView testCardText;

  /**
   * Arguments are positional, and many share a type: there are 16 TextView and 8
   * ShapeConstraintLayout parameters. Swapping two same-typed arguments still compiles but binds
   * the wrong view, so this order must match the call in bind.
   */
  public PopupGroupFilterBinding(@NonNull LinearLayout root, @NonNull MaterialCardView addGroup,
      @NonNull ShapeConstraintLayout allCardButton, @NonNull TextView allCardCount,
      @NonNull ImageView allCardIcon, @NonNull TextView allCardText,
      @NonNull ShapeConstraintLayout archiveCardButton, @NonNull TextView archiveCardCount,
      @NonNull ImageView archiveCardIcon, @NonNull TextView archiveCardText,
      @NonNull ShapeConstraintLayout completeCardButton, @NonNull TextView completeCardCount,
      @NonNull ImageView completeCardIcon, @NonNull TextView completeCardText,
      @NonNull RecyclerView groupRV, @NonNull RecyclerView labelRV,
      @NonNull ShapeConstraintLayout learningCardButton, @NonNull TextView learningCardCount,
      @NonNull ImageView learningCardIcon, @NonNull TextView learningCardText,
      @NonNull ShapeConstraintLayout newCardButton, @NonNull TextView newCardCount,
      @NonNull ImageView newCardIcon, @NonNull TextView newCardText,
      @NonNull ShapeConstraintLayout noTestCardButton, @NonNull TextView noTestCardCount,
      @NonNull ImageView noTestCardIcon, @NonNull TextView noTestCardText,
      @NonNull ShapeConstraintLayout stopCardButton, @NonNull TextView stopCardCount,
      @NonNull ImageView stopCardIcon, @NonNull TextView stopCardText,
      @NonNull ShapeConstraintLayout testCardButton, @NonNull TextView testCardCount,
      @NonNull ImageView testCardIcon, @NonNull TextView testCardText) {
    this.root = root;
    this.addGroup = addGroup;
    this.allCardButton = allCardButton;
    this.allCardCount = allCardCount;
    this.allCardIcon = allCardIcon;
    this.allCardText = allCardText;
    this.archiveCardButton = archiveCardButton;
    this.archiveCardCount = archiveCardCount;
    this.archiveCardIcon = archiveCardIcon;
    this.archiveCardText = archiveCardText;
    this.completeCardButton = completeCardButton;
    this.completeCardCount = completeCardCount;
    this.completeCardIcon = completeCardIcon;
    this.completeCardText = completeCardText;
    this.groupRV = groupRV;
    this.labelRV = labelRV;
    this.learningCardButton = learningCardButton;
    this.learningCardCount = learningCardCount;
    this.learningCardIcon = learningCardIcon;
    this.learningCardText = learningCardText;
    this.newCardButton = newCardButton;
    this.newCardCount = newCardCount;
    this.newCardIcon = newCardIcon;
    this.newCardText = newCardText;
    this.noTestCardButton = noTestCardButton;
    this.noTestCardCount = noTestCardCount;
    this.noTestCardIcon = noTestCardIcon;
    this.noTestCardText = noTestCardText;
    this.stopCardButton = stopCardButton;
    this.stopCardCount = stopCardCount;
    this.stopCardIcon = stopCardIcon;
    this.stopCardText = stopCardText;
    this.testCardButton = testCardButton;
    this.testCardCount = testCardCount;
    this.testCardIcon = testCardIcon;
    this.testCardText = testCardText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * The inflated root has no container, so it gets no layout params from a parent.
   */
  @NonNull
  public static PopupGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given here lets the layout be inflated against it without being attached by the
   * inflater. If attachToParent is true, addView attaches the root before the views are bound, and
   * parent must then be non-null.
   */
  @NonNull
  public static PopupGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the root, so the parent can only receive it
    // through the addView below.
    View root = inflater.inflate(R.layout.popup_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written. The first view whose lookup yields null stops the search, so
   * only that one is named in the error.
   */
  @NonNull
  public static PopupGroupFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the id tried last. After a break it is the id of the missing view.
    missingId: {
      id = R.id.addGroup;
      MaterialCardView addGroup = ViewBindings.a(R.id.addGroup, rootView);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.allCardButton;
      ShapeConstraintLayout allCardButton = ViewBindings.a(R.id.allCardButton, rootView);
      if (allCardButton == null) {
        break missingId;
      }

      id = R.id.allCardCount;
      TextView allCardCount = ViewBindings.a(R.id.allCardCount, rootView);
      if (allCardCount == null) {
        break missingId;
      }

      id = R.id.allCardIcon;
      ImageView allCardIcon = ViewBindings.a(R.id.allCardIcon, rootView);
      if (allCardIcon == null) {
        break missingId;
      }

      id = R.id.allCardText;
      TextView allCardText = ViewBindings.a(R.id.allCardText, rootView);
      if (allCardText == null) {
        break missingId;
      }

      id = R.id.archiveCardButton;
      ShapeConstraintLayout archiveCardButton = ViewBindings.a(R.id.archiveCardButton, rootView);
      if (archiveCardButton == null) {
        break missingId;
      }

      id = R.id.archiveCardCount;
      TextView archiveCardCount = ViewBindings.a(R.id.archiveCardCount, rootView);
      if (archiveCardCount == null) {
        break missingId;
      }

      id = R.id.archiveCardIcon;
      ImageView archiveCardIcon = ViewBindings.a(R.id.archiveCardIcon, rootView);
      if (archiveCardIcon == null) {
        break missingId;
      }

      id = R.id.archiveCardText;
      TextView archiveCardText = ViewBindings.a(R.id.archiveCardText, rootView);
      if (archiveCardText == null) {
        break missingId;
      }

      id = R.id.completeCardButton;
      ShapeConstraintLayout completeCardButton = ViewBindings.a(R.id.completeCardButton, rootView);
      if (completeCardButton == null) {
        break missingId;
      }

      id = R.id.completeCardCount;
      TextView completeCardCount = ViewBindings.a(R.id.completeCardCount, rootView);
      if (completeCardCount == null) {
        break missingId;
      }

      id = R.id.completeCardIcon;
      ImageView completeCardIcon = ViewBindings.a(R.id.completeCardIcon, rootView);
      if (completeCardIcon == null) {
        break missingId;
      }

      id = R.id.completeCardText;
      TextView completeCardText = ViewBindings.a(R.id.completeCardText, rootView);
      if (completeCardText == null) {
        break missingId;
      }

      id = R.id.groupRV;
      RecyclerView groupRV = ViewBindings.a(R.id.groupRV, rootView);
      if (groupRV == null) {
        break missingId;
      }

      // guideline is required but not kept. A layout without it fails to bind even though no field
      // exposes it.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.a(R.id.guideline, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.labelRV;
      RecyclerView labelRV = ViewBindings.a(R.id.labelRV, rootView);
      if (labelRV == null) {
        break missingId;
      }

      id = R.id.learningCardButton;
      ShapeConstraintLayout learningCardButton = ViewBindings.a(R.id.learningCardButton, rootView);
      if (learningCardButton == null) {
        break missingId;
      }

      id = R.id.learningCardCount;
      TextView learningCardCount = ViewBindings.a(R.id.learningCardCount, rootView);
      if (learningCardCount == null) {
        break missingId;
      }

      id = R.id.learningCardIcon;
      ImageView learningCardIcon = ViewBindings.a(R.id.learningCardIcon, rootView);
      if (learningCardIcon == null) {
        break missingId;
      }

      id = R.id.learningCardText;
      TextView learningCardText = ViewBindings.a(R.id.learningCardText, rootView);
      if (learningCardText == null) {
        break missingId;
      }

      id = R.id.newCardButton;
      ShapeConstraintLayout newCardButton = ViewBindings.a(R.id.newCardButton, rootView);
      if (newCardButton == null) {
        break missingId;
      }

      id = R.id.newCardCount;
      TextView newCardCount = ViewBindings.a(R.id.newCardCount, rootView);
      if (newCardCount == null) {
        break missingId;
      }

      id = R.id.newCardIcon;
      ImageView newCardIcon = ViewBindings.a(R.id.newCardIcon, rootView);
      if (newCardIcon == null) {
        break missingId;
      }

      id = R.id.newCardText;
      TextView newCardText = ViewBindings.a(R.id.newCardText, rootView);
      if (newCardText == null) {
        break missingId;
      }

      id = R.id.noTestCardButton;
      ShapeConstraintLayout noTestCardButton = ViewBindings.a(R.id.noTestCardButton, rootView);
      if (noTestCardButton == null) {
        break missingId;
      }

      id = R.id.noTestCardCount;
      TextView noTestCardCount = ViewBindings.a(R.id.noTestCardCount, rootView);
      if (noTestCardCount == null) {
        break missingId;
      }

      id = R.id.noTestCardIcon;
      ImageView noTestCardIcon = ViewBindings.a(R.id.noTestCardIcon, rootView);
      if (noTestCardIcon == null) {
        break missingId;
      }

      id = R.id.noTestCardText;
      TextView noTestCardText = ViewBindings.a(R.id.noTestCardText, rootView);
      if (noTestCardText == null) {
        break missingId;
      }

      id = R.id.stopCardButton;
      ShapeConstraintLayout stopCardButton = ViewBindings.a(R.id.stopCardButton, rootView);
      if (stopCardButton == null) {
        break missingId;
      }

      id = R.id.stopCardCount;
      TextView stopCardCount = ViewBindings.a(R.id.stopCardCount, rootView);
      if (stopCardCount == null) {
        break missingId;
      }

      id = R.id.stopCardIcon;
      ImageView stopCardIcon = ViewBindings.a(R.id.stopCardIcon, rootView);
      if (stopCardIcon == null) {
        break missingId;
      }

      id = R.id.stopCardText;
      TextView stopCardText = ViewBindings.a(R.id.stopCardText, rootView);
      if (stopCardText == null) {
        break missingId;
      }

      id = R.id.testCardButton;
      ShapeConstraintLayout testCardButton = ViewBindings.a(R.id.testCardButton, rootView);
      if (testCardButton == null) {
        break missingId;
      }

      id = R.id.testCardCount;
      TextView testCardCount = ViewBindings.a(R.id.testCardCount, rootView);
      if (testCardCount == null) {
        break missingId;
      }

      id = R.id.testCardIcon;
      ImageView testCardIcon = ViewBindings.a(R.id.testCardIcon, rootView);
      if (testCardIcon == null) {
        break missingId;
      }

      id = R.id.testCardText;
      TextView testCardText = ViewBindings.a(R.id.testCardText, rootView);
      if (testCardText == null) {
        break missingId;
      }

      // textView12, textView13, textView14 and textView34 are also required and then discarded.
      // Removing or renaming any of them in the layout makes bind fail.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.a(R.id.textView12, rootView);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.a(R.id.textView13, rootView);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.a(R.id.textView14, rootView);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.a(R.id.textView34, rootView);
      if (textView34 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. Argument
      // order must line up with the constructor.
      return new PopupGroupFilterBinding((LinearLayout) rootView, addGroup, allCardButton,
          allCardCount, allCardIcon, allCardText, archiveCardButton, archiveCardCount,
          archiveCardIcon, archiveCardText, completeCardButton, completeCardCount, completeCardIcon,
          completeCardText, groupRV, labelRV, learningCardButton, learningCardCount,
          learningCardIcon, learningCardText, newCardButton, newCardCount, newCardIcon, newCardText,
          noTestCardButton, noTestCardCount, noTestCardIcon, noTestCardText, stopCardButton,
          stopCardCount, stopCardIcon, stopCardText, testCardButton, testCardCount, testCardIcon,
          testCardText);
    }
    // getResourceName returns the qualified form "package:id/name", which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ids after the first missing one are never checked, so fixing one missing view may expose the
    // next on the following run.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
