/*
 * Pushes each change of the keyword field, trimmed, into the view model's query state.
 */
package club.miletor.android.widget.packWidget

import club.miletor.android.utils.Util

/**
 * 收集搜索关键词
 */
internal suspend fun MemorizationWidgetActivity.collectSearchKeyword() {
	Util.observeTextChanges(binding!!.keywordEdit).collect { keyword ->
		viewModel.queryState.value = keyword.trim()
	}
}
