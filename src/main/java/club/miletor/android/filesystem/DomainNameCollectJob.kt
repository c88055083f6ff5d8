/*
 * Feeds every search-state emission from the view model to a DomainNameCollector.
 */
package club.miletor.android.filesystem

class DomainNameCollectJob(
    private val fragment: SelectDialogFragment
) {
    suspend fun collect() {
        fragment.selectViewMode.getSearchState().collect(DomainNameCollector(fragment))
    }
}
