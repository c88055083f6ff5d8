/*
 * Before it opens the fixed-point edit dialog, it hands back the JSON of each stored point that
 * has no sized marker, then navigates with the group, card, current position and point JSON.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.core.view.children
import androidx.navigation.NavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.closeLoseFixedPointData
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView

/** 整理标记点数据后跳转的辅助更新方法 */
internal suspend fun ImageFixedPointFragment.updateFixedPointStateData(
    index: Int,
    controller: NavController
) {
    blockViewModel.closeLoseFixedPointData()//关掉丢失编辑点数据尝试恢复
    val idList = mutableListOf<Int>()
    //编辑区域存储的点标记
    binding.markLayout.children.toList().forEach { view ->
        (view as? MaskDragScaleView)?.apply {
            // A marker counts only if its rect has a positive width and height, so the point of a
            // zero-size marker is queued as if it were absent.
            if (oneselfRect.width() > 0 && oneselfRect.height() > 0) idList.add(dragScaleViewId)
        }
    }
    // For example, with stored ids 1, 2 and 3 and sized markers for 1 and 3, only the JSON of
    // point 2 is appended.
    viewModel.pointState.second.filter { it.fixedPointId !in idList }
        .map { it.fixedPointJson }.let { blockViewModel.appendPendingBlocks(it) }
    (blockViewModel.contextualFlow.value as BlockViewModel.Contextual).let {
        // The cast throws unless contextualFlow holds a Contextual value.
        controller.navigate(
            HomeNavDirections.actionGlobalFixedPointEditDialogFragment(
                it.groupId, it.cardId, currentPos, index, 0,
                // Not quick (0x40): the note comes back through pendingFixedPointEdit into the
                // screen's points (FixedPointStateCollector), which its saves write to the block.
                viewModel.getPointJson(currentPos, index), 0x40
            )
        )
    }
}
