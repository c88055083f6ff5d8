/*
 * Memory scheme built from index 0 of the name and intro arrays, where the name is an integer
 * entry turned into text.
 */
package club.miletor.android.filesystem.memory.peermemory

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryState

/**
 * 记忆方案之一
 */
data class PeerMemoryOne(
    override val peerMemoryName: String = App.appContext.resources.getIntArray(R.array.peer_memory_name)[0].toString(),
    override val intro: String = App.appContext.resources.getStringArray(R.array.peer_memory_intro)[0]
) : InterFacePeerMemory {

    /**
     * isChecked is ignored here; only REMEMBER makes the first value true, and the second value is
     * always false.
     */
    override fun getButtonStates(isChecked: Boolean, firstStage: MemoryState): Pair<Boolean, Boolean> = when (firstStage) {
        MemoryState.REMEMBER -> true to false
        MemoryState.FORGET -> false to false
    }
}
