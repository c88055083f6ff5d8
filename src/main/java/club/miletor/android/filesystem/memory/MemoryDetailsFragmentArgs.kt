/*
 * Rebuilds the details screen's navigation argument from a Bundle. memoryId becomes 0 when the
 * bundle lacks that key.
 */
package club.miletor.android.filesystem.memory

import android.os.Bundle

import androidx.navigation.NavArgs

import unnamed.UiUtils

data class MemoryDetailsFragmentArgs(
    val memoryId: Long
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            MemoryDetailsFragmentArgs(
                memoryId = if (UiUtils.hasBundleKey(bundle, MemoryDetailsFragmentArgs::class.java, "memoryId")) bundle.getLong("memoryId") else 0L
            )
    }
}
