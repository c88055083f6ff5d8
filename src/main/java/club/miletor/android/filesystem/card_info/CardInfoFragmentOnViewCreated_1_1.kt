/*
 * Streams the cached card's record, maps each emission to card info data and forwards it, and does
 * nothing when no id is cached.
 */
package club.miletor.android.filesystem.card_info

import kotlinx.coroutines.flow.map

internal suspend fun CardInfoFragment.cardInfoFragmentOnViewCreated_1_1() {
    viewModel.cachedId?.let {
        viewModel.cardRepository.observeArticleById(it)
            .map(viewModel::getCardInfoMap)
            .collect { cardInfoData ->
                cardInfoFragmentOnViewCreated_1_1SafeCollect_1(cardInfoData)
            }
    }
}
