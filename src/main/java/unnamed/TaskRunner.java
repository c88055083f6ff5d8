/*
 * No-argument task whose three untyped slots are read according to kind: kind 1 builds a grouping
 * paging source from a view model, a selection and a query, kind 2 adds a new mark to an image
 * mask, and kind 4 answers a tag menu item with a rename or delete dialog. Every other kind
 * returns Unit and does nothing. The slots are cast only when invoke runs, so slots that don't
 * suit their kind throw ClassCastException then, not at construction.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;


import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.filesystem.grouping.GroupViewModel;
import club.miletor.android.filesystem.tag.TagDeleteLabelAction;
import club.miletor.android.filesystem.tag.TagManageFragment;
import club.miletor.android.filesystem.tag.TagRenameAction;
import club.miletor.android.repository.FmSystemRepository;
import club.miletor.android.utils.PopupDialogManage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                GroupViewModel viewModel = (GroupViewModel) this.first;
                GroupViewModel.GroupingSelectData selectData = (GroupViewModel.GroupingSelectData) this.second;
                String query = (String) this.third;
                FmSystemRepository fmSystemRepository = viewModel.getFmSystemRepository();
                long parentId = selectData.getCardBagId();
                byte type = selectData.getFilterTag();
                Iterable ids = (Iterable) selectData.getSelectLabelList();
                // Keep only the real ids, dropping the special 0 and -1 entries
                ArrayList arrayList = new ArrayList();
                // For ids [0, 5, -1, 7] the kept list is [5, 7]; the elements stay the original
                // Number objects, and a non-Number entry throws ClassCastException.
                for (Object next : ids) {
                    long longValue = ((Number) next).longValue();
                    if (longValue != 0 && longValue != -1) {
                        arrayList.add(next);
                    }
                }
                // Whether id 0 is among the selected ids
                boolean containsZero = false;
                // Only 0 sets this flag; -1 is dropped above and leaves no trace, so [5, -1] gives
                // false.
                for (Object id : ids) {
                    if (((Number) id).longValue() == 0L) {
                        containsZero = true;
                        break;
                    }
                }
                // The filtered ids and the zero flag are passed as separate arguments, so the
                // repository still learns that 0 was chosen even though it is gone from the list.
                return fmSystemRepository.createFullGroupingPagingSource(parentId, type, arrayList, selectData.getSelectGroupId(), containsZero, query, selectData.isTest(), selectData.getMemoryEndTime());
            }
            case 2: {
                ImageMaskFragment fragment = (ImageMaskFragment) this.first;
                MaskDragScaleView maskDragScaleView = (MaskDragScaleView) this.second;
                Button button = (Button) this.third;
                Context requireContext = fragment.requireContext();
                AppKt.vibrate2(requireContext, 50L, 20);
                // The new id is one above fragment.maxMarkId(), so a maximum of 3 gives 4.
                maskDragScaleView.setMarkId(fragment.maxMarkId() + 1);
                // View.GONE, so the button also gives up its layout space.
                button.setVisibility(View.GONE);
                // Saving comes after the view has its new id and the button is hidden; the tip
                // toast is shown only after that.
                fragment.saveMask(requireContext, false);
                String string = fragment.getString(R.string.image_mask_unbind_tips);
                PopupDialogManage.showToast(string);
                return Unit.INSTANCE;
            }
            case 4: {
                MenuItem item = (MenuItem) this.first;
                TagManageFragment fragment = (TagManageFragment) this.second;
                DocManagementEntity docManagementEntity = (DocManagementEntity) this.third;
                int itemId = item.getItemId();
                // Item ids other than delete and rename fall through to return Unit with no
                // dialog.
                if (itemId != R.id.deleteTag) {
                    if (itemId == R.id.renameTag) {
                        String string2 = fragment.getString(R.string.rename_text);
                        // The rename dialog is prefilled with the tag's current name, and
                        // TagRenameAction receives the fragment and the entity itself.
                        PopupDialogManage.showInputDialog(string2, docManagementEntity.getName(), null, null, new TagRenameAction(fragment, docManagementEntity));
                    }
                    return Unit.INSTANCE;
                }
                // Delete shows an alert first, and TagDeleteLabelAction is built with the fragment
                // and the id read here, not with the entity.
                long tagId = docManagementEntity.getId();
                String string3 = fragment.getString(R.string.delete_text);
                String string4 = fragment.getString(R.string.tag_delete_hint);
                PopupDialogManage.showAlertDialog(string3, string4, new TagDeleteLabelAction(fragment, tagId), null);
                return Unit.INSTANCE;
            }
            // Kinds 0 and 3, like any other unlisted value, return Unit with no effect.
            default:
                return Unit.INSTANCE;
        }
    }

    public TaskRunner(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
