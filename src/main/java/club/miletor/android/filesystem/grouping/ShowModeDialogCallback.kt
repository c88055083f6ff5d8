/*
 * Drives the show-mode dialog while it is open and when it closes. On show, it collects the mode
 * flow and recolors every option so that the one matching the current value looks selected. On
 * dismiss, it compares the flow's final value with the mode stored on groupViewModel.carBagEntity.
 * Only if they differ does it write the new mode through fmSystemRepository on Dispatchers.IO, and
 * it also updates the random overturn state when RANDOM is chosen.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.getThemeColor
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ShowModeDialogCallback(
    private val stateFlow: MutableStateFlow<CardShowMode?>,
    private val list: ArrayList<ShowModeItemView>,
    private val fragment: GroupingFragment
) : DialogLifecycleCallback<CustomDialog?>() {
    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        // If the flow holds null, takeIf yields null in every case and let is skipped, so nothing
        // is saved or randomized.
        with(fragment) {
            // 模式有变化时才保存
            (stateFlow.value.takeIf { it != groupViewModel.carBagEntity.cardShowMode })
                ?.let { showMode: CardShowMode? ->
                    if (showMode == CardShowMode.RANDOM) {
                        // The random update and the save run as two separate coroutines, so
                        // neither waits for the other and their order is not fixed.
                        groupViewModel.viewModelScope.launch(Dispatchers.IO) { updateOverturnRandom(groupViewModel) }
                    }
                    groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                        groupViewModel.fmSystemRepository.applyShowMode(cardBagId, showMode ?: return@launch)
                    }
                }
        }
    }

    override fun onShow(dialog: CustomDialog?) {
        super.onShow(dialog)
        with(fragment) {
            // collect never returns on its own, so the recoloring keeps running until this
            // callback's lifecycleScope is cancelled.
            this@ShowModeDialogCallback.lifecycleScope.launch {
                stateFlow.collect {
                    // Example: with the flow at HIDE, the HIDE card gets colorSecondaryContainer
                    // with colorOnSecondaryContainer text, while SHOW and RANDOM get
                    // colorSurfaceContainerHighest with colorOnSurfaceVariant text.
                    list.forEach { actionView ->
                        if (actionView.showMode != it) {
                            actionView.bgView.setCardBackgroundColor(
                                getThemeColor(
                                    requireContext(),
                                    R.attr.colorSurfaceContainerHighest
                                )
                            )
                            actionView.intro.setTextColor(
                                getThemeColor(
                                    requireContext(),
                                    R.attr.colorOnSurfaceVariant
                                )
                            )
                        } else {
                            actionView.bgView.setCardBackgroundColor(
                                getThemeColor(
                                    requireContext(),
                                    R.attr.colorSecondaryContainer
                                )
                            )
                            actionView.intro.setTextColor(
                                getThemeColor(
                                    requireContext(),
                                    R.attr.colorOnSecondaryContainer
                                )
                            )

                        }
                    }
                }
            }
        }
    }
}
