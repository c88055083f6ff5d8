/*
 * Saves the text typed into the double link comment dialog and then closes the dialog. The view
 * model and navigation arguments are resolved lazily from the dialog. The target card memory stage
 * and the article id come from those arguments, and together with the typed text they go to
 * changeDoubleLinkContent before the dialog pops itself off the back stack.
 */
package club.miletor.android.filesystem.double_linke_related;

import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.databinding.PopupDoubleLinkCommentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardDoubleLinkSaveAction implements Function1 {
    public final CardDoubleLinkDetailsDialog dialog;

    public CardDoubleLinkSaveAction(CardDoubleLinkDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CardDoubleLinkDetailsDialog.CardDoubleLinkDetailsViewModel viewModel = (CardDoubleLinkDetailsDialog.CardDoubleLinkDetailsViewModel) this.dialog.viewModel.getValue();
        NavArgsLazy navArgsLazy = this.dialog.navArgs;
        long targetCardMemoryStage = ((CardDoubleLinkDetailsDialogArgs) navArgsLazy.getValue()).targetCardMemoryStage;
        long articleId = ((CardDoubleLinkDetailsDialogArgs) navArgsLazy.getValue()).articleId;
        PopupDoubleLinkCommentBinding popupDoubleLinkCommentBinding = this.dialog.binding;
        EditText editText = popupDoubleLinkCommentBinding.linkContent.getEditText();
        // If the field has no EditText, String.valueOf receives null and returns the text "null",
        // which is then passed on as the content.
        String content = String.valueOf(editText != null ? editText.getText() : null);
        viewModel.changeDoubleLinkContent(targetCardMemoryStage, articleId, content);
        FragmentKt.findNavController(this.dialog).popBackStack();
        return Unit.INSTANCE;
    }
}
