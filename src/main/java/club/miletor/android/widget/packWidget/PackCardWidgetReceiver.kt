/*
 * Binds PackCardWidget to system widget broadcasts and drives its background updates through
 * WorkManager. Enabling runs one update immediately and registers a named periodic job every 30
 * minutes; disabling cancels that named job. A custom refresh broadcast queues an extra one-time
 * run.
 */
package club.miletor.android.widget.packWidget

import android.content.Context
import android.content.Intent

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import club.miletor.android.R

import java.util.concurrent.TimeUnit

class PackCardWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = PackCardWidget()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // 取消后台更新任务
        WorkManager.getInstance(context)
            .cancelUniqueWork(context.getString(R.string.memorization_widget_work_name))
    }

    override fun onEnabled(context: Context) {
        val request = OneTimeWorkRequest.Builder(PackCardWidgetUploadWorker::class.java).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        // 每 30 分钟定期更新一次
        val periodicRequest = PeriodicWorkRequest.Builder(
            PackCardWidgetUploadWorker::class.java,
            30,
            TimeUnit.MINUTES
        ).build()
        // KEEP leaves an already registered job with this name and its schedule untouched instead
        // of replacing it.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            context
                .getString(R.string.memorization_widget_work_name),
            ExistingPeriodicWorkPolicy.KEEP,
            periodicRequest
        )
    }

    /**
     * 手动刷新入口：触发一次性更新任务
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super runs first so standard widget broadcasts still reach Glance; these one-time
        // requests are not unique, so each refresh broadcast queues another run.
        if (intent.action == "club.miletor.android.ACTION_REFRESH_WIDGET") {
            val request = OneTimeWorkRequest.Builder(PackCardWidgetUploadWorker::class.java).build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(request)
        }
    }
}
