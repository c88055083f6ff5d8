package club.miletor.android.blocks.imageblockutils.image_fixed_point

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在主线程中移动到上一个标记点位置 */
internal suspend fun ImageFixedPointFragment.checkSkipToPrevious(index: Int) = withContext(Dispatchers.Main) { moveToPreviousFixedPoint(index) }
