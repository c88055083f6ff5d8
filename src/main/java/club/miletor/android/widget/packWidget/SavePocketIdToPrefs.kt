/*
 * Stores the chosen card bag's ID in the widget's Glance preferences and broadcasts a refresh to
 * PackCardWidgetReceiver. It then returns RESULT_OK with the widget ID and closes the
 * configuration screen.
 */
package club.miletor.android.widget.packWidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import club.miletor.android.filesystem.card_bag.CardBagViewData
import com.drake.brv.BindingAdapter

internal suspend fun savePocketIdToPrefs(
	holder: BindingAdapter.BindingViewHolder,
	activity: MemorizationWidgetActivity,
	preferences: MutablePreferences,
) {
	// 改变状态
	val key = longPreferencesKey("memorization_widget_pocket_id")
	// The ID comes from the model bound to the tapped row.
	val cardBagId = holder.getModel<CardBagViewData>().cardBagId
	preferences[key] = cardBagId

	// 通知 PackCardWidgetReceiver 刷新小部件
	holder.context.sendBroadcast(
		Intent(holder.context, PackCardWidgetReceiver::class.java).apply {
			action = "club.miletor.android.ACTION_REFRESH_WIDGET"
		}
	)
	// 显示小部件
	Intent().apply {
		// The widget host expects the same EXTRA_APPWIDGET_ID back with RESULT_OK before it keeps
		// the new widget.
		putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
	}.also { activity.setResult(Activity.RESULT_OK, it) }
	// 使用结束, finish
	activity.finish()
}
