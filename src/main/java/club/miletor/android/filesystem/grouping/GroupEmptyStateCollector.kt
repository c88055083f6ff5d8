/*
 * For each combined load state from the filtered flow, shows or hides the ahead-memory button and
 * then ends the hint layout's loading. Besides list content and an end time, the button also needs
 * a memory entity, loaded on IO for the car bag's memory model id.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GroupEmptyStateCollector(
    private val fragment: GroupingFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        currentCoroutineContext().ensureActive()
        // A null adapter gives a null item count, which is not 0, so it counts as having content
        // below.
        val adapter = fragment.binding.catalogueRV.adapter
        // The button is only offered while the list has content and a memory end time is selected
        val memoryEntity: CustomMemoryEntity? =
            if (adapter?.itemCount == 0 ||
                fragment.groupViewModel.getSelectData().value.memoryEndTime == null
            ) {
                null
            } else {
                // A null memory model id skips the load and hides the button.
                fragment.groupViewModel.carBagEntity.memoryModelId?.let { id ->
                    withContext(Dispatchers.IO) {
                        GroupingFragmentMemoryLoader(fragment, id).load()
                    }
                }
            }
        if (memoryEntity == null) {
            fragment.binding.aheadMemoryButton.visibility = View.GONE
        } else {
            fragment.binding.aheadMemoryButton.visibility = View.VISIBLE
            // The click is bound again on every emit that shows the button, with a 500 ms
            // interval.
            Util.setThrottledClickWithInterval(
                fragment.binding.aheadMemoryButton,
                fragment.lifecycleScope,
                500L,
                GroupingFragmentTipsClick(fragment)
            )
        }
        // An empty list ends loading with the empty-group hint; otherwise no hint is passed.
        fragment.binding.hintLayout.stopLoading(
            hint = if (fragment.binding.catalogueRV.adapter?.itemCount == 0) {
                fragment.getString(R.string.group_card_empty)
            } else {
                null
            }
        )
    }
}
