/*
 * Schedules and cancels one-shot reminder broadcasts to MemoryReminderReceiver through
 * AlarmManager, one per card bag. Each pair holds a card bag id and a time of day in minutes since
 * midnight. Both scheduling and cancelling build their PendingIntent through createAlarmIntent.
 * Android matches PendingIntents by request code and intent but not by extras, so cancelAlarms
 * finds an alarm whenever it is given the same bag id.
 */
package club.miletor.android.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar

import club.miletor.android.filesystem.MemoryReminderReceiver

object AlarmReceiver {
    fun cancelAlarms(context: Context, cardBagIdAndTimes: List<Pair<Number, Number>>) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        cardBagIdAndTimes.forEach { (cardBagId, alarmMinute) ->
            val pendingIntent = createAlarmIntent(cardBagId.toLong(), alarmMinute.toInt(), context)
            // Without an AlarmManager nothing is cancelled, not even the PendingIntent itself.
            if (alarmManager != null) {
                // 取消闹钟
                alarmManager.cancel(pendingIntent)
                // 取消闹钟的PendingIntent
                pendingIntent.cancel()
            }
        }
    }

    fun createAlarmIntent(cardBagId: Long, alarmMinute: Int, context: Context): PendingIntent {
        val intent = Intent(context, MemoryReminderReceiver::class.java).apply {
            // 让处于停止状态的应用也能收到广播
            flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES

            // 将必要的信息放入意图中
            putExtra("cardBagId", cardBagId)
            putExtra("alarm_minute", alarmMinute)

            component = ComponentName(
                "club.miletor.android",
                "club.miletor.android.filesystem.MemoryReminderReceiver"
            )
        }

        // 创建PendingIntent
        val uniqueRequestCode = cardBagId.toInt()
        return PendingIntent.getBroadcast(
            context,
            uniqueRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun scheduleAlarms(context: Context, cardBagIdAndTimes: List<Pair<Number, Number>>) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        cardBagIdAndTimes.forEach { (cardBagId, alarmMinute) ->
            val alarmTime = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()

                // 设置小时和分钟
                set(Calendar.HOUR_OF_DAY, alarmMinute.toInt() / 60)
                set(Calendar.MINUTE, alarmMinute.toInt() % 60)
                set(Calendar.SECOND, 0)

                // 如果时间已经过去，则设置为明天
                if (timeInMillis <= System.currentTimeMillis()) {
                    // A time that has already passed today, or that falls on this very second,
                    // moves to the same time tomorrow. The alarm fires once and is not set to
                    // repeat.
                    add(Calendar.DAY_OF_YEAR, 1)
                }
            }

            // If no AlarmManager is available, this bag is skipped without any error.
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmTime.timeInMillis,
                createAlarmIntent(cardBagId.toLong(), alarmMinute.toInt(), context)
            )
        }
    }
}
