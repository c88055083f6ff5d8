/*
 * Handles a time chosen in the daily reminder picker. The time is turned into minutes since
 * midnight. If it equals the stored learnRemindTimeDay, nothing happens. Otherwise one
 * ReminderAlarmScheduleAction is built and run only when both the battery-optimization and
 * notification permissions are held. It runs at once if they are already granted, or after
 * XXPermissions reports that all were granted. Any denial shows a toast instead.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R

import com.google.android.material.timepicker.MaterialTimePicker
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission

import club.miletor.android.utils.PopupDialogManage

/**
 * 处理提醒时间选择回调
 */
internal fun onDailyReminderTimeSelected(picker: MaterialTimePicker, fragment: CardBagMemoryFragment) {
    // Example: 08:30 gives 8 * 60 = 480, then 480 + 30 = 510 minutes.
    val t = picker.hour * 60
    val reminderTime = t + picker.minute
    val currentTime = fragment.docManagement?.learnRemindTimeDay
    // A null stored time, either from missing docManagement or no reminder set, never blocks the
    // update.
    if (currentTime != null) {
        if (reminderTime == currentTime) return
    }

    // 提醒需要的权限：忽略电池优化、发送通知
    val manuallyGrantedPermission = listOf<IPermission>(
        PermissionLists.getRequestIgnoreBatteryOptimizationsPermission(),
        PermissionLists.getPostNotificationsPermission()
    )

    // Both paths share this one action, so scheduling logic lives in a single place.
    val action = ReminderAlarmScheduleAction(fragment, reminderTime)

    if (XXPermissions.isGrantedPermissions(fragment.requireContext(), manuallyGrantedPermission)) {
        action.invoke()
    } else {
        XXPermissions.with(fragment.requireContext())
            .permissions(manuallyGrantedPermission)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // A permanent denial shows a toast and opens the system permission page for
                    // the denied permissions; an ordinary denial only shows a toast.
                    when (doNotAskAgain) {
                        true -> {
                            val string =
                                fragment.getString(R.string.access_permission_forever_loser)
                            PopupDialogManage.showToast(string)
                            XXPermissions.startPermissionActivity(
                                fragment.requireContext(),
                                permissions
                            )
                        }

                        false -> {
                            val string = fragment.getString(R.string.access_permission_loser)
                            PopupDialogManage.showToast(string)
                        }
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    when (allGranted) {
                        true -> action.invoke()

                        // On a partial grant the action is not run, so no reminder is scheduled.
                        false -> {
                            val string =
                                fragment.getString(R.string.access_permission_partial_success)
                            PopupDialogManage.showToast(string)
                        }
                    }
                }
            })
    }
}
