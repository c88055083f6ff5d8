/*
 * Decides from the stored memory count whether the edited memory may be saved. The answer is yes
 * when none are stored, and no when more than one is stored. With exactly one, the answer is yes
 * only if that one is the memory being edited.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.database.entitys.CustomMemoryEntity

internal class MemoryEntityPresenceCheck(
    private val fragment: MemoryDetailsFragment
) {

    fun check(): Boolean {
        // Repository and DAO calls are made directly, which is why MemoryModeSwitchAction calls
        // this inside withContext(Dispatchers.IO).
        return when (getMemoryViewModel().repository.countMemories()) {
            0 -> true
            1 -> {
                val controller = getMemoryViewModel().repository
                val customMemory =
                    getMemoryViewModel().stateFlow.value.first
                // An unsaved model has a null id and is looked up as -1.
                controller.fmSystemDao.getCustomMemoryById(customMemory.id ?: -1) != null
            }

            else -> false
        }
    }

    private fun getMemoryViewModel(): MemoryDetailsViewModel {
        return fragment.memoryViewModel
    }
}
