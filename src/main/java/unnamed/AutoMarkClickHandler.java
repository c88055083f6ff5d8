/*
 * One Kotlin function object serves the buttons of the auto-mark screen: the mode byte, fixed at
 * construction, picks which action invoke runs on the clicked View, and every branch returns Unit.
 * Each branch works through the fragment given to the constructor, reaching its binding's
 * AutoMaskView, its AutoMarkViewModel and its navigation controller. Mode 0 opens a popup built
 * from popup_mask_colors_layout, 1 saves and leaves, 2 to 4 clear the selection and switch the
 * touch model, 5 steps back through the view model's history, 6 opens a link, and any other value
 * selects every mark. Select-all and undo meet in the view model's history list: select-all
 * appends to it and undo removes from it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.blocktypes.ImageBlockData;
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkFragment;
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkViewModel;
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMaskView;
import club.miletor.android.databinding.FragmentAutoMaskBinding;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.SizeUtils;
import com.chinalwb.are.styles.basePopup.CommonPopupWindow;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.util.TextInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;

public final class AutoMarkClickHandler implements Function1 {

    /**
     * Picks the branch in invoke; modes 0 to 6 have their own branch, and every other byte value,
     * negative ones included, runs select-all.
     */
    public final byte mode;
    /**
     * The screen every branch acts on, supplying context, binding, view models, strings, arguments
     * and navigation.
     */
    public final AutoMarkFragment fragment;

    public AutoMarkClickHandler(AutoMarkFragment fragment,byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Receives the clicked View as an Object, and every branch casts it, so any other type throws
     * ClassCastException. The getClass calls on it and on looked-up values are bare null checks: a
     * null throws NullPointerException before the branch does anything.
     */
    @Override
    public Object invoke(Object o) {
        switch (mode) {
            case 0:
                // 设置遮罩颜色
            {
                View it = (View) o;
                it.getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 30L, 20);

                CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(Objects.requireNonNull(fragment.requireContext()));
                builder.setLifecycleOwner(fragment.getViewLifecycleOwner());
                builder.setLayoutRes(R.layout.popup_mask_colors_layout);
                builder.setViewInterface(fragment);
                builder.getParams().setShowBackground(true);
                builder.setDimAmount(1.0F);
                CommonPopupWindow window = builder.build();
                // showAsDropDown alone puts the popup's top-left at the anchor's bottom-left, so
                // the offsets move it up by its own height plus the anchor's and left by half its
                // width. For a 400×300 px popup over a 100 px tall button, xOff is -200 and yOff
                // is -400, so the popup's bottom meets the button's top and it is centred on the
                // button's left edge.
                int xOff = window.getWidth() / 2 * -1;
                int yOff = (window.getHeight() + it.getHeight()) * -1;
                window.showAsDropDown(it,xOff,yOff);
            }
            return Unit.INSTANCE;
            case 1:
                // 完成编辑返回
            {
                View it = (View) o;
                it.getClass();
                NavController navController = FragmentKt.findNavController(fragment);
                // The branch acts only while autoMarkFragment is the current destination; with no
                // destination or another one, the click does nothing.
                NavDestination currentDestination = navController.getCurrentDestination();
                // 判断此刻是否处于指定目标界面
                if (currentDestination == null || currentDestination.getId() != R.id.autoMarkFragment) {
                    // 当前不处于指定界面直接返回
                } else {

                    // 判断是否存在处于选中范围的区块
                    boolean anySelectedLeft = false;
                    ViewBinding binding = fragment.getBinding();
                    binding.getClass();
                    // getLocationData is cast to an Iterable of AutoMaskLocation, and the loop
                    // stops at the first selected mark.
                    Iterable<AutoMaskView.AutoMaskLocation> left = (Iterable) ((FragmentAutoMaskBinding) binding).autoMaskView.getLocationData();
                    if (!(left instanceof Collection) || !((Collection) left).isEmpty()) {
                        for (AutoMaskView.AutoMaskLocation autoMaskLocation : left) {
                            if (autoMaskLocation.getSelected()) {
                                anySelectedLeft = true;
                                break;
                            }
                        }
                    }
                    // 存在选中区块且拥有原遮罩数据则弹窗提示，否则直接保存
                    if (anySelectedLeft) {
                        // The block is looked up in the contextual flow's current value at the
                        // fragment's position argument. getOrNull returns null for an out-of-range
                        // index, and that case falls through to saving, like a non-image block.
                        List blockItems = ((BlockViewModel.Contextual) fragment.getBlockViewModel().getContextualFlow().getValue()).getBlockItems();
                        Object nextItem = CollectionsKt.getOrNull(blockItems, fragment.getArgs().getPosition());
                        if (nextItem instanceof ImageBlockData maskData) {
                            List<?> maskDataLeft = maskData.getMaskData();
                            if (!(maskDataLeft == null || maskDataLeft.isEmpty())) {
                                String title = fragment.getString(R.string.important_text);
                                title.getClass();
                                String message = fragment.getString(R.string.auto_mark_save_tips);
                                message.getClass();
                                // The two AutoMarkSaveTipsAction objects, modes 1 and 0, are the
                                // dialog's callbacks and also receive the nav controller.
                                // Returning here skips the save and pop below, so what happens
                                // next is left to those callbacks.
                                PopupDialogManage.showAlertDialog(title, message, new AutoMarkSaveTipsAction(fragment, navController,(byte) 1), new AutoMarkSaveTipsAction(fragment, navController,(byte) 0));
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    // 没有拦截就自动保存并退出
                    fragment.saveMarkData(false);
                    navController.popBackStack();
                }
            }
            return Unit.INSTANCE;
            // 任意模式
            case 2:
                // 清除所有选择
            {
                ((View)o).getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 30L, 20);
                ViewBinding binding = fragment.getBinding();
                binding.getClass();
                ((FragmentAutoMaskBinding) binding).autoMaskView.locationSet.clear();
                // Clearing locationSet before the touch model changes means the new model starts
                // with nothing selected. The PopTip then names the model, using the theme's
                // surface-container and on-surface colours and a 12 dp corner radius.
                fragment.getAutoMarkViewModel().updateModel(AutoMarkViewModel.TouchModel.FREE_MODEL);
                int modelId1 = R.string.auto_mark_model_free;
                String modelName1 = fragment.getString(modelId1);
                new PopTip(modelName1)
                            .setBackgroundColor(AppKt.getThemeColor(fragment.requireContext(),R.attr.colorSurfaceContainerLow))
                            .setMessageTextInfo(new TextInfo().setFontColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorOnSurface)))
                            .setRadius(SizeUtils.dp2px(12.0f))
                            .show();
            }
                return Unit.INSTANCE;
            case 3:
                // 合并模式
            {
                ((View) o).getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 30L, 20);
                ViewBinding binding = fragment.getBinding();
                binding.getClass();
                ((FragmentAutoMaskBinding) binding).autoMaskView.locationSet.clear();
                // Same steps as the free branch, switching to MERGE_MODEL instead.
                fragment.getAutoMarkViewModel().updateModel(AutoMarkViewModel.TouchModel.MERGE_MODEL);
                int modelId2 = R.string.auto_mark_model_merging;
                String modelName2 = fragment.getString(modelId2);
                new PopTip(modelName2)
                        .setBackgroundColor(AppKt.getThemeColor(fragment.requireContext(),R.attr.colorSurfaceContainerLow))
                        .setMessageTextInfo(new TextInfo().setFontColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorOnSurface)))
                        .setRadius(SizeUtils.dp2px(12.0f))
                        .show();
            }
                return Unit.INSTANCE;
            case 4:
                // 拆分模式
            {
                ((View) o).getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 30L, 20);
                ViewBinding binding = fragment.getBinding();
                binding.getClass();
                ((FragmentAutoMaskBinding) binding).autoMaskView.locationSet.clear();
                // Again clears locationSet first, here before SPLIT_MODEL.
                fragment.getAutoMarkViewModel().updateModel(AutoMarkViewModel.TouchModel.SPLIT_MODEL);
                int modelId3 = R.string.auto_mark_model_split;
                String modelName3 = fragment.getString(modelId3);
                new PopTip(modelName3)
                        .setBackgroundColor(AppKt.getThemeColor(fragment.requireContext(),R.attr.colorSurfaceContainerLow))
                        .setMessageTextInfo(new TextInfo().setFontColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorOnSurface)))
                        .setRadius(SizeUtils.dp2px(12.0f))
                        .show();
            }
                return Unit.INSTANCE;
            case 5:
                // 还原机制
            {
                ((View) o).getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 30L, 20);

                // history is the view model's mutable list, and this branch can remove up to two
                // entries from it per click.
                List historyQueue = fragment.getAutoMarkViewModel().history;
                // With more than one entry the last one is taken off the history; otherwise the only
                // entry is read and kept. A null result becomes an empty list, so updateLocations never gets
                // null.
                List tmpBack = historyQueue.size() > 1 ?
                        (List) CollectionsKt.removeLast(historyQueue) :
                        (List) CollectionsKt.lastOrNull(historyQueue);
                List backToList = tmpBack != null ? tmpBack : EmptyList.INSTANCE;
                ViewBinding viewBinding = fragment.getBinding();
                viewBinding.getClass();
                FragmentAutoMaskBinding binding = (FragmentAutoMaskBinding) viewBinding;
                List tmpList;
                // If the entry taken equals what the view already shows, one more step is taken,
                // so that the click changes the view. With history [A, B] and B on screen, B is
                // removed and matches; A is then read but kept, because only one entry remains.
                // With history [A] and A shown, A stays and is shown again, and an empty history
                // yields an empty list both times.
                if (backToList.equals(binding.autoMaskView.getLocationData())) {
                    List tmpQueue = fragment.getAutoMarkViewModel().history;
                    List previous = tmpQueue.size() > 1 ?
                            (List) CollectionsKt.removeLast(tmpQueue) : (List) CollectionsKt.lastOrNull(tmpQueue);
                    tmpList = previous != null ? previous : EmptyList.INSTANCE;
                }
                else tmpList = backToList;
                // Nothing is appended to history here, so repeated clicks keep stepping back until
                // a single entry remains.
                binding.autoMaskView.updateLocations(tmpList);
            }
                return Unit.INSTANCE;
            case 6:
                // 打开演示视频文档链接
            {
                ((View) o).getClass();
                // The link comes from a string resource and is opened with ACTION_VIEW;
                // startActivity throws ActivityNotFoundException when no app can handle the URI.
                String videoUrl = fragment.getString(R.string.auto_mark_video_document_url);
                videoUrl.getClass();
                Uri uri = Uri.parse(videoUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
            }
                return Unit.INSTANCE;
            default:
                // 全选
            {
                ((View) o).getClass();
                Context context = fragment.requireContext();
                context.getClass();
                AppKt.vibrate2(context, 30L, 20);
                ViewBinding viewBinding = fragment.getBinding();
                viewBinding.getClass();
                AutoMaskView maskView = ((FragmentAutoMaskBinding) viewBinding).autoMaskView;
                // Every mark gets the colour currently held in the view model's state, read
                // through a read-only StateFlow view.
                @ColorInt int color = ((AutoMarkViewModel.AutoStateData) FlowKt.asStateFlow(fragment.getAutoMarkViewModel().state).getValue()).getColor();
                Iterable oldLocations = (Iterable) maskView.locations;
                // collectionSizeOrDefault sizes the new list to the old count when locations is a
                // Collection, and to 10 otherwise.
                ArrayList newLocations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldLocations, 10));
                for (AutoMaskView.AutoMaskLocation location : (Iterable<AutoMaskView.AutoMaskLocation>) oldLocations) {
                    // Only select (true) and the colour change; the other fields keep the
                    // original's values.
                    newLocations.add(location.copy(location.getBounds(), location.getText(), true, color, location.getImageWidth(), location.getImageHeight()));
                }
                // locations is replaced by the new list rather than edited in place, and
                // invalidate then asks the view to redraw.
                maskView.locations = newLocations;
                maskView.invalidate();
                AutoMarkViewModel model = fragment.getAutoMarkViewModel();
                ViewBinding currentBinding = fragment.getBinding();
                currentBinding.getClass();
                // The all-selected state is pushed onto the history that mode 5 removes from, read
                // back from the view after the assignment.
                model.addHistory(((FragmentAutoMaskBinding) currentBinding).autoMaskView.getLocationData());
            }
                return Unit.INSTANCE;
        }
    }
}
