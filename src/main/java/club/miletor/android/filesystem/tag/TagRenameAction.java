/*
 * Callback for the rename-tag input that receives the new name. A non-empty name launches
 * TagRenameLabelWork with the fragment, that name and the DocManagementEntity given at
 * construction, on the IO dispatcher in the tag view model's scope. An empty name shows the
 * tag_name_no_empty toast instead. Either way the callback returns TRUE.
 */
package club.miletor.android.filesystem.tag;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TagRenameAction implements Function1 {
    public final TagManageFragment fragment;
    public final DocManagementEntity entity;

    public TagRenameAction(TagManageFragment fragment, DocManagementEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        String newTagName = (String) obj;
        newTagName.getClass();
        // Only emptiness is tested: "" is rejected, while "  " or a name equal to the current one
        // is passed on.
        if (newTagName.length() > 0) {
            TagManageFragment fragment = this.fragment;
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(fragment.getTagViewModel());
            CoroutineDispatcher schedule = Dispatchers.getDefault();
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new TagRenameLabelWork(fragment, newTagName, this.entity).execute(c));
        } else {
            TagManageFragment fragment2 = this.fragment;
            String string = fragment2.getString(R.string.tag_name_no_empty);
            string.getClass();
            PopupDialogManage.showToast(string);
        }
        return Boolean.TRUE;
    }
}
