package club.miletor.android.widget.packWidget

import androidx.lifecycle.ViewModel

import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository

import kotlinx.coroutines.flow.MutableStateFlow

class MemorizationViewModel(
    val systemRepository: FmSystemRepository,
    val memoryRepository: MemoryRepository
) : ViewModel() {
    /**
     * Starts as an empty string, which String.contains finds in every name.
     */
    val queryState = MutableStateFlow("")
}
