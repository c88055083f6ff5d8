/*
 * Binds the views of the fragment_browse_card layout to typed final fields, so callers reach them
 * through one object instead of repeated ID lookups. A caller either inflates the layout through
 * one of the two inflate methods, which both finish in bind, or calls bind directly on a view tree
 * that is already inflated. bind looks up each required ID in a fixed order and stops at the first
 * one that is absent. It builds the binding only when every lookup succeeds; otherwise it passes
 * the resolved resource name of the missing ID to CoroutineGuard.fail. The resulting object holds
 * references to the views, and getRoot returns the top ConstraintLayout.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import club.miletor.android.R;
import club.miletor.android.utils.MaskLayout;
import club.miletor.android.utils.ShortcutMenuView;
import club.miletor.doodle.DoodleView;

import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

import unnamed.CoroutineGuard;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one
 * inflated tree it was built from; inflating the layout again needs a new binding.
 */
public final class FragmentBrowseCardBinding implements ViewBinding {

    /**
     * The top ConstraintLayout of the layout, which is the same view that bind received, cast to
     * this type; getRoot returns it.
     */
    public final ConstraintLayout root;
    /**
     * Each view field holds the view that bind found under the R.id of the same name, e.g.
     * backButton comes from R.id.backButton. Because bind checks every lookup for null before
     * construction, none of these fields holds null when the binding comes from bind.
     */
    public final Button backButton;
    /**
     * ConstraintLayout Guidelines are exposed like ordinary views. Calls such as
     * setGuidelinePercent move a guideline at runtime, and every view constrained to it moves with
     * it.
     */
    public final Guideline cardHorizontalGuideline;
    public final Guideline cardVerticalGuideline;
    public final ViewPager2 cardViewPager;
    public final ImageView clearDoodleHorizontal;
    public final ImageView clearDoodleVertical;
    public final ImageView closeDoodleHorizontal;
    public final ImageView closeDoodleVertical;
    public final Button closeHighlighterButton;
    public final Button closeRecordButton;
    public final ShapeImageView colorPickerHorizontal;
    public final ShapeImageView colorPickerVertical;
    public final Guideline doodleHorizontalGuideline;
    public final ShapeImageView doodlePanHorizontal;
    public final ShapeImageView doodlePanVertical;
    public final Guideline doodleVerticalGuideline;
    public final DoodleView doodleViewHorizontal;
    public final DoodleView doodleViewVertical;
    public final Button editButton;
    public final ShapeImageView eraserHorizontal;
    public final ShapeImageView eraserVertical;
    public final DoodleView fireworkView;
    public final MaterialCardView forgetButton;
    public final TextView forgetTime;
    public final ImageView fullStateDoodleHorizontal;
    public final ImageView fullStateDoodleVertical;
    /**
     * A ConstraintLayout Group: ConstraintLayout applies a visibility change on the group to every
     * view the group references, so one call shows or hides that whole set.
     */
    public final Group horizontalGroup;
    public final Button infoButton;
    public final RecyclerView maskColorsRv;
    public final Button maskModeButton;
    /**
     * Same kind of Group as horizontalGroup; its visibility is applied to each view it references
     * in the layout.
     */
    public final Group memoryButtonGroup;
    public final MaterialCardView memoryStatTips;
    public final ImageView memoryTipsIcon;
    public final TextView memoryTipsText;
    public final TextView pagerCount;
    public final Button recordButton;
    public final Guideline recordGuideline;
    public final TextView recordTime;
    public final MaterialCardView rememberButton;
    public final TextView rememberTime;
    public final Button resetRecordButton;
    public final ImageView revokedDoodleHorizontal;
    public final ImageView revokedDoodleVertical;
    public final ImageView saveDoodleHorizontal;
    public final ImageView saveDoodleVertical;
    public final Button sendBlockButton;
    public final ImageView sendDoodleHorizontal;
    public final ImageView sendDoodleVertical;
    public final ShortcutMenuView shortcutMenuView;
    public final MaskLayout testPauseMarMask;
    public final ShapeTextView testPauseTime;
    public final TextView testTime;
    public final LinearLayout testTimeTips;
    public final ShapeImageView textPenHorizontal;
    public final ShapeImageView textPenVertical;
    /**
     * Same kind of Group as horizontalGroup, covering its own set of referenced views.
     */
    public final Group verticalGroup;
    public final ImageView zoomViewHorizontal;
    public final ImageView zoomViewVertical;

    /**
     * Stores each argument in the field of the same name, with no checks. Many parameters share a
     * type, such as the ImageView ones, so the compiler cannot catch two swapped arguments. The
     * argument list in bind must follow this parameter order exactly, or views end up under the
     * wrong field names.
     */
    public FragmentBrowseCardBinding(ConstraintLayout rootView, Button backButton,
            Guideline cardHorizontalGuideline, Guideline cardVerticalGuideline,
            ViewPager2 cardViewPager, ImageView clearDoodleHorizontal,
            ImageView clearDoodleVertical, ImageView closeDoodleHorizontal,
            ImageView closeDoodleVertical, Button closeHighlighterButton,
            Button closeRecordButton, ShapeImageView colorPickerHorizontal,
            ShapeImageView colorPickerVertical, Guideline doodleHorizontalGuideline,
            ShapeImageView doodlePanHorizontal, ShapeImageView doodlePanVertical,
            Guideline doodleVerticalGuideline, DoodleView doodleViewHorizontal,
            DoodleView doodleViewVertical, Button editButton, ShapeImageView eraserHorizontal,
            ShapeImageView eraserVertical, DoodleView fireworkView, MaterialCardView forgetButton,
            TextView forgetTime, ImageView fullStateDoodleHorizontal,
            ImageView fullStateDoodleVertical, Group horizontalGroup, Button infoButton,
            RecyclerView maskColorsRv, Button maskModeButton, Group memoryButtonGroup,
            MaterialCardView memoryStatTips, ImageView memoryTipsIcon, TextView memoryTipsText,
            TextView pagerCount, Button recordButton, Guideline recordGuideline,
            TextView recordTime, MaterialCardView rememberButton, TextView rememberTime,
            Button resetRecordButton, ImageView revokedDoodleHorizontal,
            ImageView revokedDoodleVertical, ImageView saveDoodleHorizontal,
            ImageView saveDoodleVertical, Button sendBlockButton, ImageView sendDoodleHorizontal,
            ImageView sendDoodleVertical, ShortcutMenuView shortcutMenuView,
            MaskLayout testPauseMarMask, ShapeTextView testPauseTime, TextView testTime,
            LinearLayout testTimeTips, ShapeImageView textPenHorizontal,
            ShapeImageView textPenVertical, Group verticalGroup, ImageView zoomViewHorizontal,
            ImageView zoomViewVertical) {
        // rootView is stored as root; this is the only field whose name differs from its
        // parameter.
        this.root = rootView;
        this.backButton = backButton;
        this.cardHorizontalGuideline = cardHorizontalGuideline;
        this.cardVerticalGuideline = cardVerticalGuideline;
        this.cardViewPager = cardViewPager;
        this.clearDoodleHorizontal = clearDoodleHorizontal;
        this.clearDoodleVertical = clearDoodleVertical;
        this.closeDoodleHorizontal = closeDoodleHorizontal;
        this.closeDoodleVertical = closeDoodleVertical;
        this.closeHighlighterButton = closeHighlighterButton;
        this.closeRecordButton = closeRecordButton;
        this.colorPickerHorizontal = colorPickerHorizontal;
        this.colorPickerVertical = colorPickerVertical;
        this.doodleHorizontalGuideline = doodleHorizontalGuideline;
        this.doodlePanHorizontal = doodlePanHorizontal;
        this.doodlePanVertical = doodlePanVertical;
        this.doodleVerticalGuideline = doodleVerticalGuideline;
        this.doodleViewHorizontal = doodleViewHorizontal;
        this.doodleViewVertical = doodleViewVertical;
        this.editButton = editButton;
        this.eraserHorizontal = eraserHorizontal;
        this.eraserVertical = eraserVertical;
        this.fireworkView = fireworkView;
        this.forgetButton = forgetButton;
        this.forgetTime = forgetTime;
        this.fullStateDoodleHorizontal = fullStateDoodleHorizontal;
        this.fullStateDoodleVertical = fullStateDoodleVertical;
        this.horizontalGroup = horizontalGroup;
        this.infoButton = infoButton;
        this.maskColorsRv = maskColorsRv;
        this.maskModeButton = maskModeButton;
        this.memoryButtonGroup = memoryButtonGroup;
        this.memoryStatTips = memoryStatTips;
        this.memoryTipsIcon = memoryTipsIcon;
        this.memoryTipsText = memoryTipsText;
        this.pagerCount = pagerCount;
        this.recordButton = recordButton;
        this.recordGuideline = recordGuideline;
        this.recordTime = recordTime;
        this.rememberButton = rememberButton;
        this.rememberTime = rememberTime;
        this.resetRecordButton = resetRecordButton;
        this.revokedDoodleHorizontal = revokedDoodleHorizontal;
        this.revokedDoodleVertical = revokedDoodleVertical;
        this.saveDoodleHorizontal = saveDoodleHorizontal;
        this.saveDoodleVertical = saveDoodleVertical;
        this.sendBlockButton = sendBlockButton;
        this.sendDoodleHorizontal = sendDoodleHorizontal;
        this.sendDoodleVertical = sendDoodleVertical;
        this.shortcutMenuView = shortcutMenuView;
        this.testPauseMarMask = testPauseMarMask;
        this.testPauseTime = testPauseTime;
        this.testTime = testTime;
        this.testTimeTips = testTimeTips;
        this.textPenHorizontal = textPenHorizontal;
        this.textPenVertical = textPenVertical;
        this.verticalGroup = verticalGroup;
        this.zoomViewHorizontal = zoomViewHorizontal;
        this.zoomViewVertical = zoomViewVertical;
    }

    /**
     * Returns the ConstraintLayout stored at construction. The declared return type is the plain
     * View that the ViewBinding interface requires, so callers who need ConstraintLayout methods
     * read the root field instead.
     */
    @Override
    public final View getRoot() {
        return root;
    }

    public static FragmentBrowseCardBinding inflate(LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        // With no parent, LayoutInflater drops the layout_ attributes of the layout's top element,
        // so the root gets layout params only when some container adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding, whose root is the inflated layout itself, even when attaching.
     * LayoutInflater would return the parent instead if asked to attach, which is why attaching is
     * done by hand below.
     */
    public static FragmentBrowseCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent here while leaving attachment off lets LayoutInflater build layout params
        // of the parent's type from the top element's layout_ attributes and set them on the
        // returned root.
        View root = inflater.inflate(R.layout.fragment_browse_card, parent, false);
        // When attachToParent is true, parent must not be null, or parent.addView throws a
        // NullPointerException. When attachToParent is false, parent may be null.
        if (attachToParent) {
            // The root already carries the layout params built from parent during inflation, so
            // adding it here gives the same result as attaching during inflation.
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout that lacks any required ID fails here
        // exactly as a direct bind call would.
        return bind(root);
    }

    /**
     * Works on any view tree that holds this layout, including one inflated elsewhere. rootView
     * must be a ConstraintLayout: the constructor call casts it, so any other type throws a
     * ClassCastException, but only after every lookup has passed.
     */
    public static FragmentBrowseCardBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor call. The
        // block returns from inside, so the only way control reaches the error path after it is
        // through a break.
        missingId: {
            // Lookups run in a fixed order, so when several IDs are missing only the first one in
            // this order is reported. For example, with both backButton and editButton absent, the
            // message names backButton and editButton is never looked up.
            id = R.id.backButton;
            // findChildViewById is generic over its result type, so the assignment chooses the
            // view type. If the layout puts a class that is not a Button or a subclass under this
            // ID, the implicit cast throws a ClassCastException here; the null check never sees
            // it.
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cardHorizontalGuideline;
            // A Guideline is a helper view in the layout, yet it is required here exactly like a
            // visible view; a missing guideline fails the bind.
            Guideline cardHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cardHorizontalGuideline == null) {
                break missingId;
            }

            id = R.id.cardVerticalGuideline;
            Guideline cardVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cardVerticalGuideline == null) {
                break missingId;
            }

            id = R.id.cardViewPager;
            ViewPager2 cardViewPager = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPager == null) {
                break missingId;
            }

            id = R.id.clearDoodleHorizontal;
            ImageView clearDoodleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (clearDoodleHorizontal == null) {
                break missingId;
            }

            id = R.id.clearDoodleVertical;
            ImageView clearDoodleVertical = ViewBindings.findChildViewById(rootView, id);
            if (clearDoodleVertical == null) {
                break missingId;
            }

            id = R.id.closeDoodleHorizontal;
            ImageView closeDoodleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (closeDoodleHorizontal == null) {
                break missingId;
            }

            id = R.id.closeDoodleVertical;
            ImageView closeDoodleVertical = ViewBindings.findChildViewById(rootView, id);
            if (closeDoodleVertical == null) {
                break missingId;
            }

            id = R.id.closeHighlighterButton;
            Button closeHighlighterButton = ViewBindings.findChildViewById(rootView, id);
            if (closeHighlighterButton == null) {
                break missingId;
            }

            id = R.id.closeRecordButton;
            Button closeRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (closeRecordButton == null) {
                break missingId;
            }

            id = R.id.colorPickerHorizontal;
            // ShapeImageView is required as the type here, so the layout element under this ID
            // must be that class or a subclass of it.
            ShapeImageView colorPickerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerHorizontal == null) {
                break missingId;
            }

            id = R.id.colorPickerVertical;
            ShapeImageView colorPickerVertical = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerVertical == null) {
                break missingId;
            }

            id = R.id.doodleHorizontalGuideline;
            Guideline doodleHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (doodleHorizontalGuideline == null) {
                break missingId;
            }

            id = R.id.doodleHorizontalTool;
            FrameLayout doodleHorizontalTool = ViewBindings.findChildViewById(rootView, id);
            if (doodleHorizontalTool == null) {
                break missingId;
            }

            id = R.id.doodlePanHorizontal;
            ShapeImageView doodlePanHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (doodlePanHorizontal == null) {
                break missingId;
            }

            id = R.id.doodlePanVertical;
            ShapeImageView doodlePanVertical = ViewBindings.findChildViewById(rootView, id);
            if (doodlePanVertical == null) {
                break missingId;
            }

            id = R.id.doodleVerticalGuideline;
            Guideline doodleVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (doodleVerticalGuideline == null) {
                break missingId;
            }

            id = R.id.doodleVerticalTool;
            FrameLayout doodleVerticalTool = ViewBindings.findChildViewById(rootView, id);
            if (doodleVerticalTool == null) {
                break missingId;
            }

            id = R.id.doodleViewHorizontal;
            // The horizontal and vertical DoodleViews are both required. A layout variant that
            // omits either of them fails the bind, even if it only shows one orientation.
            DoodleView doodleViewHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (doodleViewHorizontal == null) {
                break missingId;
            }

            id = R.id.doodleViewVertical;
            DoodleView doodleViewVertical = ViewBindings.findChildViewById(rootView, id);
            if (doodleViewVertical == null) {
                break missingId;
            }

            id = R.id.editButton;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.eraserHorizontal;
            ShapeImageView eraserHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (eraserHorizontal == null) {
                break missingId;
            }

            id = R.id.eraserVertical;
            ShapeImageView eraserVertical = ViewBindings.findChildViewById(rootView, id);
            if (eraserVertical == null) {
                break missingId;
            }

            id = R.id.fireworkView;
            // Looked up with the same DoodleView type as the two doodleView fields, so the layout
            // must declare a DoodleView, or a subclass, under this ID.
            DoodleView fireworkView = ViewBindings.findChildViewById(rootView, id);
            if (fireworkView == null) {
                break missingId;
            }

            id = R.id.forgetButton;
            // The remember and forget controls are MaterialCardViews rather than Buttons. The
            // layout must use that card class under these IDs, or the cast fails.
            MaterialCardView forgetButton = ViewBindings.findChildViewById(rootView, id);
            if (forgetButton == null) {
                break missingId;
            }

            id = R.id.forgetTime;
            TextView forgetTime = ViewBindings.findChildViewById(rootView, id);
            if (forgetTime == null) {
                break missingId;
            }

            id = R.id.fullStateDoodleHorizontal;
            ImageView fullStateDoodleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (fullStateDoodleHorizontal == null) {
                break missingId;
            }

            id = R.id.fullStateDoodleVertical;
            ImageView fullStateDoodleVertical = ViewBindings.findChildViewById(rootView, id);
            if (fullStateDoodleVertical == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.horizontalGroup;
            // A Group is found by ID like any child view, so the Group element in the layout must
            // carry this exact ID.
            Group horizontalGroup = ViewBindings.findChildViewById(rootView, id);
            if (horizontalGroup == null) {
                break missingId;
            }

            id = R.id.infoButton;
            Button infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.maskColorsRv;
            // The RecyclerView is only located here; an adapter and layout manager are not set by
            // the binding and must be attached by the caller.
            RecyclerView maskColorsRv = ViewBindings.findChildViewById(rootView, id);
            if (maskColorsRv == null) {
                break missingId;
            }

            id = R.id.maskModeButton;
            Button maskModeButton = ViewBindings.findChildViewById(rootView, id);
            if (maskModeButton == null) {
                break missingId;
            }

            id = R.id.memoryButtonGroup;
            Group memoryButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (memoryButtonGroup == null) {
                break missingId;
            }

            id = R.id.memoryStatTips;
            MaterialCardView memoryStatTips = ViewBindings.findChildViewById(rootView, id);
            if (memoryStatTips == null) {
                break missingId;
            }

            id = R.id.memoryTipsIcon;
            ImageView memoryTipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (memoryTipsIcon == null) {
                break missingId;
            }

            id = R.id.memoryTipsText;
            TextView memoryTipsText = ViewBindings.findChildViewById(rootView, id);
            if (memoryTipsText == null) {
                break missingId;
            }

            id = R.id.pagerCount;
            TextView pagerCount = ViewBindings.findChildViewById(rootView, id);
            if (pagerCount == null) {
                break missingId;
            }

            id = R.id.recordButton;
            Button recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.recordGuideline;
            Guideline recordGuideline = ViewBindings.findChildViewById(rootView, id);
            if (recordGuideline == null) {
                break missingId;
            }

            id = R.id.recordTime;
            TextView recordTime = ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.recordView;
            ShapeConstraintLayout recordView = ViewBindings.findChildViewById(rootView, id);
            if (recordView == null) {
                break missingId;
            }

            id = R.id.rememberButton;
            MaterialCardView rememberButton = ViewBindings.findChildViewById(rootView, id);
            if (rememberButton == null) {
                break missingId;
            }

            id = R.id.rememberTime;
            TextView rememberTime = ViewBindings.findChildViewById(rootView, id);
            if (rememberTime == null) {
                break missingId;
            }

            id = R.id.resetRecordButton;
            Button resetRecordButton = ViewBindings.findChildViewById(rootView, id);
            if (resetRecordButton == null) {
                break missingId;
            }

            id = R.id.revokedDoodleHorizontal;
            ImageView revokedDoodleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (revokedDoodleHorizontal == null) {
                break missingId;
            }

            id = R.id.revokedDoodleVertical;
            ImageView revokedDoodleVertical = ViewBindings.findChildViewById(rootView, id);
            if (revokedDoodleVertical == null) {
                break missingId;
            }

            id = R.id.saveDoodleHorizontal;
            ImageView saveDoodleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (saveDoodleHorizontal == null) {
                break missingId;
            }

            id = R.id.saveDoodleVertical;
            ImageView saveDoodleVertical = ViewBindings.findChildViewById(rootView, id);
            if (saveDoodleVertical == null) {
                break missingId;
            }

            id = R.id.sendBlockButton;
            Button sendBlockButton = ViewBindings.findChildViewById(rootView, id);
            if (sendBlockButton == null) {
                break missingId;
            }

            id = R.id.sendDoodleHorizontal;
            ImageView sendDoodleHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (sendDoodleHorizontal == null) {
                break missingId;
            }

            id = R.id.sendDoodleVertical;
            ImageView sendDoodleVertical = ViewBindings.findChildViewById(rootView, id);
            if (sendDoodleVertical == null) {
                break missingId;
            }

            id = R.id.shortcutMenuView;
            ShortcutMenuView shortcutMenuView = ViewBindings.findChildViewById(rootView, id);
            if (shortcutMenuView == null) {
                break missingId;
            }

            id = R.id.testPauseMarMask;
            // MaskLayout and ShortcutMenuView are app view classes, and the layout must declare
            // exactly these classes, or subclasses of them, under their IDs.
            MaskLayout testPauseMarMask = ViewBindings.findChildViewById(rootView, id);
            if (testPauseMarMask == null) {
                break missingId;
            }

            id = R.id.testPauseTime;
            ShapeTextView testPauseTime = ViewBindings.findChildViewById(rootView, id);
            if (testPauseTime == null) {
                break missingId;
            }

            id = R.id.testTime;
            TextView testTime = ViewBindings.findChildViewById(rootView, id);
            if (testTime == null) {
                break missingId;
            }

            id = R.id.testTimeTips;
            // Typed as LinearLayout, so changing the container type of this element in the layout
            // also needs the type changed here and in the field and constructor.
            LinearLayout testTimeTips = ViewBindings.findChildViewById(rootView, id);
            if (testTimeTips == null) {
                break missingId;
            }

            id = R.id.textPenHorizontal;
            ShapeImageView textPenHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (textPenHorizontal == null) {
                break missingId;
            }

            id = R.id.textPenVertical;
            ShapeImageView textPenVertical = ViewBindings.findChildViewById(rootView, id);
            if (textPenVertical == null) {
                break missingId;
            }

            id = R.id.verticalGroup;
            Group verticalGroup = ViewBindings.findChildViewById(rootView, id);
            if (verticalGroup == null) {
                break missingId;
            }

            id = R.id.zoomViewHorizontal;
            ImageView zoomViewHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (zoomViewHorizontal == null) {
                break missingId;
            }

            id = R.id.zoomViewVertical;
            // Last lookup. Once it returns non-null, control falls through to the constructor
            // call, and id keeps its final value without being used.
            ImageView zoomViewVertical = ViewBindings.findChildViewById(rootView, id);
            if (zoomViewVertical == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, so every view argument is
            // non-null. The order of these arguments has to match the constructor's parameter list
            // one for one.
            return new FragmentBrowseCardBinding((ConstraintLayout) rootView, backButton,
                    cardHorizontalGuideline, cardVerticalGuideline, cardViewPager,
                    clearDoodleHorizontal, clearDoodleVertical, closeDoodleHorizontal,
                    closeDoodleVertical, closeHighlighterButton, closeRecordButton,
                    colorPickerHorizontal, colorPickerVertical, doodleHorizontalGuideline,
                    doodlePanHorizontal, doodlePanVertical, doodleVerticalGuideline,
                    doodleViewHorizontal, doodleViewVertical, editButton, eraserHorizontal,
                    eraserVertical, fireworkView, forgetButton, forgetTime, fullStateDoodleHorizontal,
                    fullStateDoodleVertical, horizontalGroup, infoButton, maskColorsRv,
                    maskModeButton, memoryButtonGroup, memoryStatTips, memoryTipsIcon,
                    memoryTipsText, pagerCount, recordButton, recordGuideline, recordTime,
                    rememberButton, rememberTime, resetRecordButton, revokedDoodleHorizontal,
                    revokedDoodleVertical, saveDoodleHorizontal, saveDoodleVertical, sendBlockButton,
                    sendDoodleHorizontal, sendDoodleVertical, shortcutMenuView, testPauseMarMask,
                    testPauseTime, testTime, testTimeTips, textPenHorizontal, textPenVertical,
                    verticalGroup, zoomViewHorizontal, zoomViewVertical);
        }
        // getResourceName gives the full "package:type/entry" form of the failed ID. For example,
        // a missing first view yields "club.miletor.android:id/backButton", which is then
        // appended to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built only on this path, so a successful bind never calls
        // getResourceName. Whether the failure stops bind here depends on CoroutineGuard.fail.
        CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
        // If CoroutineGuard.fail returns normally, bind and both inflate methods hand null to
        // their callers, and any use of that result without a null check throws a
        // NullPointerException.
        return null;
    }
}
