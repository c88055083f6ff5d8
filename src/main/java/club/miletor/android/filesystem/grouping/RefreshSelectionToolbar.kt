/*
 * Updates the multi-select toolbar, doing nothing outside multi-select mode or before the list has
 * an adapter. Otherwise it launches the text and icon update and sets the enabled state
 * immediately.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope

import club.miletor.android.database.fmsdaos.ViewData

import kotlinx.coroutines.launch

/**
 * 刷新工具栏
 * 参数：
 *   - selectedCardList 当前选中的卡片列表，非空表示有操作对象
 * 功能：
 *   触发协程，根据选中卡片列表更新工具栏状态
 *   若没有选中卡片则禁用工具栏项，否则启用
 */
fun GroupingFragment.refreshSelectionToolbar(selectedCardList: List<ViewData>) {
    // 获取多选状态，若未处于多选则直接返回
    if (!groupViewModel.multiSelectFlowReadOnly.value) return
    // 获取绑定对象并检查是否已设置适配器，若未设置则直接返回
    val currentBinding = binding
    if (currentBinding.catalogueRV.adapter == null) return
    // 启动协程来刷新工具栏状态
    lifecycleScope.launch {
        // This runs up to four IO queries, and launch does not wait for them to finish.
        updateSelectionToolbar(selectedCardList)
    }
    // 根据选中卡片状态计算工具栏是否可用并更新
    val hasSelected = selectedCardList.isNotEmpty()
    // An empty selection disables the toolbar, and one or more cards enables it.
    setViewEnabled(binding.multiSelectToolbars, hasSelected)
}
