/*
 * Feeds each emitted page of cards into the recycler's adapter; if that adapter is not a
 * ShareMarkCardAdapter, the page is dropped.
 */
package club.miletor.android.filesystem.card_bag

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

class ShareMarketCardCollector(private val fragment: ShareMarketFragment): FlowCollector<PagingData<ShareMarketCardData>> {

    override suspend fun emit(value: PagingData<ShareMarketCardData>) {
        (fragment.binding.cardRecycler.adapter as? ShareMarkCardAdapter)?.submitData(value)
    }

}
