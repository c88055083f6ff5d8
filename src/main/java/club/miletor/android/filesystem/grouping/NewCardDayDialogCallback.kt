/*
 * Runs the per-day new-card dialog around one shared MutableStateFlow of LearnData. When the
 * dialog shows, a CardDayShowAction gets the fragment, entity, flow and dialog, so it can fill and
 * change the flow while the dialog is open. When the dialog closes, the learnSun left in the flow
 * is compared with the entity's learnCardSumDay. Only a changed value leads to
 * updateNewCardDayLearnSun on Dispatchers.IO.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.database.entitys.DocManagementEntity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NewCardDayDialogCallback(
    private val fragment: CardBagMemoryFragment,
    private val entity: DocManagementEntity,
    private val flow: MutableStateFlow<LearnData>
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        // Equal values skip the update, so a dialog closed without a change writes nothing; for
        // example, 20 against 20 does nothing, while 25 against 20 saves.
        if (flow.value.learnSun != entity.learnCardSumDay) {
            // The save runs in the view model's scope, not in the scope that onShow builds from
            // the callback's lifecycle.
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                updateNewCardDayLearnSun(fragment, flow)
            }
        }
    }

    /**
     * The loading and the day estimates (CardDayShowAction) run on Dispatchers.IO, off the main thread.
     */
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        // Scoped to this callback's own lifecycle, not the fragment's
        CardDayShowAction(fragment, entity, flow, dialog).show(CoroutineScope(lifecycleScope.coroutineContext + Dispatchers.IO))
    }
}
