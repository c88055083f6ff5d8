/*
 * Reacts to a click on a row of the memory-node list in MemoryDetailsFragment, with the action
 * chosen by type. Type 0 changes the node at the row's index and type 1 deletes that entry from
 * customMemoryModel in memoryViewModel's state. Any other value adds a node at the head or the
 * end. Row positions run one ahead of list indices.
 */
package unnamed

import android.view.View

import club.miletor.android.filesystem.memory.MemoryDetailsFragment

import com.drake.brv.BindingAdapter

class MemoryNodeClickHandler(
    val fragment: MemoryDetailsFragment,
    val holder: BindingAdapter.BindingViewHolder,
    val type: Byte,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0.toByte() ->
                fragment.apply {
                    // For example, a row at layoutPosition 3 changes the node at index 2.
                    changeTimeNode(
                        MemoryDetailsFragment.TimeNodeType.ChangeNode,
                        holder.layoutPosition - 1,
                    )
                }

            1.toByte() ->
                fragment.apply {
                    memoryViewModel.apply {
                        // The list index is holder.layoutPosition - 1. holder.layoutPosition must be at least 1 and
                        // within the list, or removeAt throws.
                        val adapterIndex = holder.layoutPosition - 1
                        // Removal happens only while second is true; otherwise the click does
                        // nothing. toMutableList copies the list, so the previous state value
                        // keeps its full list and a new state value is emitted with the shorter
                        // one.
                        if (mutableStateFlow.value.second == true)
                            mutableStateFlow.value =
                                mutableStateFlow.value.copy(
                                    first =
                                        mutableStateFlow.value.first.copy(
                                            customMemoryModel =
                                                mutableStateFlow.value.first.customMemoryModel.toMutableList().apply {
                                                    removeAt(adapterIndex)
                                                },
                                        ),
                                )
                    }
                }

            else ->
                fragment.apply {
                    // holder.layoutPosition == 0 adds at the head, and anything else adds at the end. Index 0
                    // is passed in both cases.
                    changeTimeNode(
                        if (holder.layoutPosition == 0)
                            MemoryDetailsFragment.TimeNodeType.HeadAdd
                        else
                            MemoryDetailsFragment.TimeNodeType.EndAdd,
                        0,
                    )
                }
        }
    }
}
