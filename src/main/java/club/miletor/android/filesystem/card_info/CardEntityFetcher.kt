package club.miletor.android.filesystem.card_info

internal class CardEntityFetcher(private val fragment: CardInfoFragment) {
    /**
     * Returns fragment.args.cardId, the same value CardGroupIdFetcher returns.
     */
    fun fetch(): Long {
        return fragment.args.cardId
    }
}
