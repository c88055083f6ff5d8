/*
 * Keeps the fragment's label list and catalogue list in step with the database by starting three
 * coroutines in the receiver scope. The first hands filter state to GroupFilterStateBinder. The
 * second runs a Room query, combines it with the view model's selection data and builds LabelData
 * rows. The third runs another query that yields entity-to-count pairs for CatalogueData rows.
 * Both queries re-emit when their watched tables change, and each result is assigned to its
 * RecyclerView on the Main dispatcher.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.coroutines.createFlow
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.CatalogueData
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.LabelData
import com.drake.brv.utils.models
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FmSystemQueryCallback

/**
 * The three launches run concurrently and independently, so a failure or a slow query in one does
 * not hold up the others.
 */
internal fun CoroutineScope.observeGroupFilter(fragment: GroupFilterAndGroupFragment) {
    launch { GroupFilterStateBinder(fragment).bind() }

    launch {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val dao = repository.dao as FmSystemDao_Impl
        // The query callback, chosen by byte code 4, re-runs whenever any of the three listed
        // tables is invalidated. combine re-emits whenever either the query or the selection flow
        // emits, so toggling a selection rebuilds the rows without a new query.
        createFlow(
            dao.__db,
            false,
            arrayOf("docManagement_table", "ladleCrossRef_table", "article_table"),
            FmSystemQueryCallback(groupId, dao, 4.toByte())
        ).combine(fragment.groupViewModel.getSelectData()) { labelList, selectData ->
                val dataList = ArrayList<LabelData>()
                // The callback result must be a list of DocManagementEntity, or this cast throws
                // at runtime.
                @Suppress("UNCHECKED_CAST")
                (labelList as List<DocManagementEntity>).forEach { label ->
                    dataList.add(
                        LabelData(
                            label.id,
                            label.name,
                            selectData.selectLabelList.any { it == label.id }
                        ))
                }

                // -1 marks the "review today" entry
                dataList.add(
                    0, LabelData(
                        -1L,
                        fragment.getString(R.string.group_filter_review_today_name),
                        selectData.memoryEndTime != null
                    )
                )

                // 0 marks the star entry
                dataList.add(
                    0,
                    LabelData(
                        0L,
                        fragment.getString(R.string.group_filter_star_name),
                        selectData.selectLabelList.any { it == 0L }
                    )
                )

                // Both fixed entries go in at index 0, so for labels A and B the list ends up as
                // star (0), review today (-1), A, B.
                return@combine dataList
            }.collect {
                // Assigning models touches the RecyclerView, so it has to happen on the main
                // thread.
                withContext(Dispatchers.Main) {
                    fragment.binding.labelRV.models = it
                }
            }
    }

    launch {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val dao = repository.dao as FmSystemDao_Impl
        createFlow(
            dao.__db,
            false,
            arrayOf("article_table", "docManagement_table"),
            FmSystemQueryCallback(groupId, dao, 5.toByte())
        ).collect {
                // Each map entry becomes one row, in the map's iteration order.
                val dataList = ArrayList<CatalogueData>()
                @Suppress("UNCHECKED_CAST")
                (it as Map<DocManagementEntity, Long>).forEach { map ->
                    dataList.add(CatalogueData(map.key, map.value.toInt()))
                }

                // The view update is switched to the main thread for the same reason as the label
                // list.
                withContext(Dispatchers.Main) {
                    fragment.binding.groupRV.models = dataList
                }
            }
    }
}
