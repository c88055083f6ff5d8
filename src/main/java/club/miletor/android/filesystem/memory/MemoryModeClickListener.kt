/*
 * Handles the save button on the memory details screen. An empty memory name blocks the save with
 * a vibration and an error toast. Otherwise members save the custom memory and then leave editing
 * mode, while other users get MemoryModeSwitchAction launched on the main dispatcher in the block
 * view model's scope.
 */
package club.miletor.android.filesystem.memory

import android.view.View

import androidx.lifecycle.viewModelScope

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemoryModeClickListener(
    private val fragment: MemoryDetailsFragment,
    private val saveButton: MaterialButton,
) : View.OnClickListener {
            override fun onClick(view: View) {
                if (fragment.memoryViewModel.stateFlow.value.first.memoryName.isEmpty()) {
                    // 当记忆名称为空
                    val context = saveButton.context
                    vibrate2(context)
                    PopupDialogManage.showToast(fragment.getString(R.string.memory_details_save_error_hint))
                } else {
                    // Only an explicit true counts as a member here, so both false and null take
                    // the guest branch below.
                    if (fragment.baseViewModel.userState.value.isMemberUser == true) {
                        // 会员用户
                        fragment.memoryViewModel.saveCustomMemory()
                        fragment.memoryViewModel.setEditing(false)
                    } else {
                        // 游客用户
                        fragment.blockViewModelLazy.value.viewModelScope
                            .launch(Dispatchers.Main) {
                                // Reading blockViewModelLazy.value creates the view model on first
                                // use if it does not exist yet.
                                MemoryModeSwitchAction(fragment).run()
                            }
                    }
                }
            }
        }
