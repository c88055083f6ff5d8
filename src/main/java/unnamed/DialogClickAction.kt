package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterDialog
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterViewModel

/**
 * Click on a memory model row of [CardBagMemoryFilterDialog]: the row's model becomes the card
 * bag's choice, which the dialog saves when it closes.
 */
class DialogClickAction(
    private val dialog: CardBagMemoryFilterDialog,
    private val memoryData: CardBagMemoryFilterViewModel.MemoryFilterData,
    private val kind: Byte,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog's own view model, already made by its viewModels delegate.
        ViewModelProvider(dialog)[CardBagMemoryFilterViewModel::class.java].cardMemoryId.value =
            memoryData.memoryModel.id
    }
}
