package club.miletor.android.filesystem.card_info

/**
 * Reads fragment.args.cardId from fragment state; callers switch to the main thread first.
 */
internal class CardGroupIdFetcher(private val fragment: CardInfoFragment) {
    fun fetch(): Long {
        return fragment.args.cardId
    }
}
