/*
 * Handles a refresh tap on a pack-card widget: it rebuilds the memory info for the pocket id
 * passed in the action parameters, saves it into the tapped widget's state, and redraws all
 * widgets.
 */
package club.miletor.android.widget.packWidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import club.miletor.android.database.DataBase

class RefreshWidgetCallback : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        val pocketId = parameters[PackCardWidget.pocketIdKey] ?: 0L
        // A missing id is treated as 0, so both cases return without touching state.
        if (pocketId == 0L) return
        val dao = DataBase.getInstance(context).fmSystemDao()
        updateAppWidgetState(context, glanceId) { prefs ->
            val numberMemorizedSequenceTemplate = PackCardWidget.buildMemoryInfo(dao, pocketId)
            PackCardWidget.saveMemoryInfo(prefs, numberMemorizedSequenceTemplate)
        }
        PackCardWidget().updateAll(context)
    }
}
