/*
 * Moves currentPos to the preceding entry in pointIndexes and reloads the image there with the
 * current colour.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import club.miletor.android.blocks.BlockViewModel

/** 移动到上一个标记点位置的辅助调整方法 */
internal fun ImageFixedPointFragment.moveToPreviousFixedPoint(index: Int) {
    // index must be at least 1 for index - 1 to be valid.
    currentPos = pointIndexes[index - 1]//获取上一个标点位置
    //点位色
    loadImage(
        currentPos,
        (blockViewModel.imageFixedPointData.value as BlockViewModel.ImageFixedPointData)
            .fixedPointColor
    )
}
