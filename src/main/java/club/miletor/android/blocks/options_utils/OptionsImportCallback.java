/*
 * Receives the result of an option import and passes the imported images to the options view
 * model, unless the total option count would go past 12. When it goes ahead, the view model also
 * gets its own scope and an OptionsDialogClickAction built on the fragment in mode 5.
 */
package club.miletor.android.blocks.options_utils;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.OptionsDialogClickAction;
import kotlinx.coroutines.CoroutineStart;

public final class OptionsImportCallback implements ActivityResultCallback<Pair> {
    public final OptionsDialogFragment fragment;
    public OptionsImportCallback(OptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Pair states) {
        OptionsDialogFragment fragment = this.fragment;
        // The limit counts the options already in the state's first list plus the newly returned
        // ones. For example, 10 existing and 3 new give 13 and are refused, while 9 and 3 give
        // exactly 12 and pass.
        int optionsItemCount = ((List) ((Pair) fragment.getOptionsViewModel().getState().getValue()).getFirst()).size() + ((List) states.getFirst()).size();
        final int MAX_COUNT = 12;
        if (optionsItemCount > MAX_COUNT) {
            var tipsText = fragment.getString(R.string.card_edit_option_block_max_item_tips, "12");
            PopupDialogManage.showToast(tipsText);
        }else{
            OptionsViewModel viewModel = fragment.getOptionsViewModel();
            List images = (List) states.getFirst();
            OptionsDialogClickAction onImported = new OptionsDialogClickAction(fragment, (byte) 5);
            // An empty result passes the limit check whenever the existing count is within 12, and
            // then returns without calling the view model.
            if (images.isEmpty()) {
                return;
            }
            viewModel.importImage(ViewModelKt.getViewModelScope(viewModel), onImported, images);
        }
    }
}
