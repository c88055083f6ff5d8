package club.miletor.android.filesystem

class PagingCollectJob(
    private val fragment: SelectDialogFragment
) {
    suspend fun collect() {
        val viewMode = fragment.selectViewMode
        // type 1 and 2 pick the card and test card flows. Any other value uses the double
        // card flow.
        val flow = when (fragment.navArgs.type) {
            1 -> viewMode.searchCardFlow
            2 -> viewMode.searchTestCardFlow
            else -> viewMode.searchDoubleCardFlow
        }
        flow.collect(PagingCollector(fragment))
    }
}
