/*
 * Sends a fixed list of card ids to the fragment's delete confirmation.
 */
package club.miletor.android.filesystem.grouping

internal class ConfirmDeleteCardsCoroutine(
    private val fragment: GroupingFragment,
    private val cardList: List<Long>
) {
    fun run() {
        fragment.confirmDeleteCards(cardList)
    }
}
