package club.miletor.android.filesystem.card_bag

internal suspend fun PackageManagePagerFragment.mergeCardBag(cardBag: CardBagViewData) {
    // Delegates entirely to mergeCardBagWithCard, passing true.
    mergeCardBagWithCard(cardBag.cardBagId, true)
}
