/*
 * Fills the selection toolbar's visibility, test text, star text and star icon. An empty selection
 * uses fixed defaults without querying, and otherwise each value awaits its own IO query in turn.
 */
package club.miletor.android.filesystem.grouping

import android.view.View

import club.miletor.android.R
import club.miletor.android.database.fmsdaos.ViewData

/**
 * 刷新底部选择工具栏
 *
 * 未选中卡片时直接使用默认显示状态，
 * 否则在 IO 线程查询后更新各按钮的可见性、文字与图标。
 */
suspend fun GroupingFragment.updateSelectionToolbar(selectedCardList: List<ViewData>) {
    binding.apply {
        // 更新卡片可见性与测试按钮文字
        rapidAccessButton.visibility = if (selectedCardList.isEmpty()) View.VISIBLE else cardCountVisibility()
        // requireContext throws if the fragment has detached by the time this line runs.
        testButtonText.text = requireContext().getString(
            if (selectedCardList.isEmpty()) R.string.group_card_set_add_test
            else testLabelRes()
        )

        // 根据星标状态更新按钮文字与图标
        starButtonText.text = if (selectedCardList.isEmpty()) getString(R.string.group_card_set_star) else starLabel()
        // starIconRes repeats starLabel's query. If one card is unstarred, the count is 1 and the
        // unselected icon is shown.
        starButtonIcon.setImageResource(
            if (selectedCardList.isEmpty()) R.drawable.mamage_star_unselected_icon else starIconRes()
        )
    }
}
