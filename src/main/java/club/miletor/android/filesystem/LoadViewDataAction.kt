/*
 * Runs a blocking Room query for domain rows and prepends an entry with id 0 labelled by all_text.
 * It drops rows the SelectDialogAction predicate rejects and shows the rest as a popup menu on the
 * main thread.
 */
package club.miletor.android.filesystem

import android.view.View
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.fmsdaos.ViewData
import androidx.room.util.performBlocking
import unnamed.DbQueryRunner
import unnamed.SelectDialogAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从数据库查询所有域列表，过滤后构建菜单项数据，切主线程弹出 PopupMenu。
 * [viewDataList] 一并传给 [ShowPopupMenuAction]，供菜单点击时使用。
 *
 * @param anchorView 弹出锚点
 */
internal class LoadViewDataAction(
    private val fragment: SelectDialogFragment,
    private val anchorView: View,
) {

    suspend fun run() {
        val dao = fragment.selectViewMode.fmSystemRepository.dao as FmSystemDao_Impl
        val viewDataList = (performBlocking(dao.__db, true, false, DbQueryRunner(dao, 6)) as List<ViewData>)
            .toMutableList()
            .apply {
                add(0, ViewData(0, fragment.getString(R.string.all_text)!!))
            }
        val inRange = SelectDialogAction(fragment, 2)
        // The predicate also sees the prepended entry, so it can be removed too.
        viewDataList.removeIf { inRange.invoke(it) as Boolean }

        // Item ids are positions in the already filtered list, which is the same list handed to
        // the menu, so ids stay aligned with viewDataList after removals.
        val menuItems = viewDataList.mapIndexed { index, item ->
            Triple(item.name, index, R.drawable.mamage_domain_icon)
        }

        withContext(Dispatchers.Main) {
            ShowPopupMenuAction(anchorView, menuItems, fragment, ArrayList(viewDataList)).run()
        }
    }
}
