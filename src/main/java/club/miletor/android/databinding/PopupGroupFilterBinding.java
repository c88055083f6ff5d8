/*
 * Holds typed references to the views of the popup_group_filter layout, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and hands it to bind,
 * which can also take a tree inflated elsewhere. bind looks up forty child IDs in a fixed order
 * and stops at the first one that is absent, reporting that ID's resource name through
 * CoroutineGuard.fail. When all are present it builds the binding from thirty-five of them plus
 * the root. The fields are final and set once in the constructor, so a binding keeps the same view
 * references for its whole lifetime.
 */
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
 * Implements ViewBinding, so generic code can obtain the root through getRoot without knowing this
 * layout's fields.
 */
public final class PopupGroupFilterBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to LinearLayout, so whatever is
   * passed to bind must be one.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Looked up first in bind, so a layout that lacks it reports this ID even when other required
   * IDs are also absent.
   */
  @NonNull
  public final MaterialCardView addGroup;

  /**
   * Eight filter entries follow: all, archive, complete, learning, new, noTest, stop and test.
   * Each has a button container, a count label, an icon and a text label. bind requires all four
   * views of every entry, so the layout must define all thirty-two IDs.
   */
  @NonNull
  public final ShapeConstraintLayout allCardButton;

  /**
   * Count, icon and text views are tied to their entry only by ID; nothing in this class sets
   * their text or image.
   */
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

  /**
   * Both lists are only held here; nothing in this class sets an adapter or layout manager on
   * groupRV or labelRV.
   */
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

  /**
   * Returns the same LinearLayout held in the root field, typed as View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Same as calling inflate(inflater, null, false): with no parent, the layout gets no
   * parent-derived layout params and is not attached to anything.
   */
  @NonNull
  public static PopupGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the LayoutParams and the returned
    // view is the layout root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.popup_group_filter, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs bind on the fresh tree, so a layout file missing any required ID fails here, at inflate
    // time.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding the required IDs;
   * ViewBindings.findChildViewById searches the descendants of rootView for each ID.
   */
  @NonNull
  public static PopupGroupFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Normal flow ends with the return inside this labeled block, so the code after it runs only
    // after a break, with id left holding the missing view's ID. For example, if allCardIcon is
    // absent, id was set to R.id.allCardIcon just before the failed lookup, the break skips every
    // later lookup, and the error names allCardIcon.
    missingId: {
      id = R.id.addGroup;
      MaterialCardView addGroup = ViewBindings.findChildViewById(rootView, R.id.addGroup);
      if (addGroup == null) {
        break missingId;
      }

      // Lookups run in the order all, archive, complete, then groupRV, guideline and labelRV, then
      // learning, new, noTest, stop, test, and finally four text views. This order alone decides
      // which ID is reported when several are missing.
      id = R.id.allCardButton;
      ShapeConstraintLayout allCardButton = ViewBindings.findChildViewById(rootView, R.id.allCardButton);
      if (allCardButton == null) {
        break missingId;
      }

      id = R.id.allCardCount;
      TextView allCardCount = ViewBindings.findChildViewById(rootView, R.id.allCardCount);
      if (allCardCount == null) {
        break missingId;
      }

      id = R.id.allCardIcon;
      ImageView allCardIcon = ViewBindings.findChildViewById(rootView, R.id.allCardIcon);
      if (allCardIcon == null) {
        break missingId;
      }

      id = R.id.allCardText;
      TextView allCardText = ViewBindings.findChildViewById(rootView, R.id.allCardText);
      if (allCardText == null) {
        break missingId;
      }

      id = R.id.archiveCardButton;
      ShapeConstraintLayout archiveCardButton = ViewBindings.findChildViewById(rootView, R.id.archiveCardButton);
      if (archiveCardButton == null) {
        break missingId;
      }

      id = R.id.archiveCardCount;
      TextView archiveCardCount = ViewBindings.findChildViewById(rootView, R.id.archiveCardCount);
      if (archiveCardCount == null) {
        break missingId;
      }

      id = R.id.archiveCardIcon;
      ImageView archiveCardIcon = ViewBindings.findChildViewById(rootView, R.id.archiveCardIcon);
      if (archiveCardIcon == null) {
        break missingId;
      }

      id = R.id.archiveCardText;
      TextView archiveCardText = ViewBindings.findChildViewById(rootView, R.id.archiveCardText);
      if (archiveCardText == null) {
        break missingId;
      }

      id = R.id.completeCardButton;
      ShapeConstraintLayout completeCardButton = ViewBindings.findChildViewById(rootView, R.id.completeCardButton);
      if (completeCardButton == null) {
        break missingId;
      }

      id = R.id.completeCardCount;
      TextView completeCardCount = ViewBindings.findChildViewById(rootView, R.id.completeCardCount);
      if (completeCardCount == null) {
        break missingId;
      }

      id = R.id.completeCardIcon;
      ImageView completeCardIcon = ViewBindings.findChildViewById(rootView, R.id.completeCardIcon);
      if (completeCardIcon == null) {
        break missingId;
      }

      id = R.id.completeCardText;
      TextView completeCardText = ViewBindings.findChildViewById(rootView, R.id.completeCardText);
      if (completeCardText == null) {
        break missingId;
      }

      id = R.id.groupRV;
      RecyclerView groupRV = ViewBindings.findChildViewById(rootView, R.id.groupRV);
      if (groupRV == null) {
        break missingId;
      }

      // The guideline must exist in the layout even though the binding keeps no field for it;
      // removing it from the layout makes bind fail.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.labelRV;
      RecyclerView labelRV = ViewBindings.findChildViewById(rootView, R.id.labelRV);
      if (labelRV == null) {
        break missingId;
      }

      id = R.id.learningCardButton;
      ShapeConstraintLayout learningCardButton = ViewBindings.findChildViewById(rootView, R.id.learningCardButton);
      if (learningCardButton == null) {
        break missingId;
      }

      id = R.id.learningCardCount;
      TextView learningCardCount = ViewBindings.findChildViewById(rootView, R.id.learningCardCount);
      if (learningCardCount == null) {
        break missingId;
      }

      id = R.id.learningCardIcon;
      ImageView learningCardIcon = ViewBindings.findChildViewById(rootView, R.id.learningCardIcon);
      if (learningCardIcon == null) {
        break missingId;
      }

      id = R.id.learningCardText;
      TextView learningCardText = ViewBindings.findChildViewById(rootView, R.id.learningCardText);
      if (learningCardText == null) {
        break missingId;
      }

      id = R.id.newCardButton;
      ShapeConstraintLayout newCardButton = ViewBindings.findChildViewById(rootView, R.id.newCardButton);
      if (newCardButton == null) {
        break missingId;
      }

      id = R.id.newCardCount;
      TextView newCardCount = ViewBindings.findChildViewById(rootView, R.id.newCardCount);
      if (newCardCount == null) {
        break missingId;
      }

      id = R.id.newCardIcon;
      ImageView newCardIcon = ViewBindings.findChildViewById(rootView, R.id.newCardIcon);
      if (newCardIcon == null) {
        break missingId;
      }

      id = R.id.newCardText;
      TextView newCardText = ViewBindings.findChildViewById(rootView, R.id.newCardText);
      if (newCardText == null) {
        break missingId;
      }

      id = R.id.noTestCardButton;
      ShapeConstraintLayout noTestCardButton = ViewBindings.findChildViewById(rootView, R.id.noTestCardButton);
      if (noTestCardButton == null) {
        break missingId;
      }

      id = R.id.noTestCardCount;
      TextView noTestCardCount = ViewBindings.findChildViewById(rootView, R.id.noTestCardCount);
      if (noTestCardCount == null) {
        break missingId;
      }

      id = R.id.noTestCardIcon;
      ImageView noTestCardIcon = ViewBindings.findChildViewById(rootView, R.id.noTestCardIcon);
      if (noTestCardIcon == null) {
        break missingId;
      }

      id = R.id.noTestCardText;
      TextView noTestCardText = ViewBindings.findChildViewById(rootView, R.id.noTestCardText);
      if (noTestCardText == null) {
        break missingId;
      }

      id = R.id.stopCardButton;
      ShapeConstraintLayout stopCardButton = ViewBindings.findChildViewById(rootView, R.id.stopCardButton);
      if (stopCardButton == null) {
        break missingId;
      }

      id = R.id.stopCardCount;
      TextView stopCardCount = ViewBindings.findChildViewById(rootView, R.id.stopCardCount);
      if (stopCardCount == null) {
        break missingId;
      }

      id = R.id.stopCardIcon;
      ImageView stopCardIcon = ViewBindings.findChildViewById(rootView, R.id.stopCardIcon);
      if (stopCardIcon == null) {
        break missingId;
      }

      id = R.id.stopCardText;
      TextView stopCardText = ViewBindings.findChildViewById(rootView, R.id.stopCardText);
      if (stopCardText == null) {
        break missingId;
      }

      id = R.id.testCardButton;
      ShapeConstraintLayout testCardButton = ViewBindings.findChildViewById(rootView, R.id.testCardButton);
      if (testCardButton == null) {
        break missingId;
      }

      id = R.id.testCardCount;
      TextView testCardCount = ViewBindings.findChildViewById(rootView, R.id.testCardCount);
      if (testCardCount == null) {
        break missingId;
      }

      id = R.id.testCardIcon;
      ImageView testCardIcon = ViewBindings.findChildViewById(rootView, R.id.testCardIcon);
      if (testCardIcon == null) {
        break missingId;
      }

      id = R.id.testCardText;
      TextView testCardText = ViewBindings.findChildViewById(rootView, R.id.testCardText);
      if (testCardText == null) {
        break missingId;
      }

      // These four text views are checked for presence only and are not passed to the constructor,
      // so callers cannot reach them through this binding.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout, which none of the lookups above checks.
      return new PopupGroupFilterBinding((LinearLayout) rootView, addGroup, allCardButton,
          allCardCount, allCardIcon, allCardText, archiveCardButton, archiveCardCount,
          archiveCardIcon, archiveCardText, completeCardButton, completeCardCount, completeCardIcon,
          completeCardText, groupRV, labelRV, learningCardButton, learningCardCount,
          learningCardIcon, learningCardText, newCardButton, newCardCount, newCardIcon, newCardText,
          noTestCardButton, noTestCardCount, noTestCardIcon, noTestCardText, stopCardButton,
          stopCardCount, stopCardIcon, stopCardText, testCardButton, testCardCount, testCardIcon,
          testCardText);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // message names the view. Resources.getResourceName throws NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, when groupRV is absent,
    // it ends with the full resource name of R.id.groupRV.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
