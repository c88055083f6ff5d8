package club.miletor.android.filesystem.grouping

import androidx.paging.PagingData

/**
 * 向 RecyclerView 适配器提交分页数据。
 */
internal suspend fun submitGroupingPagingData(fragment: GroupingFragment, pagingData: PagingData<GroupingRVAdapter.GroupCardData>) {
  (fragment.binding.catalogueRV.adapter as? GroupingRVAdapter)?.submitData(pagingData)
}
