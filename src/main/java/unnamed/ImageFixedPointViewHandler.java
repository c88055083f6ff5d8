/*
 * Carries out the actions of the image fixed-point screen, with kind choosing one of five branches
 * that act on the captured fragment and the View handed in. Kind 0 sets up the jump dialog's
 * numeric input and its position hint. Kind 1 builds a new mask view, sizes and centres it over
 * the mark layout, and clears it from the fragment again. Kind 2 opens the jump dialog and passes
 * a new kind 0 instance on to showInputDialog. Kind 3 leaves the screen, and any other kind
 * vibrates and shows a colour popup. Every branch returns Unit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointViewModel;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.PageJumpAction;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.blocks.imageblockutils.view.ScaleViewType;
import club.miletor.android.databinding.FragmentImageFixedPointBinding;
import club.miletor.android.utils.PopupDialogManage;

import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public final class ImageFixedPointViewHandler implements Function1 {

    /**
     * Chooses the branch in invoke. Any value other than 0 to 3, negatives included, takes the
     * default colour-popup branch.
     */
    public final byte kind;

    /**
     * The branches read and change state held by this fragment: pointIndexes, currentPos,
     * currentMaskView and the view model's selectedId.
     */
    public final ImageFixedPointFragment fragment;

    public ImageFixedPointViewHandler(ImageFixedPointFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ImageFixedPointFragment fragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        View view = (View) obj;
        switch (kind) {
            case 0:
                view.getClass();
                // etUserInput is looked up inside the view passed in, so this branch needs a view
                // holding that id. Input type 2 is InputType.TYPE_CLASS_NUMBER, so the field takes
                // digits.
                TextView textView = (EditText) view.findViewById(R.id.etUserInput);
                textView.setInputType(2);
                // 1-based position of the current point, 0 when it is not in the list
                int position = 0;
                Iterator it = fragment.pointIndexes.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i = index + 1;
                    // index only turns negative after int overflow, which throwIndexOverflow
                    // reports by throwing, so the following throw is never reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (((Number) next).intValue() == fragment.currentPos) {
                        position = i;
                        break;
                    }
                    index = i;
                }
                // Example: with pointIndexes [4, 9, 12] and currentPos 9, the loop stops at index
                // 1 and the hint reads 2/3. A currentPos that is not in the list gives 0/3.
                textView.setHint(position + "/" + fragment.pointIndexes.size());
                return unit;
            case 1:
                view.getClass();
                ImageFixedPointViewModel fixedPointViewModel;
                // The assignment inside the call bumps the view model's selectedId and passes the
                // new value, so each mask built here gets the next id.
                MaskDragScaleView maskDragScaleView = new MaskDragScaleView(fragment.getContext(), ((BlockViewModel.ImageFixedPointData) fragment.getBlockViewModel().imageFixedPointData.getValue()).getFixedPointColor(), fragment, ScaleViewType.FIXED_POINT, (fixedPointViewModel = fragment.getViewModel()).selectedId = fixedPointViewModel.selectedId + 1);
                fragment.currentMaskView = maskDragScaleView;
                // Default width is five minimum sizes plus two icon sizes. Example: minSize 20 and
                // iconSize 16 give 100 + 32 = 132.
                int minWidth = maskDragScaleView.getMinSize() * 5;
                int maskWidth = fragment.currentMaskView.getIconSize() * 2 + minWidth;
                int contentHeight;
                if (((BlockViewModel.ImageFixedPointData) fragment.getBlockViewModel().imageFixedPointData.getValue()).isFixedHeightModel()) {
                    ViewBinding binding = fragment.getBinding();
                    binding.getClass();
                    // In fixed-height mode the scale is markLayout's height divided by
                    // fixedHeight.second. Then fixedHeight.first times that scale, truncated, gives
                    // contentHeight. With 800 / 1600 = 0.5 and first = 300, contentHeight is 150.
                    float scale = ((FragmentImageFixedPointBinding) binding).markLayout.getLayoutParams().height / ((Number) ((BlockViewModel.ImageFixedPointData) fragment.getBlockViewModel().imageFixedPointData.getValue()).getFixedHeight().getSecond()).floatValue();
                    contentHeight = (int) (((Number) ((BlockViewModel.ImageFixedPointData) fragment.getBlockViewModel().imageFixedPointData.getValue()).getFixedHeight().getFirst()).floatValue() * scale);
                } else {
                    // Outside fixed-height mode the height uses the same formula as the width, so
                    // the default mask is square.
                    contentHeight = fragment.currentMaskView.getMinSize() * 5;
                }
                int maskHeight = fragment.currentMaskView.getIconSize() * 2 + contentHeight;
                // If any view in markLayout is a MaskDragScaleView with its touch flag set, the
                // new mask takes that view's width and height. The first such view found wins.
                // With none, the defaults above stay.
                Iterator children = ((List) SequencesKt.toList(ViewKt.getAllViews(((FragmentImageFixedPointBinding) fragment.getBinding()).markLayout))).iterator();
                while (true) {
                    if (!children.hasNext()) {
                        break;
                    }
                    View child = (View) children.next();
                    if (child instanceof MaskDragScaleView) {
                        MaskDragScaleView touchedView = (MaskDragScaleView) child;
                        if (touchedView.getTouchFlag()) {
                            ViewGroup.LayoutParams layoutParams = touchedView.getLayoutParams();
                            layoutParams.getClass();
                            FrameLayout.LayoutParams touchedParams = (FrameLayout.LayoutParams) layoutParams;
                            maskWidth = touchedParams.width;
                            maskHeight = touchedParams.height;
                            break;
                        }
                    }
                }
                // clearTouchFlags runs only after the search, so it cannot change which size gets
                // copied.
                fragment.clearTouchFlags();
                FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(maskWidth, maskHeight);
                // The mask is centred in frameLayout, then markLayout's own margin is subtracted
                // because the mask is added to markLayout. Example: frame height 1000, mask height
                // 132 and a mark top margin of 100 give (1000 - 132) / 2 - 100 = 334.
                int height = (((FragmentImageFixedPointBinding) fragment.getBinding()).frameLayout.getHeight() - maskParams.height) / 2;
                ViewGroup.LayoutParams markTopParams = ((FragmentImageFixedPointBinding) fragment.getBinding()).markLayout.getLayoutParams();
                markTopParams.getClass();
                maskParams.topMargin = height - ((FrameLayout.LayoutParams) markTopParams).topMargin;
                int width = (((FragmentImageFixedPointBinding) fragment.getBinding()).frameLayout.getWidth() - maskParams.width) / 2;
                ViewGroup.LayoutParams markLeftParams = ((FragmentImageFixedPointBinding) fragment.getBinding()).markLayout.getLayoutParams();
                markLeftParams.getClass();
                maskParams.leftMargin = width - ((FrameLayout.LayoutParams) markLeftParams).leftMargin;
                ((FragmentImageFixedPointBinding) fragment.getBinding()).markLayout.addView(fragment.currentMaskView, maskParams);
                MaskDragScaleView addedMaskView = fragment.currentMaskView;
                if (addedMaskView != null) {
                    // When updateOneselfRect returns false, the mask is taken back out of its
                    // parent. Either way currentMaskView is reset to null, so the field holds the
                    // mask only while this branch runs.
                    if (!addedMaskView.updateOneselfRect()) {
                        ViewParent parent = addedMaskView.getParent();
                        parent.getClass();
                        ((FrameLayout) parent).removeView(addedMaskView);
                    }
                    fragment.currentMaskView = null;
                }
                return unit;
            case 2:
                view.getClass();
                // The dialog title comes from resources and its starting text is empty.
                // PageJumpAction gets the fragment to act on what is entered.
                String string = fragment.getString(R.string.image_mask_jump_dialog_title);
                string.getClass();
                PopupDialogManage.showInputDialog(string, "", null, new ImageFixedPointViewHandler(fragment, (byte) 0), new PageJumpAction(fragment));
                return unit;
            case 3:
                view.getClass();
                NavController navController = FragmentKt.findNavController(fragment);
                NavDestination destination = navController.getCurrentDestination();
                // popBackStack() runs only when there is a current destination and destination.getId()
                // equals R.id.imageFixedPointFragment. A second tap after leaving this screen
                // therefore does nothing.
                if (destination != null && destination.getId() == R.id.imageFixedPointFragment) {
                    navController.popBackStack();
                }
                return unit;
            default:
                view.getClass();
                Context requireContext = fragment.requireContext();
                requireContext.getClass();
                AppKt.vibrate2(requireContext, 30L, 20);
                // The popup is tied to the fragment's view lifecycle owner and uses the fragment
                // as its view interface, with a shown background and dim amount 1.0.
                CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(Objects.requireNonNull(fragment.requireContext()));
                builder.setLifecycleOwner(fragment.getViewLifecycleOwner());
                builder.setLayoutRes(R.layout.popup_fixed_point_colors_layout);
                builder.setViewInterface(fragment);
                builder.getParams().setShowBackground(true);
                builder.setDimAmount(1.0f);
                CommonPopupWindow popupWindow = builder.build();
                // The offsets put the popup above the pressed view, centred on its left edge,
                // because showAsDropDown measures from the view's bottom. Example: a popup 200 by
                // 120 on a view 48 high gives x -100 and y -(120 + 48) = -168.
                int offsetX = (popupWindow.getWidth() / 2) * (-1);
                int viewHeight = view.getHeight();
                popupWindow.showAsDropDown(view, offsetX, (popupWindow.getHeight() + viewHeight) * (-1));
                return unit;
        }
    }
}
