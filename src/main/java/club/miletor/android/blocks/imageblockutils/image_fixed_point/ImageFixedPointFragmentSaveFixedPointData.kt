/*
 * Writes an edited fixed-point list, serialised to JSON, into the image block at a position, then
 * runs the optional callback. Only after that succeeds does it call closeLoseFixedPointData and
 * remove from the view model's point state every id the new list no longer contains. Failures are
 * logged and end the call early.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.util.Log
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.closeLoseFixedPointData
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal suspend fun ImageFixedPointFragment.saveFixedPointData(
  position: Int,
  list: ArrayList<ImageBlockFixedPointData>,
  callback: (suspend () -> Unit)?
) {
  @Suppress("SwallowedException")
  try {
    val blocks = blockViewModel.contextualFlow.value.blockItems
    // A missing index or a block of another type skips the write, but the callback and the pruning
    // still run.
    val imageBlockData = blocks.getOrNull(position) as? ImageBlockData
    if (imageBlockData != null) {
      val finalData = imageBlockData.copy(
        fixedPointJson = Json.encodeToString(
          ListSerializer(
            ImageBlockFixedPointData.serializer()
          ), list
        )
      )
      blockViewModel.replaceBlock(finalData, position, false)
    }
    callback?.invoke()
  } catch (e: CancellationException) {
    // Cancellation is rethrown so the coroutine can stop. Other exceptions, including any from the
    // callback, are logged and skip the pruning below.
    throw e
  } catch (e: Exception) {
    // 保存失败则记录并返回
    Log.e("ImageFixedPoint", "saveFixedPointData failed", e)
    return
  }
  // Reached only when the save above succeeded.
  blockViewModel.closeLoseFixedPointData()

  // Example: state ids 1, 2, 3 and list ids 1, 3 give lose holding only id 2.
  val lose = viewModel.pointState.second.filter { lose ->
    list.find {
      it.fixedPointId == lose.fixedPointId
    } == null
  }
  lose.forEach { item ->
    val id = item.fixedPointId
    // Pruning applies only when the stored state belongs to this same position.
    if (position == viewModel.pointState.first) {
      viewModel.pointState.second.filter { it.fixedPointId == id }.forEach {
        val points = @Suppress("SwallowedException")
        try {
          Json.decodeFromString<List<FixedPointData>>(it.fixedPointJson)
        } catch (e: Exception) {
          listOf<FixedPointData>()
        }
        points.forEach { point ->
          when (point.type) {
            FixedType.FIXED_TYPE_IMAGE -> {}

            FixedType.FIXED_TYPE_TEXT -> {}

            else -> {}
          }
        }
        val papa = viewModel.pointState
        // This builds a new pair without this id. The surrounding forEach walks the list that
        // filter produced earlier, so reassigning the state does not disturb that iteration.
        viewModel.pointState =
          papa.first to papa.second.filter { p -> p.fixedPointId != id }
      }
    }
  }
}
