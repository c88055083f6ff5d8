package club.miletor.android.filesystem.grouping

import club.miletor.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取星标按钮提示文字
 *
 * 根据查询得到的数量判断显示：
 * - 数量大于零时显示“设为星标”；
 * - 否则显示“取消星标”。
 *
 * @return 按钮提示文本
 */
suspend fun GroupingFragment.starLabel(): String = withContext(Dispatchers.IO) {
    // 查询数量
    val count = groupViewModel.run { cardRepository.getArticlesByIds(selectedCardIds()).count { !it.isStar } }

    // 根据数量返回文字
    getString(
        if (count > 0) R.string.group_card_set_star
        else R.string.group_card_remove_star
    )

}
