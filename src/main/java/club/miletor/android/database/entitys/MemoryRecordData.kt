package club.miletor.android.database.entitys

import club.miletor.android.utils.TimeUtil
import kotlinx.serialization.Serializable

/**
 * [startMemoryState] is the stage in which this content was memorized
 * [startMemoryEnd] is the stage reached when that stage ended
 * [memoryNextTimeDistance] is the distance between this content and next time it will review
 */
@Serializable
data class MemoryRecordData(
    val state: Boolean? = null, // True is means Remember, False means forget
    /**
     * 这个阶段识记过信息
     */
    val startMemoryState: Int,
    /**
     * 这个阶段结束时所属到达的阶段
     */
    val startMemoryEnd: Int,
    val memoryNextTimeDistance: Int,
    val time: Long? = TimeUtil.currentTimeMillis()
) {

    companion object {
        /**
         * Forgetting keeps the current stage number, while remembering collapses every stage
         * except 0 to one marker. For example, stage 0 remembered gives 0 and stage 2 remembered
         * gives -3.
         */
        fun resolveStage(state: Boolean, stage: CardMemoryStage): Int {
            return if (state) {
                // a remembered stage other than 0 is recorded as -3
                stage.stage.takeIf { it == 0 } ?: -3
            } else {
                stage.stage
            }
        }
    }
}
