/*
 * Memory scheme built from index 2 of the name and intro arrays, read the same way as the other
 * schemes.
 */
package club.miletor.android.filesystem.memory.peermemory

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryState

/**
 * 记忆方案之三
 */
data class PeerMemoryThree(
    override val peerMemoryName: String = App.appContext.resources.getIntArray(R.array.peer_memory_name)[2].toString(),
    override val intro: String = App.appContext.resources.getStringArray(R.array.peer_memory_intro)[2]
) : InterFacePeerMemory {

    /**
     * isChecked is ignored here; exactly one value is true, the first for REMEMBER and the second
     * for FORGET.
     */
    override fun getButtonStates(isChecked: Boolean, firstStage: MemoryState): Pair<Boolean, Boolean> = when(firstStage) {
        MemoryState.REMEMBER -> true to false
        MemoryState.FORGET -> false to true
    }
}
