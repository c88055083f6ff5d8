/*
 * Replaces the view model's duplication list with copies of the given blocks, then shows a toast
 * when hasDuplicationBlocks reports true.
 */
package club.miletor.android

import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseViewModel.duplicateBlocks(list: List<InterfaceBlockType>) {
    // Old duplicate data is cleared before the new list is built.
    deleteDuplicateData()
    duplicationInterfaceBlocks = mutableListOf<InterfaceBlockType>().apply {
        // Blocks whose copyBlock returns null are skipped.
        list.forEach { block ->
            block.copyBlock()?.let { add(it) }
        }
    }
    if (hasDuplicationBlocks()) {
        // The toast is switched to the main dispatcher.
        withContext(Dispatchers.Main) {
            showDuplicateSuccessToast()
        }
    }
}
