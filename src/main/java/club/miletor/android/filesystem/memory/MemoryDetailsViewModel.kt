/*
 * Holds the details screen's state: a custom memory entity paired with a nullable edit flag, where
 * true means editing, false read-only and null no edit state. Changes are written through
 * mutableStateFlow and read through stateFlow. setEditing and saveCustomMemory also store memoryId
 * and isEdit in the SavedStateHandle, the keys initCustomMemoryInterval reads back.
 */
package club.miletor.android.filesystem.memory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import club.miletor.android.App
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.repository.MemoryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MemoryDetailsViewModel(
    val repository: MemoryRepository,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The flow is created lazily on first access to mutableStateFlow, starting from a default
     * entity with a null flag.
     */
    private val stateHolder =
        lazy { MutableStateFlow<Pair<CustomMemoryEntity,Boolean?>>(CustomMemoryEntity() to null) }
    val stateFlow: StateFlow<Pair<CustomMemoryEntity,Boolean?>> get() = mutableStateFlow.asStateFlow()
    val mutableStateFlow by stateHolder
    /**
     * Writing isEdit to the handle as well keeps the mode when initCustomMemoryInterval runs
     * again.
     */
    fun setEditing(editing: Boolean) = run {
        savedStateHandle["isEdit"] = editing
        mutableStateFlow.value = mutableStateFlow.value.copy(second = editing)
    }

    fun saveCustomMemory() {
        // -1 marks an unsaved model, which gets a fresh id
        val id = stateFlow.value.first.id?.takeIf { it != -1L }?:App.nextId()
        viewModelScope.launch(Dispatchers.IO) {
            // Only a non-empty insert result records the id and switches to read-only in the
            // handle; the flow's own flag is left unchanged.
            repository.insertMemories(listOf(stateFlow.value.first.copy(id = id))).let {
                if (it.isNotEmpty()) {
                    savedStateHandle["memoryId"] = id
                    savedStateHandle["isEdit"] = false
                }
            }
        }
    }

    fun addMemoryTime(timeMillis:Long,start:Boolean) {
        // Times are added only while editing; a false or null flag ignores the call.
        if (stateFlow.value.second==true) {
            mutableStateFlow.value = stateFlow.value.copy(
                first = stateFlow.value.first.copy(
                    customMemoryModel = stateFlow.value.first.customMemoryModel.toMutableList().apply {
                        // start inserts at the front, otherwise appends, e.g. [a, b] with start
                        // becomes [t, a, b].
                        add(if (start) 0 else size,MemoryTimeData(timeMillis))
                    }
                )
            )
        }
    }
}
