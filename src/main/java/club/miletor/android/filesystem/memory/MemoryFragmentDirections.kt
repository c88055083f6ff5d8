/*
 * Builds the navigation action from the memory fragment to the details fragment. It carries
 * memoryId in a Bundle under the key MemoryDetailsFragmentArgs.fromBundle reads, defaulting to 0.
 */
package club.miletor.android.filesystem.memory

import android.os.Bundle

import androidx.navigation.NavDirections

import club.miletor.android.R

object MemoryFragmentDirections {
    @JvmStatic
    fun actionMemoryFragmentToMemoryDetailsFragment(memoryId: Long = 0L): NavDirections =
        ActionMemoryFragmentToMemoryDetailsFragment(memoryId)

    private data class ActionMemoryFragmentToMemoryDetailsFragment(
        val memoryId: Long
    ) : NavDirections {
        override val actionId get() = R.id.action_memoryFragment_to_memoryDetailsFragment

        // A new Bundle is built on every read.
        override val arguments
            get() = Bundle().apply {
                putLong("memoryId", this@ActionMemoryFragmentToMemoryDetailsFragment.memoryId)
            }
    }
}
