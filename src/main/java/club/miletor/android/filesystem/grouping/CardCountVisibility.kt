/*
 * Turns a count from the multiple-card database into a view visibility for rapidAccessButton,
 * running Room's blocking query on the IO dispatcher so the caller's thread is not held.
 */
package club.miletor.android.filesystem.grouping

import android.view.View

import androidx.room.util.performBlocking

import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.AppLambdaDispatcher

/**
 * 根据多选卡片的查询结果返回视图可见性。
 *
 * - 结果大于零时可见；
 * - 否则隐藏。
 *
 * 实际数据库查询在 IO 线程执行，
 * 避免主线程阻塞。
 */
suspend fun GroupingFragment.cardCountVisibility(): Int = withContext(Dispatchers.IO) {
    // 数据库查询数量
    val dao = groupViewModel.multipleCardRepository.multipleCardDao as MultipleCardDao_Impl
    // This is a read-only, non-transactional blocking call. A count of 2 gives VISIBLE and 0 gives
    // GONE.
    val count = (performBlocking(dao.__db, true, false, AppLambdaDispatcher(17.toByte())) as Number).toInt()

    // 返回显示/隐藏状态
    if (count > 0) View.VISIBLE else View.GONE
}
