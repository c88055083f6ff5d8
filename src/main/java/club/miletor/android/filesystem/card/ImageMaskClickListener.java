/*
 * Handles picking a mask colour option for an image block. Each triple in items carries a compared
 * id, an image view id and an indicator view id. The indicator whose compared id matches the
 * clicked view is shown. The tint of the image at index becomes the edited mask's colour. Every
 * sized ImageMaskView under the mask's parent is then collected and passed to saveImageBlockMasks
 * on Dispatchers.IO.
 */
package club.miletor.android.filesystem.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.blocks.blocktypes.ImageBlockData;
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData;
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView;
import club.miletor.android.database.entitys.ArticleEntity;

import com.chinalwb.are.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ImageMaskClickListener implements View.OnClickListener {
    public final List items;
    public final ImageMaskView maskView;
    public final View view;
    public final int index;
    public final CardItemFragment fragment;
    public final ImageBlockData blockData;
    public final ArticleEntity article;
    public final int position;

    public ImageMaskClickListener(List list, ImageMaskView imageMaskView, View view, int n, CardItemFragment cardItemFragment, ImageBlockData imageBlockData, ArticleEntity articleEntity, int n2) {
        items = list;
        maskView = imageMaskView;
        this.view = view;
        index = n;
        fragment = cardItemFragment;
        blockData = imageBlockData;
        article = articleEntity;
        position = n2;
    }

    @Override
    public final void onClick(View clickedView){
        List list;
        Integer maskColor;
        list = items;


        Iterator iterator = list.iterator();
        View itemView;

        while (true) {
            boolean hasNext = iterator.hasNext();
            itemView = view;

            if (!hasNext) {
                break;
            }
            Triple it = (Triple) iterator.next();

            // A triple's view is VISIBLE only when its compared id equals the clicked view's
            // id. Otherwise it is INVISIBLE, which keeps its layout space.
            itemView.findViewById((Integer)it.getThird()).setVisibility((((Number)it.getFirst()).intValue() != clickedView.getId()) ? View.INVISIBLE : View.VISIBLE);
        }
        // The colour comes from the triple at index, chosen when the listener was created, not
        // from the clicked view's id.
        Triple trip = (Triple) list.get(index);
        ImageView imageView2 = (ImageView)itemView.findViewById((Integer)trip.getSecond());
        ColorStateList imageTintList = imageView2.getImageTintList();
        // An image with no tint list gives a null mask colour.
        if(imageTintList != null){
            maskColor = imageTintList.getDefaultColor();
        } else {
            maskColor = null;
        }

        ImageMaskView imageMaskView2 = maskView;
        imageMaskView2.setMaskColor(maskColor);
        // invalidate redraws the mask with the new colour at once, before any save.
        imageMaskView2.invalidate();
        ArrayList mutableList = new ArrayList();
        ViewParent parent = imageMaskView2.getParent();


        // The parent must be a FrameLayout. getAllViews yields the parent and all its descendants,
        // so the edited mask is included with its new colour.
        Iterator iterator2 = SequencesKt.toList(ViewKt.getAllViews((FrameLayout) parent)).iterator();
        CardItemFragment fragment2;

        while (true) {
            boolean hasNext2 = iterator2.hasNext();
            fragment2 = fragment;

            if (!hasNext2) {
                break;
            }
            View next2 = (View) iterator2.next();

            if (next2 instanceof ImageMaskView) {
                ImageMaskView maskItem = (ImageMaskView) next2;

                // Masks with zero or negative width or height, for example an unsized one with
                // width 0, are left out of the saved list.
                if (maskItem.getOneselfRect().width() > 0 && maskItem.getOneselfRect().height() > 0) {
                    List utilList = Util.maskColorRes;
                    int maskColor2 = maskItem.getMaskColor();
                    Context context2 = fragment2.requireContext();


                    // The stored value is the index returned by Util.getMaskColorIndex for the
                    // colour, not the raw colour int.
                    int l = Util.getMaskColorIndex(context2, maskColor2);
                    int fLowLayoutH = maskItem.getFLowLayoutH();
                    int fLowLayoutW = maskItem.getFLowLayoutW();
                    // The width is passed before the height, matching the constructor's order,
                    // though the height is read first.
                    mutableList.add(new ImageBlockMaskData(maskItem.getMaskId(), l, fLowLayoutW, fLowLayoutH, maskItem.getOneselfRect()));
                }
            }
        }
        CoroutineScope scope = ViewModelKt.getViewModelScope(fragment2.getItemViewModel());
        ImageBlockData imageBlockData = blockData;
        int blockPosition = position;


        // The list is filled synchronously before launch, so the save task gets the finished list.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> fragment.saveImageBlockMasks(imageBlockData, mutableList, article, blockPosition, continuation));
    }
}
