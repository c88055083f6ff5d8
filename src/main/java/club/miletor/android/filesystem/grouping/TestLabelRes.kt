/*
 * Chooses the test button's string resource from a count read by a blocking Room query on the IO
 * dispatcher.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.R
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppLambdaDispatcher

/**
 * 获取测试按钮提示文字资源ID。
 *
 * 根据查询得到的数量判断显示：
 * - 数量大于零时显示“添加测试”；
 * - 否则显示“移除测试”。
 *
 * 使用 IO 线程执行数据库查询，
 * 避免阻塞主线程。
 */
suspend fun GroupingFragment.testLabelRes(): Int = withContext(Dispatchers.IO) {
    // 数据库查询数量
    val dao = groupViewModel.multipleCardRepository.multipleCardDao as MultipleCardDao_Impl
    // A count of 3 gives group_card_set_add_test, and 0 gives group_card_set_remove_test.
    val count = (performBlocking(dao.__db, true, false, AppLambdaDispatcher(12.toByte())) as Number).toInt()

    // 返回文字资源ID
    if (count > 0) R.string.group_card_set_add_test
    else R.string.group_card_set_remove_test
}
