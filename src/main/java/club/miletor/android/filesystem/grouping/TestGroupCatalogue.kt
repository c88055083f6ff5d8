/*
 * Self-checks the cards of a tapped group. It shows a wait tip, loads the card ids under the
 * fragment's group and the row's entity, and runs the empty-group check on the main thread when
 * there are none. Otherwise it flags those cards for testing and runs the filled-group check.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.CatalogueData
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 对分组内卡片进行自检
 */
internal suspend fun GroupFilterAndGroupFragment.testGroupCatalogue(
    adapter: BindingAdapter,
    holder: BindingViewHolder,
) {
    val parentId = this@testGroupCatalogue.groupId
    val fileId =
        adapter.getModel<CatalogueData>(holder.modelPosition).entity.id
    getViewModel().tipsState.value =
        this@testGroupCatalogue.getString(R.string.hold_on_a_second_tips)
    val listData = getViewModel().fmSystemRepository.getChildArticleIds(parentId, fileId)
    if (listData.isEmpty()) {
        withContext(Dispatchers.Main) {
            runEmptyGroupTest()
        }
    } else {
        val warningCount =
            getViewModel().cardRepository.updateTestFlag(listData, true)
        // The filled-group check runs only when the returned count does not exceed the number of
        // ids: for 5 ids, a count of 5 runs it and a count of 6 skips it.
        if (listData.size >= warningCount) {
            withContext(Dispatchers.Main) {
                runFilledGroupTest()
            }
        }
    }
    // The tip is cleared whichever branch ran.
    getViewModel().tipsState.value = ""
}
