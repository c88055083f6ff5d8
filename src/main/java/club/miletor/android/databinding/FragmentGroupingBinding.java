/*
 * Holds typed references to the views of the fragment_grouping layout, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate that layout and hand its root to bind.
 * Bind looks up each required id in a fixed order, casts each hit to its declared type and passes
 * the kept views to the constructor. The first id that finds no view stops the lookup. Its
 * resource name goes into a message passed to CoroutineGuard.fail, and null is returned if that
 * call comes back. Some looked-up views serve only as presence checks and get no field.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.filesystem.grouping.GroupRecyclerView;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.hjq.shape.view.ShapeView;

import unnamed.CoroutineGuard;

/**
 * Every field is final and assigned once in the constructor. Only the references are fixed; the
 * views they point to stay mutable, and a different layout instance needs a new binding.
 */
public final class FragmentGroupingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Bind casts the passed view to CoordinatorLayout, so a layout
   * whose top element is another class fails with ClassCastException there.
   */
  public final CoordinatorLayout rootView;

  public final Button addArticleButton;

  public final Button aheadMemoryButton;

  public final Button audioPlayButton;

  /**
   * Typed as plain View, unlike the Button fields around it. Bind fetches it without a cast, so
   * any view class may sit under this id.
   */
  public final View auxiliaryButton;

  public final Button backButton;

  public final TextView cardBagName;

  /**
   * Uses the app's own GroupRecyclerView class. The cast in bind throws if the layout declares a
   * different class under this id.
   */
  public final GroupRecyclerView catalogueRV;

  public final MaterialCardView consultPlanButton;

  public final MaterialCardView copyButton;

  public final MaterialCardView deleteButton;

  public final Button displayModeButton;

  public final MaterialCardView exportCardButton;

  public final MaterialCardView exportPdfCardButton;

  public final Button filterButton;

  public final MaterialCardView groupButton;

  public final TextView groupName;

  /**
   * Declared as the app's LoadingView, and bind casts to it. The layout must use that class, or a
   * subclass, for hintLayout.
   */
  public final LoadingView hintLayout;

  public final MaterialCardView memoryButton;

  public final TextView memoryName;

  public final MaterialCardView mergeCardButton;

  public final MaterialCardView moveCardBagButton;

  public final MaterialCardView moveDirectoryButton;

  public final Button multiSelectFinishButton;

  public final Button multiSelectInverseButton;

  public final LinearLayout multiSelectToolbars;

  public final HorizontalScrollView multipleSelectTool;

  public final MaterialCardView rapidAccessButton;

  /**
   * Like auxiliaryButton, rollbackView and titleView are kept as plain View. Bind stores whatever
   * view sits under those ids without casting.
   */
  public final View rollbackView;

  public final Button searchButton;

  public final LinearLayout setViews;

  public final Button settingButton;

  public final MaterialCardView shareButton;

  public final TextView simpleCardBagName;

  public final MaterialCardView starButton;

  public final ImageView starButtonIcon;

  public final TextView starButtonText;

  public final Button startMemoryButton;

  public final MaterialCardView testButton;

  public final TextView testButtonText;

  public final View titleView;

  public final Button updateButton;

  /**
   * Stores the given references as they are, with no null check. Bind only calls it after every
   * lookup returned non-null, so any other caller must keep that guarantee itself. Many same-typed
   * parameters sit next to each other, such as the runs of MaterialCardView. Swapping two at a
   * call site would still compile and bind the wrong views.
   */
  public FragmentGroupingBinding(CoordinatorLayout rootView, Button addArticleButton,
      Button aheadMemoryButton, Button audioPlayButton,
      View auxiliaryButton, Button backButton, TextView cardBagName,
      GroupRecyclerView catalogueRV,
      MaterialCardView consultPlanButton, MaterialCardView copyButton,
      MaterialCardView deleteButton, Button displayModeButton,
      MaterialCardView exportCardButton,
      MaterialCardView exportPdfCardButton, Button filterButton,
      MaterialCardView groupButton, TextView groupName,
      LoadingView hintLayout,
      MaterialCardView memoryButton,
      TextView memoryName, MaterialCardView mergeCardButton,
      MaterialCardView moveCardBagButton, MaterialCardView moveDirectoryButton,
      Button multiSelectFinishButton, Button multiSelectInverseButton,
      LinearLayout multiSelectToolbars,
      HorizontalScrollView multipleSelectTool,
      MaterialCardView rapidAccessButton, View rollbackView,
      Button searchButton, LinearLayout setViews, Button settingButton,
      MaterialCardView shareButton,
      TextView simpleCardBagName, MaterialCardView starButton,
      ImageView starButtonIcon, TextView starButtonText,
      Button startMemoryButton, MaterialCardView testButton,
      TextView testButtonText, View titleView, Button updateButton) {
    this.rootView = rootView;
    this.addArticleButton = addArticleButton;
    this.aheadMemoryButton = aheadMemoryButton;
    this.audioPlayButton = audioPlayButton;
    this.auxiliaryButton = auxiliaryButton;
    this.backButton = backButton;
    this.cardBagName = cardBagName;
    this.catalogueRV = catalogueRV;
    this.consultPlanButton = consultPlanButton;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.displayModeButton = displayModeButton;
    this.exportCardButton = exportCardButton;
    this.exportPdfCardButton = exportPdfCardButton;
    this.filterButton = filterButton;
    this.groupButton = groupButton;
    this.groupName = groupName;
    this.hintLayout = hintLayout;
    this.memoryButton = memoryButton;
    this.memoryName = memoryName;
    this.mergeCardButton = mergeCardButton;
    this.moveCardBagButton = moveCardBagButton;
    this.moveDirectoryButton = moveDirectoryButton;
    this.multiSelectFinishButton = multiSelectFinishButton;
    this.multiSelectInverseButton = multiSelectInverseButton;
    this.multiSelectToolbars = multiSelectToolbars;
    this.multipleSelectTool = multipleSelectTool;
    this.rapidAccessButton = rapidAccessButton;
    this.rollbackView = rollbackView;
    this.searchButton = searchButton;
    this.setViews = setViews;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.simpleCardBagName = simpleCardBagName;
    this.starButton = starButton;
    this.starButtonIcon = starButtonIcon;
    this.starButtonText = starButtonText;
    this.startMemoryButton = startMemoryButton;
    this.testButton = testButton;
    this.testButtonText = testButtonText;
    this.titleView = titleView;
    this.updateButton = updateButton;
  }

  /**
   * Returns the stored root unchanged. It is the same CoordinatorLayout bind received, so its
   * parent is whatever inflate attached it to, or none.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. Without a parent, LayoutInflater cannot build layout
   * params for the root, so layout_* attributes on the layout's top element are not applied until
   * the view is added somewhere.
   */
  public static FragmentGroupingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it
   * directly. With parent null and attachToParent true, this throws NullPointerException.
   */
  public static FragmentGroupingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted, so the returned view is the
    // layout's own top view, not the parent. The parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_grouping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attachment, so the root already has its parent when the lookups run. The
    // lookups search only below the root, not in the parent.
    return bind(root);
  }

  /**
   * Each null lookup breaks out of the labelled block with id still set to the failing id.
   * Example: addArticleButton, aheadMemoryButton and audioPlayButton are found but auxiliaryButton
   * is not. Then id equals R.id.auxiliaryButton at the break, and the message names that view.
   * Only the first missing id is reported, even when several are absent.
   */
  public static FragmentGroupingBinding bind(View rootView) {
    // Assigned before each lookup, so after a break it names the view that was not found.
    int id;
    // The last statement inside this block returns. So the failure code after the block runs only
    // when a break leaves it early.
    missingId: {
      id = R.id.addArticleButton;
      // Cast to Button. If the layout puts another view class under this id, the cast throws
      // ClassCastException instead of taking the missing-id path.
      Button addArticleButton = (Button) ViewBindings.findChildViewById(rootView, R.id.addArticleButton);
      if (addArticleButton == null) {
        break missingId;
      }

      id = R.id.aheadMemoryButton;
      Button aheadMemoryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.aheadMemoryButton);
      if (aheadMemoryButton == null) {
        break missingId;
      }

      id = R.id.audioPlayButton;
      Button audioPlayButton = (Button) ViewBindings.findChildViewById(rootView, R.id.audioPlayButton);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.auxiliaryButton;
      // No cast here, matching the plain View field, so any view class under this id is accepted.
      View auxiliaryButton = ViewBindings.findChildViewById(rootView, R.id.auxiliaryButton);
      if (auxiliaryButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardBagName;
      TextView cardBagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.cardBagName);
      if (cardBagName == null) {
        break missingId;
      }

      id = R.id.catalogueRV;
      GroupRecyclerView catalogueRV = (GroupRecyclerView) ViewBindings.findChildViewById(rootView, R.id.catalogueRV);
      if (catalogueRV == null) {
        break missingId;
      }

      // Presence check only. The ConstraintLayout is required but no field keeps it, so removing
      // this id from the layout still makes bind fail.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.consultPlanButton;
      MaterialCardView consultPlanButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.consultPlanButton);
      if (consultPlanButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      MaterialCardView copyButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.copyButton);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialCardView deleteButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.displayModeButton;
      Button displayModeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.displayModeButton);
      if (displayModeButton == null) {
        break missingId;
      }

      // docked_toolbar is required here as well and, like constraintLayout, is not passed to the
      // constructor.
      id = R.id.docked_toolbar;
      DockedToolbarLayout dockedToolbar = (DockedToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.docked_toolbar);
      if (dockedToolbar == null) {
        break missingId;
      }

      id = R.id.exportCardButton;
      MaterialCardView exportCardButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.exportCardButton);
      if (exportCardButton == null) {
        break missingId;
      }

      id = R.id.exportPdfCardButton;
      MaterialCardView exportPdfCardButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.exportPdfCardButton);
      if (exportPdfCardButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      Button filterButton = (Button) ViewBindings.findChildViewById(rootView, R.id.filterButton);
      if (filterButton == null) {
        break missingId;
      }

      // frameDrag and frameDraw are both required containers that the binding does not expose.
      // Code that needs them must look them up from getRoot.
      id = R.id.frameDrag;
      FrameLayout frameDrag = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameDrag);
      if (frameDrag == null) {
        break missingId;
      }

      id = R.id.frameDraw;
      FrameLayout frameDraw = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameDraw);
      if (frameDraw == null) {
        break missingId;
      }

      id = R.id.groupButton;
      MaterialCardView groupButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.groupButton);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, R.id.groupName);
      if (groupName == null) {
        break missingId;
      }

      // Both guidelines must exist even though no field keeps them. Removing either from the
      // layout makes bind report its id.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.hintLayout);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.memoryButton;
      MaterialCardView memoryButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.memoryButton);
      if (memoryButton == null) {
        break missingId;
      }

      // memoryGroup is a ConstraintLayout Group. It must be present for bind to succeed, but it is
      // not stored.
      id = R.id.memoryGroup;
      Group memoryGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.memoryGroup);
      if (memoryGroup == null) {
        break missingId;
      }

      id = R.id.memoryName;
      TextView memoryName = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryName);
      if (memoryName == null) {
        break missingId;
      }

      id = R.id.mergeCardButton;
      MaterialCardView mergeCardButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.mergeCardButton);
      if (mergeCardButton == null) {
        break missingId;
      }

      id = R.id.moveCardBagButton;
      MaterialCardView moveCardBagButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.moveCardBagButton);
      if (moveCardBagButton == null) {
        break missingId;
      }

      id = R.id.moveDirectoryButton;
      MaterialCardView moveDirectoryButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.moveDirectoryButton);
      if (moveDirectoryButton == null) {
        break missingId;
      }

      id = R.id.multiSelectFinishButton;
      Button multiSelectFinishButton = (Button) ViewBindings.findChildViewById(rootView, R.id.multiSelectFinishButton);
      if (multiSelectFinishButton == null) {
        break missingId;
      }

      id = R.id.multiSelectInverseButton;
      Button multiSelectInverseButton = (Button) ViewBindings.findChildViewById(rootView, R.id.multiSelectInverseButton);
      if (multiSelectInverseButton == null) {
        break missingId;
      }

      id = R.id.multiSelectToolbars;
      LinearLayout multiSelectToolbars = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.multiSelectToolbars);
      if (multiSelectToolbars == null) {
        break missingId;
      }

      id = R.id.multipleSelectTool;
      HorizontalScrollView multipleSelectTool = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.multipleSelectTool);
      if (multipleSelectTool == null) {
        break missingId;
      }

      id = R.id.rapidAccessButton;
      MaterialCardView rapidAccessButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.rapidAccessButton);
      if (rapidAccessButton == null) {
        break missingId;
      }

      id = R.id.rollbackView;
      // Fetched without a cast into a plain View, the same as auxiliaryButton.
      View rollbackView = ViewBindings.findChildViewById(rootView, R.id.rollbackView);
      if (rollbackView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = (Button) ViewBindings.findChildViewById(rootView, R.id.searchButton);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.setViews;
      LinearLayout setViews = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.setViews);
      if (setViews == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = (Button) ViewBindings.findChildViewById(rootView, R.id.settingButton);
      if (settingButton == null) {
        break missingId;
      }

      // shapeView4 is cast to the library's ShapeView class. It is required but not stored, like
      // the other presence checks.
      id = R.id.shapeView4;
      ShapeView shapeView4 = (ShapeView) ViewBindings.findChildViewById(rootView, R.id.shapeView4);
      if (shapeView4 == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialCardView shareButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.simpleCardBagName;
      TextView simpleCardBagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.simpleCardBagName);
      if (simpleCardBagName == null) {
        break missingId;
      }

      id = R.id.starButton;
      MaterialCardView starButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.starButton);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.starButtonIcon;
      ImageView starButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.starButtonIcon);
      if (starButtonIcon == null) {
        break missingId;
      }

      id = R.id.starButtonText;
      TextView starButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.starButtonText);
      if (starButtonText == null) {
        break missingId;
      }

      id = R.id.startMemoryButton;
      Button startMemoryButton = (Button) ViewBindings.findChildViewById(rootView, R.id.startMemoryButton);
      if (startMemoryButton == null) {
        break missingId;
      }

      id = R.id.testButton;
      MaterialCardView testButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.testButton);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.testButtonText;
      TextView testButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.testButtonText);
      if (testButtonText == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // Last required id. Reaching the return after it means every lookup above succeeded.
      id = R.id.updateButton;
      Button updateButton = (Button) ViewBindings.findChildViewById(rootView, R.id.updateButton);
      if (updateButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all children are found. A wrongly typed
      // root therefore fails with ClassCastException here, not through the missing-id message.
      return new FragmentGroupingBinding((CoordinatorLayout) rootView, addArticleButton,
          aheadMemoryButton, audioPlayButton, auxiliaryButton, backButton, cardBagName,
          catalogueRV, consultPlanButton, copyButton, deleteButton,
          displayModeButton, exportCardButton, exportPdfCardButton, filterButton,
          groupButton, groupName, hintLayout,
          memoryButton, memoryName, mergeCardButton, moveCardBagButton,
          moveDirectoryButton, multiSelectFinishButton, multiSelectInverseButton,
          multiSelectToolbars, multipleSelectTool, rapidAccessButton, rollbackView, searchButton,
          setViews, settingButton, shareButton, simpleCardBagName, starButton,
          starButtonIcon, starButtonText, startMemoryButton, testButton, testButtonText, titleView,
          updateButton);
    }
    // Reached only by a break. getResourceName gives the full name in package:type/entry form, for
    // example club.miletor.android:id/auxiliaryButton, which reads better in a message than the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is handed to CoroutineGuard.fail. The only code after this line is the null
    // return.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Null reaches callers of bind and of both inflate overloads only if CoroutineGuard.fail
    // returns normally.
    return null;
  }
}
