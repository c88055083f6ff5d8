/*
 * Runs a DatabaseQueryFunction built from the fragment's groupId and the entity id of the tapped
 * row, and blocks the calling thread until it completes.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.CatalogueData
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import unnamed.DatabaseQueryFunction

/**
 * 以当前目录和所选分组在事务中执行数据库操作
 */
internal fun GroupFilterAndGroupFragment.queryCatalogueByGroup(
    adapter: BindingAdapter,
    holder: BindingViewHolder,
) {
    val fmSystemRepository = groupViewModel.fmSystemRepository
    val parentId = this@queryCatalogueByGroup.groupId
    val fileId =
        adapter.getModel<CatalogueData>(holder.modelPosition).entity.id
    // The implementation type is needed to reach its __db database handle.
    val dao = fmSystemRepository.dao as FmSystemDao_Impl
    // Room's performBlocking with isReadOnly false and inTransaction true runs the block inside
    // one writable transaction.
    performBlocking(dao.__db, false, true, DatabaseQueryFunction(dao, parentId, fileId, 0))
}
