/*
 * Deletes the card named in the fragment's arguments, then navigates up. The argument read and the
 * navigation run on Main, while the deletion runs in the caller's context.
 */
package club.miletor.android.filesystem.card_info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardInfoFragment.cardInfoFragmentOnViewCreated_10_1_1() {
    val cardRepository = viewModel.cardRepository
    withContext(Dispatchers.Main) {
        cardInfoFragmentOnViewCreated_10_1_1_1()
    }.let {
        cardRepository.deleteArticles(listOf(it))
    }
    withContext(Dispatchers.Main) {
        cardInfoFragmentOnViewCreated_10_1_1_2()
    }
}
