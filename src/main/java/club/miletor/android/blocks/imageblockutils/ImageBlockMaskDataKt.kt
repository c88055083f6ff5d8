package club.miletor.android.blocks.imageblockutils

/** Renumbers the mask ids to 1..n, keeping their relative order. */
fun List<ImageBlockMaskData>.normalizeMaskIds(): List<ImageBlockMaskData> {
  if (this.isEmpty()) {
    return emptyList()
  }
  val uniqueIds = map(ImageBlockMaskData::maskId).distinct().sorted()
  val idMap = buildMap {
    uniqueIds.forEachIndexed { index, id ->
      put(id, index + 1)
    }
  }
  // Equal ids share one new id, so ids 7, 3, 7 become 2, 1, 2.
  return map { it.copy(maskId = idMap[it.maskId]!!) }
}
