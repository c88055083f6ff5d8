/*
 * While the sort dialog is shown, this callback recolors each option row to match the current
 * value of a shared card-arrangement flow. The row whose arrangement equals the value gets the
 * secondary-container colors and every other row gets surface colors. When the dialog is
 * dismissed, it compares the flow's final value with the entity's stored cardSort and persists a
 * copy only if the two differ. Whatever writes the flow therefore drives both the on-screen
 * highlight and the value that is saved.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.getThemeColor
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CardSortDialogCallback(
    private val fragment: GroupingFragment,
    private val list: ArrayList<ItemView>,
    private val flow: MutableStateFlow<CardArrangement>
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onDismiss(p0: CustomDialog?) {
        super.onDismiss(p0)
        // This check skips the database write when the selection ends up unchanged, for example
        // when the dialog is opened and closed without picking another arrangement.
        if (fragment.groupViewModel.carBagEntity.cardSort != flow.value) {
            // The write is launched in the view model's scope on the IO dispatcher, so it is not
            // bound to the dialog that is being dismissed.
            fragment.groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                fragment.groupViewModel.fmSystemRepository.dao.updateDocManagement(
                    fragment.groupViewModel.carBagEntity.copy(cardSort = flow.value)
                )
            }
        }
    }

    override fun onShow(p0: CustomDialog?) {
        super.onShow(p0)
        // Scoped to the dialog callback's own lifecycle, not the fragment's
        lifecycleScope.launch {
            // A StateFlow emits its current value at once, so the rows are colored as soon as the
            // dialog shows. Every later change repaints all rows, and this collect never completes
            // on its own; it stops only when the launching scope is cancelled.
            flow.collect { changeTo ->
                for (i in list) {
                    if (i.cardArr == changeTo) {
                        i.bgView.setCardBackgroundColor(
                            fragment.requireContext().getThemeColor(R.attr.colorSecondaryContainer)
                        )
                        i.titleView.setTextColor(
                            fragment.requireContext()
                                .getThemeColor(R.attr.colorOnSecondaryContainer)
                        )
                        i.intro?.setTextColor(
                            fragment.requireContext()
                                .getThemeColor(R.attr.colorOnSecondaryContainer)
                        )
                    } else {
                        i.bgView.setCardBackgroundColor(
                            fragment.requireContext()
                                .getThemeColor(R.attr.colorSurfaceContainerHighest)
                        )
                        i.titleView.setTextColor(
                            fragment.requireContext().getThemeColor(R.attr.colorOnSurfaceVariant)
                        )
                        i.intro?.setTextColor(
                            fragment.requireContext().getThemeColor(R.attr.colorOnSurfaceVariant)
                        )
                    }
                }
            }
        }
    }
}
