/*
 * Handles the Coil request for this screen's image. A successful load queues a MaskLayoutRunnable
 * on the image view so the mask layer is built from the loaded image. A failure logs the error and
 * leaves the screen.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.util.Log
import androidx.navigation.fragment.findNavController
import club.miletor.android.databinding.FragmentImageFixedPointBinding
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class ImageLoadListener(
    private val fragment: ImageFixedPointFragment,
    private val maskColor: Int?
): ImageRequest.Listener{
    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        // Posting defers the layout work to the view's message queue instead of running it inside
        // the callback.
        val runnable = MaskLayoutRunnable(
            fragment = fragment,
            maskColor = maskColor
        )

        (fragment.binding as FragmentImageFixedPointBinding).maskImageView.post(
            runnable
        )
    }
    override fun onError(
        request: ImageRequest,
        result: ErrorResult
    ) {
        Log.d("image", "图片加载失败：${result.throwable.message}")
        fragment.findNavController().popBackStack()
    }
}
