/*
 * Folds each emitted Triple into viewModel.pointState. It finds the sized MaskDragScaleView whose
 * id equals the triple's second value. It snapshots that view's color index, layout size and rect
 * together with the triple's JSON. The result replaces any saved entry with that id. Nothing
 * changes unless such a view exists and the triple's first value equals the pair's first value.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.core.view.allViews
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.databinding.FragmentImageFixedPointBinding
import com.chinalwb.are.Util
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext

class FixedPointStateCollector<T>(
    private val fragment: ImageFixedPointFragment
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        EmptyCoroutineContext.ensureActive()
        value as Triple<*, *, *>
        // Only triples with first ≥ 0 and second ≥ 1 are handled; any other triple is ignored.
        if ((value.first as Number).toInt() >= 0 && (value.second as Number).toInt() >= 1) {
            val maskView = (fragment.binding as FragmentImageFixedPointBinding).markLayout
            // Views whose rect has zero width or height are dropped before the id match, so a
            // point that was never sized is not saved.
            val targetView = maskView.allViews.toList().filter {
                when (it) {
                    is MaskDragScaleView -> it.oneselfRect.let { rect ->
                        rect.width() > 0 && rect.height() > 0
                    }

                    else -> false
                }
            }.firstOrNull {
                it is MaskDragScaleView && it.dragScaleViewId == (value.second as Number).toInt()
            } as? MaskDragScaleView

            if (targetView != null) {
                // A null pair.first, or one that differs from the triple's first value, stops the
                // update here.
                fragment.viewModel.pointState
                    .let { pair ->
                        pair.first?.takeIf { firstValue ->
                            firstValue == value.first as Int
                        }?.let {
                            ImageBlockFixedPointData(
                                fixedPointId = value.second as Int,
                                fixePointColor = Util.getMaskColorIndex(
                                    fragment.requireContext(),
                                    targetView.maskColor
                                ),
                                fLowLayoutW = targetView.fLowLayoutW,
                                fLowLayoutH = targetView.fLowLayoutH,
                                oneselfRect = targetView.oneselfRect,
                                fixedPointJson = value.third as String
                            )
                        }?.let {
                            // The old entry with this id is removed and the new one appended, so
                            // saved ids [1, 2, 3] updated at 2 become [1, 3, 2].
                            val list = pair.second
                                .filterNot { fixedPointData ->
                                    fixedPointData.fixedPointId == it.fixedPointId
                                }.toMutableList()
                            list.add(it)
                            fragment.viewModel.pointState = pair.copy(second = list)
                        }
                    }
            }
        }
    }
}
