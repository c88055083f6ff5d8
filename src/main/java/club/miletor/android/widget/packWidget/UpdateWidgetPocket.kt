/*
 * Resolves the Glance ID for the configured widget and writes the selection into its state through
 * savePocketIdToPrefs. That helper also finishes the activity.
 */
package club.miletor.android.widget.packWidget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.drake.brv.BindingAdapter

/**
 * 更新Widget数据，显示小组件
 */
internal suspend fun MemorizationWidgetActivity.updateWidgetPocket(
	holder: BindingAdapter.BindingViewHolder,
) {
	// 获取状态管理器，若使用的 ID 无效, 将引发异常 (IllegalArgumentException)
	val context: Context = applicationContext
	// onCreate already exits on INVALID_APPWIDGET_ID, so only a real ID reaches this lookup.
	val glanceId = GlanceAppWidgetManager(holder.context).getGlanceIdBy(appWidgetId)
	// 更新 Glance 状态
	updateAppWidgetState(context, glanceId) { savePocketIdToPrefs(holder, this@updateWidgetPocket, it) }
}
