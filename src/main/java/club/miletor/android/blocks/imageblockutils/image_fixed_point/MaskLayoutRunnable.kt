/*
 * Builds the marking layer from the displayed image bounds. It refreshes the view model's
 * fixed-height pair and point color, then sizes the mask layout. Next it recreates one
 * MaskDragScaleView for each saved fixed point of the current image block. Saved points keep their
 * rect relative to the layout size they were drawn in, so each is rescaled to the current bounds
 * before being added to markLayout.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.graphics.Color
import android.widget.FrameLayout
import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.blocks.imageblockutils.view.ScaleViewType
import club.miletor.android.databinding.FragmentImageFixedPointBinding
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.Util

class MaskLayoutRunnable(
    private val fragment: ImageFixedPointFragment,
    private val maskColor: Int?
): Runnable {
    override fun run() {
        fragment.let {
            val binding = it.binding as FragmentImageFixedPointBinding
            val maskImageView = binding.maskImageView
            val markRect = maskImageView.getImageBound(null)
            // Sets the fixed-height pair to (kept height, image height). The current first value
            // is kept only while it fits within the image height; otherwise it falls back to
            // SizeUtils.dp2px(24f).
            val updateFixedHeight: (Float) -> Unit = { lowHeight ->
                run {
                    // Besides the height pair, every call resets fixedPointColor to maskColor, or
                    // to a default mask color when maskColor is null.
                    val fixedPointDataFlow = it.blockViewModel.imageFixedPointData
                    val state = fixedPointDataFlow.value
                    fixedPointDataFlow.value = state.copy(
                        fixedHeight = Pair(
                            state.fixedHeight.first.takeIf { ziHeight -> ziHeight <= lowHeight }
                                ?: SizeUtils.dp2px(24.0f),
                            lowHeight
                        ),
                        fixedPointColor = maskColor
                            ?: Util.getMaskColor(App.appContext, App.imageMarkDefaultColor ?: Color.parseColor("#E6E4BF"))
                    )
                }
            }
            // An empty bound, with no width or height, skips all the work below, so no height
            // update happens and no points are restored.
            if (!markRect.isEmpty) {
                updateFixedHeight(
                    markRect.height()
                )
                it.updateMaskLayout(markRect)
                // The current bounds, truncated to whole pixels by toInt, are the target size for
                // rescaling saved points.
                val curfILWidth = markRect.width().toInt()
                val curfILHeight = markRect.height().toInt()

                // Restore the saved points, scaled from their stored layout size to the current image bounds
                (it.blockViewModel.contextualFlow.value
                    .blockItems.getOrNull(it.currentPos) as ImageBlockData?)
                    ?.let { data ->
                        data.getFixedPointData().let { pointData ->
                            it.viewModel.setPoints(it.currentPos, pointData)
                            // setPoints has already handed the saved list to the view model; each
                            // entry now gets its own view.
                            pointData.forEach { pd ->
                                val dragScaleView =
                                    MaskDragScaleView(
                                        it.requireContext(),
                                        Util.getMaskColor(
                                            it.requireContext(),
                                            pd.fixePointColor
                                        ),
                                        pd.oneselfRect,
                                        pd.fLowLayoutW,
                                        pd.fLowLayoutH,
                                        it,
                                        ScaleViewType.FIXED_POINT,
                                        pd.fixedPointId
                                    )
                                // The stored width is rescaled with integer arithmetic to the
                                // current width, plus iconSize on both sides. For example, a 100px
                                // rect saved in a 500px layout and shown at 1000px gives
                                // 100*1000/500 = 200, plus 2*iconSize.
                                val pLayoutWidth = pd.oneselfRect.width()
                                    .times(curfILWidth).div(pd.fLowLayoutW)
                                    .plus(dragScaleView.iconSize * 2)
                                val pLayoutHeight = pd.oneselfRect.height()
                                    .times(curfILHeight).div(pd.fLowLayoutH)
                                    .plus(dragScaleView.iconSize * 2)
                                val dragScaleViewLayoutParams =
                                    FrameLayout.LayoutParams(pLayoutWidth, pLayoutHeight)
                                // Left and top are scaled the same way, then shifted back by
                                // iconSize to match the padding added to the size; e.g. left 50
                                // saved in 500 and shown at 1000 gives 100 - iconSize.
                                dragScaleViewLayoutParams.setMargins(
                                    pd.oneselfRect.left.times(curfILWidth).div(pd.fLowLayoutW)
                                        .minus(dragScaleView.iconSize),
                                    pd.oneselfRect.top.times(curfILHeight).div(pd.fLowLayoutH)
                                        .minus(dragScaleView.iconSize),
                                    0,
                                    0
                                )
                                binding.markLayout.addView(dragScaleView, dragScaleViewLayoutParams)
                            }
                        }
                    }
            }
        }
    }
}
