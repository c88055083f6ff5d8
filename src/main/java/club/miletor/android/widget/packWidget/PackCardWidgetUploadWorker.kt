/*
 * Refreshes the memory info of every placed PackCardWidget in the background: each instance's
 * saved pocket id is looked up in the database, cleared when the pocket is gone, otherwise used to
 * rebuild and store the info, and then all widgets are redrawn.
 */
package club.miletor.android.widget.packWidget

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackCardWidgetUploadWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * 后台更新所有卡包桌面小部件中的卡包信息。
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val dao = DataBase.getInstance(applicationContext).fmSystemDao()
            val manager = GlanceAppWidgetManager(applicationContext)
            val glanceIds = manager.getGlanceIds(PackCardWidget::class.java)
            for (glanceId in glanceIds) {
                // State is edited per widget instance, so each widget keeps its own pocket id;
                // instances with no saved id are left unchanged.
                updateAppWidgetState(applicationContext, glanceId) { prefs ->
                    val pocketId = prefs[longPreferencesKey("memorization_widget_pocket_id")]
                    if (pocketId != null) {
                        val docManagementEntity =
                            dao.getDocManagement(pocketId, Type.Pocket)
                        if (docManagementEntity == null) {
                            // 卡包已不存在，清除小部件中保存的卡包 id
                            prefs.remove(longPreferencesKey("memorization_widget_pocket_id"))
                        } else {
                            val numberMemorizedSequenceTemplate = PackCardWidget.buildMemoryInfo(dao, pocketId)
                            PackCardWidget.saveMemoryInfo(prefs, numberMemorizedSequenceTemplate)
                        }
                    }
                }
            }
            // Redraw runs only after every instance's state has been written, so the widgets
            // render the new values.
            PackCardWidget().updateAll(applicationContext)
            Result.success()
        } catch (_: Exception) {
            // Any exception, including a database or Glance failure part-way through the loop,
            // asks WorkManager to retry; instances already updated keep their new state.
            Result.retry()
        }
    }
}
