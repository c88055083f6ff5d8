/*
 * Shows each emitted card bag list in the grid, then ends the loading hint with a message chosen
 * by list size and search state.
 */
package club.miletor.android.widget.packWidget

import club.miletor.android.R
import com.drake.brv.utils.models

/**
 * 收集卡包数据
 */
internal suspend fun MemorizationWidgetActivity.collectCardBags() {
	viewModel.getAllCardBagList()
		.collect { cardBagList ->
			binding!!.recyclerView.models = cardBagList
			// A non-empty list clears the hint with null. An empty list shows the plain empty text
			// when no keyword is set, otherwise the search text.
			val errorInfo = when {
				cardBagList.isNotEmpty() -> null
				viewModel.queryState.value.isEmpty() -> getString(R.string.memorization_widget_activity_empty)
				else -> getString(R.string.memorization_widget_activity_empty_width_search)
			}
			binding!!.hintLayout.stopLoading(errorInfo)
		}
}
