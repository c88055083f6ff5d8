/*
 * Turns each LearnData into two day estimates, one for learning all new cards and one for also
 * reviewing them, then writes both into the dialog on the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.summarize
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LearnDataCollector(
    private val fragment: CardBagMemoryFragment,
    private val dialog: CustomDialog
) : FlowCollector<LearnData> {
    override suspend fun emit(data: LearnData) {
        val cardCount = data.cardCount
        val learnSun = data.learnSun
        val model = data.memory
        var times: Pair<Int?, Int?> = null to null
        // Without a memory model the estimate is unknown, and zero cards take zero days. A daily
        // limit of 0 is also unknown, while -1 means all cards in one day.
        times = times.copy(
            first = if (model != null) {
                if (cardCount == 0) {
                    0
                } else {
                    if (learnSun == 0) {
                        null
                    } else if (learnSun == -1) {
                        1
                    } else {
                        // Rounds up, so 25 cards at 10 a day gives 2 + 1 = 3 days.
                        cardCount / learnSun + if (cardCount % learnSun > 0) 1 else 0
                    }
                }
            } else {
                null
            }
        )
        times = times.copy(
            second = if (times.first != null) {
                if (times.first == 0) {
                    0
                } else {
                    // Adds the learning days, in minutes, to the summarized time and truncates to
                    // whole days; for example, (4320 + 1440 × 3) / 1440 gives 6.
                    if (model != null) {
                        // The model's intervals give the review estimate.
                        model.customMemoryModel.let { intervals ->
                            val (time, _) = intervals.summarize()
                            // 1440 minutes per day
                            (time + (1440L * times.first!!)) / 1440L
                        }?.toInt()
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        )
        // Views may only be changed on the main thread.
        withContext(Dispatchers.Main) {
            val updateText = LearnTextUpdater(dialog, fragment, times).update()
        }
    }
}
