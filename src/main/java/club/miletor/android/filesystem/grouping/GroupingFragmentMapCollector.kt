/*
 * Sits between the paging upstream and a downstream collector. For each PagingData it loads the
 * Pocket record for cardBagId and copies the currently visible cards into fragment.cardList. It
 * then maps every item through the catalogue builder with that record and emits the record and the
 * mapped data as a pair.
 */
package club.miletor.android.filesystem.grouping

import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlinx.coroutines.flow.FlowCollector

class GroupingFragmentMapCollector(
    private val downstream: FlowCollector<Pair<DocManagementEntity?, PagingData<GroupingRVAdapter.GroupCardData>>>,
    private val fragment: GroupingFragment
) : FlowCollector<PagingData<GroupingRVAdapter.GroupCardData>> {
    override suspend fun emit(value: PagingData<GroupingRVAdapter.GroupCardData>) {
        val packRecord = (fragment.groupViewModel.fmSystemRepository.dao as FmSystemDao_Impl)
            .getDocManagement(fragment.cardBagId, Type.Pocket)
        // If the adapter is not a GroupingRVAdapter, cardList becomes an empty list.
        fragment.cardList = (fragment.binding.catalogueRV.adapter as? GroupingRVAdapter)?.run {
            val listTemp = mutableListOf<GroupingRVAdapter.GroupCardData>()
            try {
                val layoutManager = groupRecyclerView.layoutManager as? HoverGridLayoutManager
                if (null != layoutManager) {
                    val start = layoutManager.findFirstVisibleItemPosition()
                    val end = layoutManager.findLastVisibleItemPosition()
                    // Either position is NO_POSITION when nothing is laid out. For example, first
                    // 3 and last 7 peek positions 3 through 7, five items.
                    if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION && start <= end) {
                        for (i in start..end) {
                            // Positions for which peek returns null are skipped.
                            peek(i)?.also(listTemp::add)
                        }
                    }
                }
            } catch (_: IndexOutOfBoundsException) {
                // 捕获越界异常并清空参数列表
                listTemp.clear()
            }
            listTemp
        } ?: emptyList()

        val newValue = value.map(GroupingFragmentOnViewCreated7_catalogueList_1(fragment, packRecord)::build)
        downstream.emit(packRecord to newValue)
    }
}
