/*
 * Links the peer-memory dialog's lifecycle to the fragment's view model. While the dialog is
 * shown, it recolors the option cards each time selectionFlow emits. On dismiss, it writes the
 * selected peer memory back into the memory state. It shares itemViews and selectionFlow with
 * PeerMemoryDialogBind, which fills the list and wires the card clicks. Only entries already in
 * itemViews are recolored when a value arrives.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope

import club.miletor.android.R
import club.miletor.android.getThemeColor

class PeerMemoryDialogCallback(
    private val fragment: MemoryDetailsFragment,
    private val itemViews: ArrayList<ItemView>,
    private val selectionFlow: MutableStateFlow<InterFacePeerMemory>
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        // Nothing is written when the selection equals the peer memory already in stateFlow;
        // otherwise copy replaces only peerMemory and keeps the other fields of the pair and the
        // memory.
        if (fragment.memoryViewModel.stateFlow.value.first.peerMemory != selectionFlow.value) {
            val memoryViewModel = fragment.memoryViewModel
            val peerMemory = selectionFlow.value
            // Only editable memories take the new peer memory
            if (memoryViewModel.mutableStateFlow.value.second == true)
                memoryViewModel.mutableStateFlow.value = memoryViewModel.mutableStateFlow.value.copy(
                    first = memoryViewModel.mutableStateFlow.value.first.copy(peerMemory = peerMemory)
                )
        }
    }
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        // collect on a StateFlow never completes, so this loop runs until its scope is cancelled.
        // It runs first with the current value, which highlights the preselected card as soon as
        // the dialog shows.
        lifecycleScope.launch {
            selectionFlow.collect { targetValue ->
                itemViews.forEach {
                    // The matching card gets the secondary-container colors, and every other card
                    // is set back to surface colors, which clears an earlier highlight.
                    if (targetValue == it.peerMemory) {
                        it.bgView.setCardBackgroundColor(
                            getThemeColor(
                                fragment.requireContext(),
                                R.attr.colorSecondaryContainer
                            )
                        )
                        it.titleView.setTextColor(
                            getThemeColor(
                                fragment.requireContext(),
                                R.attr.colorOnSecondaryContainer
                            )
                        )
                        it.intro.setTextColor(
                            getThemeColor(
                                fragment.requireContext(),
                                R.attr.colorOnSecondaryContainer
                            )
                        )
                    } else {
                        it.bgView.setCardBackgroundColor(
                            getThemeColor(
                                fragment.requireContext(),
                                R.attr.colorSurfaceContainerHighest
                            )
                        )
                        it.titleView.setTextColor(
                            getThemeColor(
                                fragment.requireContext(),
                                R.attr.colorOnSurfaceVariant
                            )
                        )
                        it.intro.setTextColor(
                            getThemeColor(
                                fragment.requireContext(),
                                R.attr.colorOnSurfaceVariant
                            )
                        )
                    }
                }
            }
        }
    }
}
