/*
 * Renames a directory row through the DAO; only when exactly one row changed does it clear a
 * matching selection and notify the fragment on the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//重命名目录，若其为当前选中分组则清除选中
internal suspend fun renameCatalogue(fragment:GroupFilterAndGroupFragment, item: DocManagementEntity, newName: String)
{
    val affectedRows=fragment.groupViewModel.fmSystemRepository.dao.rename(item.id,newName)

    // If zero rows or several rows were updated, the callback is skipped.
    if(affectedRows!=1)
        return

    val itemId = fragment.groupViewModel.getSelectData().value.selectGroupId

    if(itemId!=null&&itemId==item.id)
        fragment.groupViewModel.setSelectGroupId(null)

    withContext(Dispatchers.Main)
    {
        fragment.renameCatalogueSuccess()
    }
}
