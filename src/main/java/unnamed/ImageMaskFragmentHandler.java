/*
 * Runs one of six actions for the image mask screen, all on the same ImageMaskFragment, with a
 * mode byte choosing which. Mode 0 opens the mask colour popup above a tapped view. Mode 1 turns a
 * MaskDragScaleView into ImageBlockMaskData. Mode 2 sets up the jump dialog's input field and mode
 * 3 opens that dialog. Mode 4 leaves the screen, and any other mode adds a new centred mask. Modes
 * 3 and 2 work together, because mode 3 gives the dialog a new mode-2 handler to prepare its view.
 * The add branch reads and writes the fragment's newMaskView and binding, and the jump hint reads
 * markIds and currentMarkId.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData;
import club.miletor.android.blocks.imageblockutils.ImageFragmentClickHandler;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.databinding.FragmentImageMaskBinding;
import club.miletor.android.utils.PopupDialogManage;

import com.chinalwb.are.Util;
import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

/**
 * Each instance is bound to one fragment and one mode when it is built, so callers create one
 * handler for each action wherever a one-argument Kotlin function is expected. Every mode returns
 * Unit except mode 1.
 */
public final class ImageMaskFragmentHandler implements Function1 {
    /**
     * Values 0 to 4 choose fixed cases. Every other byte, including negative ones, goes to the
     * add-mask branch.
     */
    public final byte mode;
    public final ImageMaskFragment fragment;

    public ImageMaskFragmentHandler(ImageMaskFragment imageMaskFragment, byte mode) {
        this.mode = mode;
        this.fragment = imageMaskFragment;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.mode;
        ImageMaskFragment imageMaskFragment = this.fragment;
        // Only the mode-2 branch uses this value, as a one-based place in markIds.
        int position = 0;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                View anchor = (View) obj;
                Context context = imageMaskFragment.requireContext();
                AppKt.vibrate2(context, 30L, 20);
                CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder((Context) Objects.requireNonNull(imageMaskFragment.requireContext()));
                builder.setLifecycleOwner(imageMaskFragment.getViewLifecycleOwner());
                builder.setLayoutRes(R.layout.popup_mask_colors_layout);
                builder.setViewInterface(imageMaskFragment);
                builder.getParams().setShowBackground(true);
                builder.setDimAmount(1.0F);
                CommonPopupWindow window = builder.build();
                // The popup moves left by half its own width and up by the anchor's height plus
                // its own height. A 200×100 popup over a 40-tall anchor gets x = -100 and y =
                // -140.
                int width = ((window.getWidth() / 2) * (-1)) + 0;
                int height = anchor.getHeight() + window.getHeight();
                window.showAsDropDown(anchor, width, height * (-1));
                return unit;
            case 1:
                MaskDragScaleView maskView = (MaskDragScaleView) obj;
                int markId = maskView.getMarkId();
                // The colour is stored as an index from Util.getMaskColorIndex, not as the raw
                // colour value.
                int color = Util.getMaskColorIndex(imageMaskFragment.requireContext(), maskView.getMaskColor());
                int flowLayoutH = maskView.getFLowLayoutH();
                int flowLayoutW = maskView.getFLowLayoutW();
                Rect oneselfRect = maskView.getOneselfRect();
                // The constructor takes width before height, while the reads above fetch height
                // first, so keep this argument order when editing.
                ImageBlockMaskData imageBlockMaskData = new ImageBlockMaskData(markId, color, flowLayoutW, flowLayoutH, oneselfRect);
                return imageBlockMaskData;
            case 2:
                // The argument is the dialog's root view. Its etUserInput field gets a hint
                // showing where the current mark sits in the list.
                EditText etJumpTo = (EditText) ((View) obj).findViewById(R.id.etUserInput);
                etJumpTo.setInputType(2);
                Iterator iterator = imageMaskFragment.markIds.iterator();
                int index = 0;
                // position stays 0 when the current mark is not in the list
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // If the index wraps past Int.MAX_VALUE it turns negative, and this throws
                    // instead of giving a wrong position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (((Number) next).intValue() == imageMaskFragment.currentMarkId) {
                        // This stores a one-based position, so the first mark shows as 1.
                        position = nextIndex;
                        break;
                    }
                    index = nextIndex;
                }
                // With markIds [4, 7, 9] and currentMarkId 7, the hint reads 2/3. With a current
                // id of 5, it reads 0/3.
                etJumpTo.setHint(position + "/" + imageMaskFragment.markIds.size());
                return unit;
            // The getClass call below only makes a null or non-View argument fail before the
            // dialog opens. The view is not used otherwise.
            case 3:
                ((View) obj).getClass();
                String string = imageMaskFragment.getString(R.string.image_mask_jump_dialog_title);
                // The mode-2 handler prepares the dialog's input view, and
                // ImageFragmentClickHandler mode 0 is passed as the second callback. The prefilled
                // text is empty.
                PopupDialogManage.showInputDialog(string, "", null, new ImageMaskFragmentHandler(imageMaskFragment, (byte) 2), new ImageFragmentClickHandler(imageMaskFragment, (byte) 0));
                return unit;
            case 4:
                ((View) obj).getClass();
                NavController navController = FragmentKt.findNavController(imageMaskFragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                // This pops only while the current destination is still this mask screen, so a
                // repeated call after the pop leaves the screen now on top in place.
                if (currentDestination != null && currentDestination.getId() == R.id.imageMaskFragment) {
                    navController.popBackStack();
                }
                return unit;
            default:
                ((View) obj).getClass();
                // The new mask takes the fragment's current mask colour, a mark id one above
                // maxMarkId, and the fragment as its listener. It is registered before it is sized
                // or added.
                MaskDragScaleView maskDragScaleView = new MaskDragScaleView(imageMaskFragment.getContext(), imageMaskFragment.getMaskColor(), imageMaskFragment);
                maskDragScaleView.setMarkId(imageMaskFragment.maxMarkId() + 1);
                maskDragScaleView.setListen(imageMaskFragment);
                imageMaskFragment.newMaskView = maskDragScaleView;
                imageMaskFragment.registerMaskView(maskDragScaleView);
                MaskDragScaleView minSizeSource = imageMaskFragment.newMaskView;
                // The default width is two icon sizes plus five minimum sizes. With iconSize 24
                // and minSize 20, that is 48 + 100 = 148.
                int minWidth = minSizeSource.getMinSize() * 5;
                MaskDragScaleView iconSizeSource = imageMaskFragment.newMaskView;
                int maskWidth = iconSizeSource.getIconSize() * 2 + minWidth;
                int contentHeight;
                if (((BlockViewModel.ImageMaskData) imageMaskFragment.getBlockViewModel().imageMaskFlow.getValue()).hasImage) {
                    FragmentImageMaskBinding markBinding = (FragmentImageMaskBinding) imageMaskFragment.getBinding();
                    // The image's second size value is scaled by markLayout height over its third
                    // value. A height of 1000, a third value of 2000 and a second value of 400
                    // give scale 0.5 and content height 200, so with iconSize 24 the mask is 248
                    // tall.
                    float scale = markBinding.markLayout.getLayoutParams().height / ((Number) ((BlockViewModel.ImageMaskData) imageMaskFragment.getBlockViewModel().imageMaskFlow.getValue()).imageSize.getThird()).floatValue();
                    contentHeight = (int) (((Number) ((BlockViewModel.ImageMaskData) imageMaskFragment.getBlockViewModel().imageMaskFlow.getValue()).imageSize.getSecond()).floatValue() * scale);
                } else {
                    // Without an image, the height falls back to five minimum sizes, the same as
                    // the width's content part.
                    MaskDragScaleView heightSource = imageMaskFragment.newMaskView;
                    contentHeight = heightSource.getMinSize() * 5;
                }
                MaskDragScaleView iconHeightSource = imageMaskFragment.newMaskView;
                int maskHeight = iconHeightSource.getIconSize() * 2 + contentHeight;
                FragmentImageMaskBinding childBinding = (FragmentImageMaskBinding) imageMaskFragment.getBinding();
                // getAllViews walks markLayout and all of its descendants, and the result is
                // copied to a list before the loop. The first mask with its touch flag set wins.
                Iterator children = SequencesKt.toList(ViewKt.getAllViews(childBinding.markLayout)).iterator();
                // a touched mask passes its state and size on to the new one
                while (true) {
                    if (!children.hasNext()) {
                        break;
                    }
                    View child = (View) children.next();
                    if ((child instanceof MaskDragScaleView) && ((MaskDragScaleView) child).getTouchFlag()) {
                        MaskDragScaleView currentView = imageMaskFragment.newMaskView;
                        if (currentView != null) {
                            currentView.setExcreteCardState(((MaskDragScaleView) child).getExcreteCardState());
                        }
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        FrameLayout.LayoutParams touchedParams = (FrameLayout.LayoutParams) layoutParams;
                        // The touched mask's layout size replaces both computed sizes, icon
                        // padding included.
                        maskWidth = touchedParams.width;
                        maskHeight = touchedParams.height;
                        break;
                    }
                }
                // This runs only after the touched mask's state and size have been read above.
                imageMaskFragment.clearMaskSelection();
                FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(maskWidth, maskHeight);
                FragmentImageMaskBinding topBinding = (FragmentImageMaskBinding) imageMaskFragment.getBinding();
                // The mask is centred in frameLayout, then markLayout's own margin is subtracted
                // because the mask goes inside markLayout. A 1200-tall frame, a 248-tall mask and
                // a topMargin of 100 give (1200 - 248) / 2 - 100 = 376.
                int centeredTop = (topBinding.frameLayout.getHeight() - maskParams.height) / 2;
                ViewGroup.LayoutParams markTopParams = ((FragmentImageMaskBinding) imageMaskFragment.getBinding()).markLayout.getLayoutParams();
                maskParams.topMargin = centeredTop - ((FrameLayout.LayoutParams) markTopParams).topMargin;
                FragmentImageMaskBinding leftBinding = (FragmentImageMaskBinding) imageMaskFragment.getBinding();
                // Horizontal centring works the same way. The halving truncates toward zero, and a
                // mask wider than the frame gets a negative margin.
                int centeredLeft = (leftBinding.frameLayout.getWidth() - maskParams.width) / 2;
                ViewGroup.LayoutParams markLeftParams = ((FragmentImageMaskBinding) imageMaskFragment.getBinding()).markLayout.getLayoutParams();
                maskParams.leftMargin = centeredLeft - ((FrameLayout.LayoutParams) markLeftParams).leftMargin;
                FragmentImageMaskBinding addBinding = (FragmentImageMaskBinding) imageMaskFragment.getBinding();
                addBinding.markLayout.addView(imageMaskFragment.newMaskView, maskParams);
                MaskDragScaleView addedView = imageMaskFragment.newMaskView;
                if (addedView != null) {
                    // When updateOneselfRect reports false, the mask that was just added is
                    // removed from its parent again.
                    if (!addedView.updateOneselfRect()) {
                        ViewParent parent = addedView.getParent();
                        ((FrameLayout) parent).removeView(addedView);
                    }
                    // newMaskView is cleared whether the mask stayed or was removed, so it is null
                    // after this branch.
                    imageMaskFragment.newMaskView = null;
                }
                return unit;
        }
    }

}
