/*
 * Maps a list position to a stored point index, records it as currentPos, and loads the image with
 * the view model's fixed point colour.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

internal fun ImageFixedPointFragment.loadPointIndex(position: Int) {
  val index = pointIndexes[position].toInt()
  currentPos = index
  val color = blockViewModel.imageFixedPointData.value.fixedPointColor
  loadImage(index, color)

}
