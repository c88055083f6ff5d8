package club.miletor.android.filesystem.memory

import android.view.MenuItem

import androidx.lifecycle.viewModelScope

import club.miletor.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MemoryMenuAction(
    private val menuItem: MenuItem,
    private val fragment: MemoryFragment,
    private val memory: Any?
) : () -> Unit {
    /**
     * Menu ids other than copy and delete do nothing.
     */
    override fun invoke() {
        when (menuItem.itemId) {

            R.id.copy -> {
                // Nullable flag gives three paths. Member copy runs on IO; guest and unknown
                // states run on Main, all in viewModelScope.
                when (fragment.userViewModel.userStateFlow.asStateFlow().value.isMemberUser) {
                    true ->
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            copyMemoryMember(fragment, memory)
                        }
                    false ->
                        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            copyMemoryGuest(fragment, memory)
                        }
                    null ->
                        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            copyMemoryUnknown(fragment, memory)
                        }
                }
            }

            R.id.delete -> {
                // Deletion runs on IO whatever the membership state.
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteMemory(fragment, memory)
                }
            }
        }
    }
}
