/*
 * Feeds every search-state emission from the view model to a CardBagsCollector.
 */
package club.miletor.android.filesystem

class CardBagsCollectJob(
    private val fragment: SelectDialogFragment
) {
    suspend fun collect() {
        fragment.selectViewMode.getSearchState().collect(CardBagsCollector(fragment))
    }
}
