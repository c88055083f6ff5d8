/*
 * Passes one collected card info value to the next step on the main dispatcher, where views may be
 * touched.
 */
package club.miletor.android.filesystem.card_info

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardInfoFragment.cardInfoFragmentOnViewCreated_1_1SafeCollect_1(
    value: CardInfoViewModel.CardInfoData
) {
    withContext(Dispatchers.Main) {
        cardInfoFragmentOnViewCreated_1_1_1_1(value)
    }
}
