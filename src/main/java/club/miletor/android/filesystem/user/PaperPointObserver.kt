/*
 * Collects pointFlow forever, handing the current and every later PaperPoint to one
 * PaperPointCollector.
 */
package club.miletor.android.filesystem.user

import android.view.View
import club.miletor.android.PaperPoint
import kotlinx.coroutines.flow.MutableStateFlow

class PaperPointObserver(
    private val pointFlow: MutableStateFlow<PaperPoint>,
    private val points: ArrayList<Triple<View, View, PaperPoint>>,
    private val fragment: UserMgmtFragment
) {

    private val collector = PaperPointCollector(points, fragment)

    /**
     * Declared Nothing because collecting a StateFlow only ends by cancellation.
     */
    suspend fun observe(): Nothing = pointFlow.collect(collector)

}
