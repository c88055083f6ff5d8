/*
 * Takes the text from a label dialog. A non-empty name is added as a label through addLabel, on an
 * IO coroutine in the view model's scope. An empty name shows a toast instead.
 */
package club.miletor.android.filesystem.card_tag;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.App;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class AddLabelDialogCallback implements Function1 {

    public final CardTagViewMode mode;

    public AddLabelDialogCallback(CardTagViewMode mode) { this.mode = mode; }

    @Override
    public final Object invoke(final Object input) {
        // A null or non-String input fails here with an exception, before the length check.
        String tagName = (String) input;
        tagName.getClass();
        int length = tagName.length();
        if (length > 0) {
            CardTagViewMode mode = this.mode;
            BuildersKt.launch(ViewModelKt.getViewModelScope(mode), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> AddLabelDialogCoroutineKt.addLabel(mode, tagName, c));
        } else {
            Lazy jsonLazy = App.jsonLazy;
            String string = App.Companion.getAppContext().getString(club.miletor.android.R.string.tag_name_no_empty);
            string.getClass();
            PopupDialogManage.showToast(string);
        }
        // Returns Boolean.TRUE whether or not the name was accepted, so an empty name is only
        // reported by the toast.
        return Boolean.TRUE;
    }
}
