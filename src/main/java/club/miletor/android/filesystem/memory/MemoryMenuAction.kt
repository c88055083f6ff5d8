/*
 * Runs the action for a menu item picked on a memory: invoking it launches copy or delete work in
 * the fragment's view model scope, and does nothing for any other item id. The memory must be a
 * CustomMemoryEntity, because each branch casts it inside the launched coroutine.
 */
package club.miletor.android.filesystem.memory

import android.view.MenuItem

import androidx.lifecycle.viewModelScope

import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemoryMenuAction(
    private val menuItem: MenuItem,
    private val fragment: MemoryFragment,
    private val memory: Any?
) : () -> Unit {
    override fun invoke() {
        when (menuItem.itemId) {

            R.id.copy -> {
                // isMemberUser is nullable, so all three values are handled: true copies on the IO
                // dispatcher with MemoryCopyAction, while false and null use MemoryCopyActionA and
                // MemoryCopyActionB on the main dispatcher.
                when (fragment.baseViewModel.userState.value.isMemberUser) {
                    true ->
                        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            MemoryCopyAction(fragment, memory as CustomMemoryEntity).run()
                        }
                    false ->
                        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            MemoryCopyActionA(fragment, memory as CustomMemoryEntity).run()
                        }
                    null ->
                        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            MemoryCopyActionB(fragment, memory as CustomMemoryEntity).run()
                        }
                }
            }

            R.id.delete -> {
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    MemoryEntityCleanup(fragment, memory as CustomMemoryEntity).run()
                }
            }
        }
    }
}
