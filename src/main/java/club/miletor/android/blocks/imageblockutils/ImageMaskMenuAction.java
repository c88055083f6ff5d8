/*
 * Runs the mask screen's menu item when invoked, branching on the item id held at construction.
 * Depending on the item, it sends the mask to a new card, or clears all mark ids on the fragment
 * and its mask views. It can also ask for confirmation before deleting every mark, or hide the
 * keyboard and convert the mask to options in a coroutine. The last item opens the video tutorial
 * link in a viewer. Unknown ids do nothing, and every path returns Unit.
 */
package club.miletor.android.blocks.imageblockutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.BaseFragmentKt;
import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.databinding.FragmentImageMaskBinding;
import club.miletor.android.utils.PopupDialogManage;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import unnamed.ImageMaskFragmentAction;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ImageMaskMenuAction implements Function0 {
    public final MenuItem menuItem;
    public final ImageMaskFragment fragment;

    public ImageMaskMenuAction(MenuItem menuItem, ImageMaskFragment imageMaskFragment) {
        this.menuItem = menuItem;
        this.fragment = imageMaskFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.menuItem.getItemId()) {
            case R.id.sendToNewCard:
                ImageMaskFragment imageMaskFragment = this.fragment;
                Context requireContext = imageMaskFragment.requireContext();
                Objects.requireNonNull(requireContext);
                // Called directly on the caller's thread, unlike the click action for the same
                // feature, which launches it in the lifecycle scope.
                imageMaskFragment.sendToNewCard(requireContext, true);
                break;
            case R.id.clearMarkId:
                // The fragment's stored ids are cleared first; the loop below then resets the id
                // shown by each mask view to 0.
                this.fragment.clearMarkIds();
                // The binding is only checked here; a null binding throws NullPointerException
                // before any view is reset.
                ViewBinding viewBinding = this.fragment.getBinding();
                Objects.requireNonNull(viewBinding);
                // Reset the mark id on every mask view in the mark layout
                Iterator markViews = this.fragment.maskViews().iterator();
                while (markViews.hasNext()) {
                    ((MaskDragScaleView) markViews.next()).setMarkId(0);
                }
                break;
            case R.id.deleteAll:
                ImageMaskFragment imageMaskFragment2 = this.fragment;
                String string = imageMaskFragment2.getString(R.string.memory_details_Important_title);
                Objects.requireNonNull(string);
                String string2 = this.fragment.getString(R.string.image_mask_dialog_all_mark_delete);
                Objects.requireNonNull(string2);
                // Nothing is deleted here. An ImageMaskFragmentAction with action 0 is passed as
                // the dialog callback, with null for the last argument.
                PopupDialogManage.showAlertDialog(string, string2, new ImageMaskFragmentAction(imageMaskFragment2, (byte) 0), null);
                break;
            case R.id.maskToOption:
                ImageMaskFragment imageMaskFragment3 = this.fragment;
                // The keyboard is hidden before the coroutine starts, so it is already gone when
                // maskToOption runs.
                BaseFragmentKt.hideKeyboard(imageMaskFragment3);
                // Uses the view owner's lifecycle scope, so the conversion is cancelled if the
                // fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(imageMaskFragment3.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> imageMaskFragment3.maskToOption(continuation));
                break;
            case R.id.videoTutorialBtn:
                ImageMaskFragment imageMaskFragment4 = this.fragment;
                String string3 = imageMaskFragment4.getString(R.string.image_mask_video_document_url);
                Objects.requireNonNull(string3);
                // Throws ActivityNotFoundException if no app on the device handles a VIEW intent
                // for this URI.
                imageMaskFragment4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string3)));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
