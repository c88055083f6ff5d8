/*
 * Handles the first frame an ImageReader delivers during a MediaProjection capture. The shared
 * capturing flag is flipped on the first callback, so every later callback does nothing. The
 * newest image, the reader, the projection, the service and the bounds go to performCaptureImage
 * on an IO coroutine in the service's lifecycle scope.
 */
package club.miletor.android.blocks

import android.graphics.Rect
import android.media.ImageReader
import android.media.projection.MediaProjection
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** ImageReader回调 */
class CaptureImageListener(
    private val capturing: Ref.BooleanRef,
    private val service: FloatingBallService,
    private val projection: MediaProjection,
    private val bounds: Rect,
) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        val isRunning = FloatingBallService.isRunning
        // 只处理第一次回调
        if (!capturing.element) {
            // The flag is set before the image is acquired, so callbacks that arrive while the
            // frame is being processed are ignored. It is shared by reference, so the creator sees
            // the change too.
            capturing.element = true

            // acquireLatestImage can return null; then nothing is launched, but the flag stays
            // set.
            reader.acquireLatestImage()?.let { image ->
                service.lifecycleScope.launch(Dispatchers.IO) {
                    performCaptureImage(
                        image = image,
                        imageReader = reader,
                        projection = projection,
                        service = service,
                        bounds = bounds
                    )
                }
            }
        }
    }
}
