/*
 * Handles back presses on the memory details screen. In edit mode, where the state's second value
 * is true, it shows an alert dialog whose action is MemoryDetailsNavAction. Otherwise it pops the
 * navigation back stack directly.
 */
package club.miletor.android.filesystem.memory

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import unnamed.MemoryDetailsNavAction

class MemoryDetailsOnBackPressedCallback(
    private val fragment: MemoryDetailsFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(fragment) {
            if (memoryViewModel.stateFlow.value.second == true) {
                PopupDialogManage.showAlertDialog(
                    getString(R.string.memory_details_Important_title),
                    getString(R.string.memory_details_Important_content),
                    MemoryDetailsNavAction(fragment, 1)::invoke,
                )
            } else {
                findNavController().popBackStack()
            }
        }
    }
}
