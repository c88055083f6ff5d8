package club.miletor.android.filesystem

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells ModifyManageDialog to close once its action has finished, whether or not it succeeded. */
class ModifyManageViewModel : ViewModel() {
    private val navigateUp = MutableSharedFlow<Unit>()
    val navigateUpFlow: SharedFlow<Unit> = navigateUp

    suspend fun requestNavigateUp() {
        navigateUp.emit(Unit)
    }
}
