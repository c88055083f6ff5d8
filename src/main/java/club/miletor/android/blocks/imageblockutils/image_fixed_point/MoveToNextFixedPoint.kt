/*
 * Moves currentPos to the following entry in pointIndexes and reloads the image there with the
 * current colour.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import club.miletor.android.blocks.BlockViewModel

/** 移动到下一个标记点位置的辅助调整方法 */
internal fun ImageFixedPointFragment.moveToNextFixedPoint(index: Int) {
    // index + 1 must be a valid index of pointIndexes.
    currentPos = pointIndexes[index + 1]//获取下一个标点位置
    //点位色
    loadImage(
        currentPos,
        (blockViewModel.imageFixedPointData.value as BlockViewModel.ImageFixedPointData)
            .fixedPointColor
    )
}
