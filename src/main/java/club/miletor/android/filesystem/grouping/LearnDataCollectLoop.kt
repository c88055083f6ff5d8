/*
 * Feeds every value of the shared flow into a LearnDataCollector. A StateFlow collect never
 * completes, so this suspends until its coroutine is cancelled.
 */
package club.miletor.android.filesystem.grouping

import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.MutableStateFlow

class LearnDataCollectLoop(
    private val flow: MutableStateFlow<LearnData>,
    private val fragment: CardBagMemoryFragment,
    private val dialog: CustomDialog
) {
    suspend fun collectLearnData() {
        flow.collect(LearnDataCollector(fragment, dialog))
    }
}
