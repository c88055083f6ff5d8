package club.miletor.android.filesystem.recycle

import club.miletor.android.R
import club.miletor.android.clearTip
import club.miletor.android.showTip
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext

internal class DeleteTipsCollector(private val fragment: RecycleBinFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        EmptyCoroutineContext.ensureActive()
        // True shows the delete-all tip and false dismisses the tip, so a later false undoes an
        // earlier true.
        if (value) {
            showTip(fragment, fragment.getString(R.string.recycle_delete_all_tips))
        } else {
            clearTip(fragment)
        }
    }
}
