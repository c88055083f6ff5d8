/*
 * Loads the Category, Pocket and Group rows as ViewData through a blocking Room call on the IO
 * dispatcher. modifyGroupCards uses the result as the group list.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData

import unnamed.CaseDispatchLambda

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按 Category、Pocket、Group 类型从数据库加载视图数据。
 *
 * 查询在 IO 线程执行，避免阻塞主线程。
 *
 * @return 查询得到的视图数据列表
 */
suspend fun GroupingFragment.loadGroupCards(): List<ViewData> = withContext(Dispatchers.IO) {
    // The cast to FmSystemDao_Impl reaches __db, and a DAO of any other class throws
    // ClassCastException.
    val dao = groupViewModel.fmSystemRepository.fmSystemDao as FmSystemDao_Impl
    // This is read-only and outside a transaction, and it blocks the IO thread until the list
    // returns.
    performBlocking(
        dao.__db, true, false,
        CaseDispatchLambda(dao, Type.Category, Type.Pocket, Type.Group, 1.toByte())
    ) as List<ViewData>
}
