/*
 * Calls the fragment's mergeGroup with its current groupId and the entity id of the group row that
 * the holder is bound to.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.CatalogueData
import com.drake.brv.BindingAdapter

internal class GroupAdapterMergeAction(
    private val fragment: GroupFilterAndGroupFragment,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) {
    suspend fun invokeMerge() {
        with(fragment) {
            val currentGroupId = groupId
            // modelPosition is read when this runs, so it gives the model now at that position.
            val model = adapter.getModel<CatalogueData>(holder.modelPosition)
            mergeGroup(currentGroupId, model.entity.id)
        }
    }
}
