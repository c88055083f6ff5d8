/*
 * One log row for a card's memory span, with its state and creation and update times.
 */
package club.miletor.android.database.entitys

data class CardMemoryLogEntity(
    val id: Long,
    // 卡片id
    val cardId: Long,
    // 此段记忆的开始时间
    val memoryStartTime: Long,
    // 此段记忆的结束时间
    val memoryEndTime: Long,
    val memoryState: MemoryLogState,
    val createTime: Long,
    val updateTime: Long,
)
