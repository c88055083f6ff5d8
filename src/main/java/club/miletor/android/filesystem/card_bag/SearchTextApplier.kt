/*
 * Forwards a non-null search text to the share market view model; a null text leaves the current
 * search untouched.
 */
package club.miletor.android.filesystem.card_bag

class SearchTextApplier(
    private val fragment: ShareMarketFragment,
    private val searchText: String?
) {
    suspend fun apply() {
        val viewModel = fragment.shareMarkViewModel
        val searchText = searchText
        if (searchText != null) {
            viewModel.updateSearchText(searchText)
        }
    }
}
