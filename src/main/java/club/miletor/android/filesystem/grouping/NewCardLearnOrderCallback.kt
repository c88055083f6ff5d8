/*
 * When the new-card order dialog closes, compares the selected mode with the document's
 * learnNewCardOrder. If they differ, it writes the selection through the DAO on Dispatchers.IO,
 * together with fragment.timeMillis.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.viewModelScope
import club.miletor.android.database.entitys.NewCardLearningMode
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCardLearnOrderCallback(
    private val selected: Ref.ObjectRef<NewCardLearningMode?>,
    private val fragment: CardBagMemoryFragment
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        // If docManagement is null, the stored side is null, so any non-null choice counts as a
        // change.
        if (selected.element != fragment.docManagement?.learnNewCardOrder) {
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                // A null selection returns from the launch before the DAO is called.
                fragment.viewModel.fmSystemRepository.dao.updateDocToNewCardLearnQueue(
                    fragment.timeMillis, selected.element ?: return@launch
                )
            }
        }
    }
}
