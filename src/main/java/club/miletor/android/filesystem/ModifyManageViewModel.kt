package club.miletor.android.filesystem

import androidx.lifecycle.ViewModel
import club.miletor.android.filesystem.card_bag.CardBagViewData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells ModifyManageDialog to close once its action has finished, whether or not it succeeded. */
class ModifyManageViewModel : ViewModel() {
    private val navigateUp = MutableSharedFlow<Unit>()
    val navigateUpFlow: SharedFlow<Unit> = navigateUp

    suspend fun requestNavigateUp() {
        navigateUp.emit(Unit)
    }

    /** A card bag to copy and the domain chosen for the copy (ModifyType.CopyCardBag); the bag's own page makes it. */
    val copyCardBagFlow = MutableSharedFlow<Pair<CardBagViewData, Long>>()
}
