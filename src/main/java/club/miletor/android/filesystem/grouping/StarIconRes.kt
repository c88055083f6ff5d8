package club.miletor.android.filesystem.grouping

import club.miletor.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取星标按钮图标资源 ID
 *
 * 根据查询得到的数量判断显示：
 * - 数量大于零时显示未选中图标；
 * - 否则显示已选中图标。
 *
 * @return 图标资源 ID，用于设置星标按钮图标
 */
suspend fun GroupingFragment.starIconRes(): Int = withContext(Dispatchers.IO) {
    // 查询数量
    val count = groupViewModel.run { cardRepository.getArticlesByIds(selectedCardIds()).count { !it.isStar } }

    // 根据数量返回图标资源 ID
    if (count > 0) R.drawable.mamage_star_unselected_icon
    else R.drawable.mamage_star_selected_icon
}
