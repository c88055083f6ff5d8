package club.miletor.android.filesystem

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import club.miletor.android.databinding.PopupSelectCardManageBinding
import club.miletor.android.utils.SearchCardAdapter
import kotlinx.coroutines.flow.FlowCollector

class PagingCollector(
    private val fragment: SelectDialogFragment
) : FlowCollector<PagingData<*>> {
    // One collector serves several paging flows, so the item type is only known at runtime
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: PagingData<*>) {
        // If cardRv has no SearchCardAdapter, the paging data is dropped without error.
        val adapter = (fragment.binding!! as PopupSelectCardManageBinding).cardRv.adapter as? SearchCardAdapter
        (adapter as PagingDataAdapter<Any, *>?)?.submitData(value as PagingData<Any>)
    }
}
