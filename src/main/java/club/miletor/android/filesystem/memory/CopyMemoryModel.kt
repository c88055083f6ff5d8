/*
 * Duplicates the memory model shown on the details screen. It copies the state's entity with a new
 * id from App.nextId(), a name made from the prefix resource and the current name, and fresh
 * create and update times. It then inserts the copy through the repository.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.TimeUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.StringFormatter

internal suspend fun MemoryDetailsFragment.copyMemoryModel() {
    val repository = memoryViewModel.repository
    val model=memoryViewModel.stateFlow.value.first
    val nextId = App.nextId()
    val copyName = StringFormatter.concat(
        getString(R.string.copy_memory_model_prefix),
        memoryViewModel.stateFlow.value.first.memoryName
    )
    val currentTimeMillis = TimeUtil.currentTimeMillis()
    val updateTimeMillis = TimeUtil.currentTimeMillis()
    // The success toast is shown only when the insert returns exactly one result, and it runs on
    // the main dispatcher; otherwise nothing is shown.
    if (repository.insertMemories(
        listOf(
            model.copy(
                id = nextId,
                memoryName = copyName,
                createTime = currentTimeMillis,
                updateTime = updateTimeMillis
            )
        )
    ).size==1) withContext(Dispatchers.Main){ showCopySucceeded() }
}
