/*
 * Memory scheme built from index 1 of the name and intro arrays, whose result depends on isChecked
 * after REMEMBER.
 */
package club.miletor.android.filesystem.memory.peermemory

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryState

/**
 * 记忆方案之二
 */
data class PeerMemoryTwo(
    override val peerMemoryName: String = App.appContext.resources.getIntArray(R.array.peer_memory_name)[1].toString(),
    override val intro: String = App.appContext.resources.getStringArray(R.array.peer_memory_intro)[1]
) : InterFacePeerMemory {

    override fun getButtonStates(isChecked: Boolean, firstStage: MemoryState): Pair<Boolean, Boolean> = when(firstStage) {
        // After REMEMBER the first value is the inverse of isChecked: checked gives (false, false)
        // and unchecked gives (true, false).
        MemoryState.REMEMBER -> !isChecked to false
        MemoryState.FORGET -> false to true
    }
}
