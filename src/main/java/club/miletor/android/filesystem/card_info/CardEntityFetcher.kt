package club.miletor.android.filesystem.card_info

internal class CardEntityFetcher(private val fragment: CardInfoFragment) {
    /**
     * Returns fragment.args.id, the same value CardGroupIdFetcher returns.
     */
    fun fetch(): Long {
        return fragment.args.id
    }
}
