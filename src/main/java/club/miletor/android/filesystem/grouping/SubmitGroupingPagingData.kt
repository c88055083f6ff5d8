package club.miletor.android.filesystem.grouping

import androidx.paging.PagingData
import club.miletor.android.database.entitys.DocManagementEntity

/**
 * 向 RecyclerView 适配器提交分页数据。
 */
internal suspend fun submitGroupingPagingData(fragment: GroupingFragment, pagingData: PagingData<DocManagementEntity>) {
  (fragment.binding.catalogueRecyclerView.adapter as? GroupingRVAdapter)?.submitData(pagingData)
}
