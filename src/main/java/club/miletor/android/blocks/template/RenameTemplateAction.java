/*
 * Handles the name entered in a rename-template dialog: a non-empty name is passed with the
 * template's data to the fragment's renameTemplate, while an empty one only shows a toast.
 */
package club.miletor.android.blocks.template;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.utils.CardBuildData;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class RenameTemplateAction implements Function1<String, Boolean> {
    public final CardTemplateListFragment fragment;
    public final CardBuildData data;
    public RenameTemplateAction(CardTemplateListFragment fragment, CardBuildData data){
        this.fragment = fragment;
        this.data = data;
    }
    @Override
    public Boolean invoke(String newName) {
        // Fails with NullPointerException on a null name before the length test.
        newName.getClass();
        if (newName.length() > 0) {
            fragment.renameTemplate(data, newName);
        } else {
            String msgText = fragment.getString(R.string.rename_template_empty);
            PopupDialogManage.showToast(msgText);
        }
        // True is returned for both outcomes, including the empty-name case.
        return true;
    }
}
