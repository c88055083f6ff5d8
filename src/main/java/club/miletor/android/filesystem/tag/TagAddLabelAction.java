/*
 * Callback for the add-tag input that receives the entered name. A non-empty name launches
 * TagAddLabelWork for it on the IO dispatcher in the tag view model's scope. An empty name shows
 * the tag_name_no_empty toast and launches nothing.
 */
package club.miletor.android.filesystem.tag;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TagAddLabelAction implements Function1 {
    public final TagManageFragment fragment;

    public TagAddLabelAction(TagManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String labelName = (String) obj;
        labelName.getClass();
        // Only the length is checked, so a name of one space passes while "" gets the toast.
        if (labelName.length() > 0) {
            TagManageFragment fragment = this.fragment;
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(fragment.getTagViewModel());
            CoroutineDispatcher schedule = Dispatchers.getDefault();
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new TagAddLabelWork(fragment, labelName).execute(c));
        } else {
            TagManageFragment fragment2 = this.fragment;
            String string = fragment2.getString(R.string.tag_name_no_empty);
            string.getClass();
            PopupDialogManage.showToast(string);
        }
        // TRUE is returned whether the name was accepted or rejected.
        return Boolean.TRUE;
    }
}
