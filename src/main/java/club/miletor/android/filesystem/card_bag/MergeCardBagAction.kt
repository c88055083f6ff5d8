/*
 * Both entry points pass the bag id to mergeCardBagWithCard. The extension function passes true
 * and the invokable action passes false.
 */
package club.miletor.android.filesystem.card_bag

internal suspend fun PackageManagePagerFragment.mergeCardBag(cardBag: CardBagViewData) {
    mergeCardBagWithCard(cardBag.cardBagId, true)
}

class MergeCardBagAction(
    private val cardBagData: CardBagViewData,
    private val fragment: PackageManagePagerFragment,
) {
    suspend operator fun invoke() {
        fragment.mergeCardBagWithCard(cardBagData.cardBagId, false)
    }
}
