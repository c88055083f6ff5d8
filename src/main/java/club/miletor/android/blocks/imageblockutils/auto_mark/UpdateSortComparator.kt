/*
 * Orders locations by their index in the view's selectedLocations, so unrecorded ones, with index
 * -1, sort before every recorded one.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

class UpdateSortComparator(private val view: AutoMaskView) : Comparator<AutoMaskView.AutoMaskLocation> {
    override fun compare(o1: AutoMaskView.AutoMaskLocation, o2: AutoMaskView.AutoMaskLocation): Int {
        val historyList = view.selectedLocations
        val beforeIndex = historyList.indexOf(o1)
        return beforeIndex.compareTo(historyList.indexOf(o2))
    }
}
