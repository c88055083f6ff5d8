/*
 * Coil request listener for one full-screen page. When the image loads, it posts a
 * BindDataRunnable to the page's PinchImageView, so the masks are built on a later pass of that
 * view's message queue rather than inside the callback. A failed load is only logged and builds no
 * masks, so the overlay stays empty after the adapter cleared it.
 */
package club.miletor.android.blocks.imageblockutils.imageFull

import android.util.Log

import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

internal class BindDataListener(
    val holder: ImageFullPagerHolder,
    val blockData: ImageBlockData,
    val pointView: InterFaceFixedPointView,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // The holder and the same block data and point view go into the runnable, which reads the
        // image bounds when it runs.
        holder.pinchImageView.post(with(holder) { BindDataRunnable(this, blockData, pointView) })
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        Log.d("image", "图片加载失败：${result.throwable.message}")
    }
}
