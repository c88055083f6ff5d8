/*
 * Turns each search state into the card-bag list and pushes it to the card-bag RecyclerView as a
 * diffed update.
 */
package club.miletor.android.filesystem

import club.miletor.android.databinding.PopupSelectCardManageBinding
import com.drake.brv.utils.bindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CardBagsCollector(
    private val fragment: SelectDialogFragment
) : FlowCollector<SelectViewMode.SearchCardData> {
    override suspend fun emit(data: SelectViewMode.SearchCardData) {
        // The DAO query runs on IO, and the adapter is updated after returning to the collecting
        // context.
        val list = withContext(Dispatchers.IO) {
            CardBagsLoader(fragment, data).load()
        }
        (fragment.binding!! as PopupSelectCardManageBinding).cardBagRv.bindingAdapter.setDifferModels(list)
    }
}
