/*
 * Runs loadPointIndex on the main dispatcher, so any coroutine can call it and suspend until it
 * returns.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ImageFixedPointFragment.loadPointIndexOnMain(position: Int): Unit = withContext(
  Dispatchers.Main
) { loadPointIndex(position) }
