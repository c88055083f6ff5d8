package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * One handler serves three controls. Mode 0 runs pause learning, mode 1 opens the memory filter
 * dialog, and any other mode handles the reminder time.
 */
// 暂停学习: flips the card bag's pauseLearning.
private fun pauseLearningAction(fragment: CardBagMemoryFragment) = fragment.pauseLearning()

// 关闭提醒: clears the card bag's daily reminder time and cancels its alarm.
private suspend fun reminderTimeAction(fragment: CardBagMemoryFragment) = ReminderAlarmRescheduler(fragment).run()

class CardBagMemoryActionHandler(private val fragment: CardBagMemoryFragment, private val mode: Byte) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (mode) {
            0.toByte() -> {
                // When the button shows group_mange_pause_learn_close, the user must confirm
                // before the action runs. Any other label runs it directly.
                if (fragment.binding.pauseLearningText.text == fragment.getString(
                        R.string.group_mange_pause_learn_close
                    )
                ) {
                    PopupDialogManage.showAlertDialog(
                        fragment.getString(R.string.group_memory_manage_pause_hint_title),
                        fragment.getString(R.string.group_memory_manage_pause_hint_content),
                        // The work runs on viewModelScope with IO, so it isn't tied to the
                        // fragment's view lifecycle (FragmentLaunchAction kind 0).
                        FragmentLaunchAction(fragment, 0),
                    )
                } else {
                    fragment.viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        pauseLearningAction(fragment = fragment)
                    }
                }
            }

            1.toByte() -> {
                // With no docManagement the click does nothing.
                fragment.docManagement?.let {
                    val navController = fragment.findNavController()
                    // Navigating only from this destination stops a quick second tap from calling
                    // navigate after the screen has already changed, which would throw.
                    if (navController.currentDestination?.id == R.id.cardBagMemoryFragment) {
                        navController.navigate(
                            CardBagMemoryFragmentDirections.actionCardBagMemoryFragmentToCardBagMemoryFilterDialog(
                                it.id, it.memoryModelId.toString()
                            )
                        )
                    }
                }

            }

            else -> {
                // With no reminder day set, the picker opens at the current local time as minutes
                // since midnight, so 14:30 gives 870.
                if (fragment.docManagement?.learnRemindTimeDay == null) {
                    val nowTime =
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                            .toJavaLocalDateTime()
                    fragment.showTimePicker(nowTime.hour * 60 + nowTime.minute)
                } else {
                    fragment.viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        reminderTimeAction(fragment = fragment)
                    }
                }
            }
        }
    }
}
