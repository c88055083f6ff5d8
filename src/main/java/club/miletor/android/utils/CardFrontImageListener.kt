/*
 * Coil image request listener that lifts the line limit on a card text view. On error it always
 * lets errorTextView show every line; on success it does so for successTextView only when the
 * loaded image is shorter than maxHeight.
 */
package club.miletor.android.utils

import android.widget.TextView

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class CardFrontImageListener(
    private val errorTextView: TextView,
    private val successTextView: TextView,
    private val maxHeight: Int
) : ImageRequest.Listener {
    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        if (result.image.height < maxHeight) successTextView.maxLines = Int.MAX_VALUE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        //没有图片，默认展开更多
        errorTextView.maxLines = Int.MAX_VALUE
    }
}
