/*
 * Holds one card's memory start time, end time and state, all nullable.
 */
package club.miletor.android

import club.miletor.android.database.entitys.MemoryLogState

data class MemoryLog(
    val cardId: Long?,
    val memoryStartTime: Long?,
    val memoryEndTime: Long?,
    val memoryState: MemoryLogState?
)
