/*
 * Keeps the fixed-point list for one point index, together with the highest fixed point id in it.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.lifecycle.ViewModel

class ImageFixedPointViewModel : ViewModel() {
  var pointState: Pair<Int, List<ImageBlockFixedPointData>> = 0 to arrayListOf()
  @JvmField
  var selectedId: Int = 0
  /**
   * Returns "[]" when the index differs from the stored one or when no point has the id.
   */
  fun getPointJson(pointIndex: Int, fixedPointId: Int): String = if (pointState.first ==
    pointIndex
  ) {
    pointState.second.find { it.fixedPointId == fixedPointId }?.fixedPointJson ?: "[]"
  } else {
    "[]"
  }

  fun setPoints(index: Int, points: List<ImageBlockFixedPointData>) {
    pointState = index to points
    // Example: ids 2, 7, 4 set selectedId to 7. An empty list sets it to 0.
    selectedId = points.maxByOrNull {
      it.fixedPointId
    }?.fixedPointId ?: 0
  }


}
