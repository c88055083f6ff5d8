package club.miletor.android.filesystem

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import club.miletor.android.R
import club.miletor.android.utils.AlarmReceiver
import unnamed.ReminderNotifyRunnable

/** Posts a card bag's study reminder when its alarm (AlarmReceiver) goes off. */
class MemoryReminderReceiver : BroadcastReceiver() {
    @JvmField
    val channelId = "card_bag_reminder"
    @JvmField
    var channelName = ""

    override fun onReceive(context: Context, intent: Intent) {
        channelName = context.getString(R.string.card_pack_clock_channel_name)
        // The alarm goes off once: the next day's alarm rings at the same minute.
        AlarmReceiver.scheduleAlarms(context, listOf(intent.getLongExtra("cardBagId", 0L) to intent.getIntExtra("alarm_minute", 0)))
        handler.post(ReminderNotifyRunnable(this, context, intent, goAsync(), 0.toByte()))
    }

    companion object {
        @JvmField
        val handler = Handler(HandlerThread("memory-reminder").apply { start() }.looper)
    }
}
