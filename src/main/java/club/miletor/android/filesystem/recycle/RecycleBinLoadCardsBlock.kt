/*
 * Reads every card from the view model's repository on the caller's dispatcher, then switches to
 * Main to pass the list to fragment.modifyCardBag.
 */
package club.miletor.android.filesystem.recycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载垃圾箱中所有CardBuildData(~coroutine)
 * */
class RecycleBinLoadCardsBlock(private val fragment: RecycleBinFragment) {
    suspend fun run() {
        val data = fragment.getViewModel().repository.getAllCards()
        withContext(Dispatchers.Main) { fragment.modifyCardBag(data) }
    }
}
