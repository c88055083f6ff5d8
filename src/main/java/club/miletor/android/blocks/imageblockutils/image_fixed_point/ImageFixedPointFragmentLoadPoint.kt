package club.miletor.android.blocks.imageblockutils.image_fixed_point

private fun ImageFixedPointFragment.loadPointIndex(position: Int) {
  // The list position is mapped to a stored point index, which also becomes currentPos.
  val index = pointIndexes[position].toInt()
  currentPos = index
  val color = blockViewModel.fixedPointFlow.value.fixedPointColor
  loadImage(index, color)

}
