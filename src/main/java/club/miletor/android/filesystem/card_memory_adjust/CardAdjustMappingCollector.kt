/*
 * Turns each emitted card, or null, into the adjust screen's four display values and forwards
 * exactly one result downstream per input.
 */
package club.miletor.android.filesystem.card_memory_adjust

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.DefineRuntimeException
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.flow.FlowCollector

class CardAdjustMappingCollector(
    private val downstream: FlowCollector<CardAdjustViewModel.CardAdjustData>
) : FlowCollector<ArticleEntity?> {
    override suspend fun emit(value: ArticleEntity?) {
        downstream.emit(
            CardAdjustViewModel.CardAdjustData(
                memoryStateStr = try {
                    // If reading the state text throws DefineRuntimeException, its message is
                    // shown instead; a null from either path becomes an empty string.
                    value?.memoryStateText
                } catch (e: DefineRuntimeException) {
                    e.message
                } ?: "",

                memoryLevelStr = when (val level = value?.memoryStage?.stage) {
                    // Stage 0 reads as a new card and 1 to 32766 as a level, so stage 5 shows
                    // level "5"; a null, negative or larger stage gets the empty text.
                    0 -> App.appContext.getString(R.string.memory_state_new_card)
                    in 0 until Short.MAX_VALUE -> App.appContext.getString(
                        R.string.memory_Level,
                        level.toString()
                    )

                    else -> App.appContext.getString(R.string.memory_Level_empty)
                },
                // A stage with the 0x40000000 flag set has no next review time to show
                nextMemoryTime = value?.memoryStage?.stage.let { stage ->
                    if (value != null && stage != null && (stage < 0 || (stage and 0x40000000) <= 0)) {
                        // Negative stages are let through explicitly, so stage -3 or 5 shows the
                        // relative time; a null card or stage shows the empty text.
                        TimeUtil.formatRelativeTime(value.memoryNextTime, 6)
                    } else {
                        App.appContext.getString(
                            R.string.memory_next_time_empty
                        )
                    }
                },
                isChangeTime = value?.memoryStage?.stage.let { it != null && it in 0 until Short.MAX_VALUE }
            )
        )
    }
}
