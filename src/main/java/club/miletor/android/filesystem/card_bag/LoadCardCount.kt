/*
 * Returns the card count taken directly from the fragment's navigation arguments.
 */
package club.miletor.android.filesystem.card_bag

suspend fun ShareMarketFragment.loadCardCount(): Long {
    val cardCount = navArgs.cardCount
    return cardCount
}
