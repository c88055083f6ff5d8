/*
 * Contract for the memory schemes: a name, an intro, and a mapping from checkbox and first-stage
 * state to button states.
 */
package club.miletor.android.filesystem.memory.peermemory

import club.miletor.android.database.entitys.MemoryState

sealed interface InterFacePeerMemory {
    val peerMemoryName: String
    val intro: String

    /**
     * 根据选项和第一阶段的状态获取按钮状态
     *
     * @param isChecked 选项是否已勾选
     * @param firstStage 第一阶段的记忆状态
     */
    fun getButtonStates(isChecked: Boolean, firstStage: MemoryState): Pair<Boolean, Boolean>?

}
