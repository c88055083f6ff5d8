/*
 * Diff callback for label rows. Rows match by id, and their contents match by equality. The change
 * payload is the new isSelect Boolean.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment.LabelData

import com.drake.brv.listener.ItemDifferCallback

internal class LabelDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The is checks make any item that is not LabelData compare as a different item instead of
        // throwing.
        return oldItem is LabelData && newItem is LabelData &&
                oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * The payload is the new isSelect flag only, even when other fields changed.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
        return (newItem as LabelData).isSelect
    }
}
