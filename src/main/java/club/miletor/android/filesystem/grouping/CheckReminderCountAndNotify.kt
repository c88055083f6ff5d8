/*
 * Saves a daily reminder time and confirms it to the user. ReminderCountQuery runs with the
 * reminder time and the fragment's timeMillis in a blocking, writable Room transaction. If the
 * returned count is above zero, it switches to Main to show a long snackbar with an action. It
 * must be called from a coroutine, and it blocks whatever thread calls it.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ControlClickListener
import unnamed.ReminderCountQuery

/**
 * 执行提醒时间的数据库操作，结果大于 0 时在主线程提示设置成功
 */
internal suspend fun checkReminderCountAndNotify(fragment: CardBagMemoryFragment, reminderTime: Int) {
    val repository = fragment.viewModel.fmSystemRepository
    val t = fragment.timeMillis
    // The result is cast to Number before toInt, so a non-numeric result would throw
    // ClassCastException.
    val reminderSum = (performBlocking(
        (repository.dao as FmSystemDao_Impl).db, false, true, ReminderCountQuery(reminderTime, t, 0)
    ) as Number).toInt()
    if (reminderSum > 0) {
        // The snackbar is built and shown on Main because it attaches to the fragment's
        // reminderTime view.
        withContext(Dispatchers.Main) {
            val snackbar = Snackbar.make(
                fragment.binding.reminderTime,
                App.currentActivity.getString(R.string.group_manage_daily_reminder_succeed_hint),
                Snackbar.LENGTH_LONG
            )
            snackbar.setAction(
                App.currentActivity.getString(R.string.card_memory_clock_tips), ControlClickListener(0))
            snackbar.show()
        }
    }
}
