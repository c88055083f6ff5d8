/*
 * Shows an overlay with capture and close buttons and takes one screenshot for each screen capture
 * grant it receives. ACTION_INIT adds the overlay once. Tapping capture sends (true, null) on
 * ScreenCaptureBridge.channel so the interface can ask for a grant, which arrives as
 * ACTION_PERFORM_CAPTURE with a result code and data. startCapture goes foreground, hides the
 * overlay, mirrors the display into an ImageReader and hands frames to CaptureImageListener.
 * performCaptureImage saves a JPEG, releases the reader and the projection, shows the overlay
 * again and sends the result on the same channel.
 */
package club.miletor.android.blocks

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.ApiCompat
import unnamed.FloatingBallCallback
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * 悬浮截图按钮：ACTION_INIT 显示悬浮按钮，ACTION_PERFORM_CAPTURE 带着屏幕捕获授权截一张图，
 * 图片名经 [ScreenCaptureBridge] 发回界面。
 */
class FloatingBallService : LifecycleService() {
    /**
     * Null while no overlay is attached. It is set by showFloatingView, read by
     * performCaptureImage to show the overlay again, and cleared in onDestroy.
     */
    @JvmField
    var floatingView: View? = null

    /** 按钮条离屏幕底部的距离 */
    @JvmField
    val margin = SizeUtils.dp2px(48f)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent or an unknown action is ignored. Without the "resultCode" extra, the code
        // falls back to RESULT_CANCELED.
        when (intent?.action) {
            "ACTION_INIT" -> showFloatingView()
            "ACTION_PERFORM_CAPTURE" -> startCapture(
                intent.getIntExtra("resultCode", Activity.RESULT_CANCELED),
                @Suppress("DEPRECATION") intent.getParcelableExtra("data")
            )
        }
        // The system will not recreate this service with a null intent after killing it.
        return START_NOT_STICKY
    }

    private fun showFloatingView() {
        // Guards against a repeated ACTION_INIT adding a second overlay window.
        if (floatingView != null) return
        val view = LayoutInflater.from(this).inflate(R.layout.floating_ball, null)
        // Overlays need TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_PHONE before it.
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath. TOP|START gravity makes
        // x and y offsets from the top-left corner, which placeView relies on.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.START }
        getSystemService(WindowManager::class.java).addView(view, params)
        floatingView = view
        isRunning = true
        // Clicks are debounced, so rapid taps send one request. The send runs in lifecycleScope
        // because it suspends.
        view.findViewById<View>(R.id.captureButton).setOnClickListener(OnDebouncedClickListener {
            lifecycleScope.launch { showFloatingBallAction() }
        })
        view.findViewById<View>(R.id.closeButton).setOnClickListener { FloatingBallCallback(this, 0).invoke(it) }
        // 布局完成后才有宽高，再移到右下角
        view.post { FloatingBallCallback(this, 1).invoke(displayBounds()) }
    }

    /**
     * Full screen size from the display metrics, origin at 0,0. It is used both to size the
     * capture and as the crop rectangle.
     */
    private fun displayBounds() = resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    private fun startCapture(resultCode: Int, data: Intent?) {
        val channelId = "floating_ball"
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.user_mgmt_is_screenshot_shortcut_state_intro_text)).build()
        )
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_24dp)
            .setContentTitle(getString(R.string.user_mgmt_is_screenshot_shortcut_state_intro_text))
            .build()
        // 取得屏幕捕获之前必须已是 mediaProjection 类型的前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both branches use NOTIFICATION_ID. The foreground call happens before
            // getMediaProjection, as the comment above requires.
            ApiCompat.startForeground(this, NOTIFICATION_ID, notification)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // A missing grant or a null projection ends the capture here. The overlay stays visible in
        // that case, because it is hidden only after this point.
        if (data == null) return
        val projection = getSystemService(MediaProjectionManager::class.java).getMediaProjection(resultCode, data) ?: return

        // 截图时隐藏悬浮按钮
        floatingView?.visibility = View.INVISIBLE
        val bounds = displayBounds()
        val handler = Handler(Looper.getMainLooper())
        // The reader matches the display size in RGBA_8888 and can hold up to 2 frames at once.
        val reader = ImageReader.newInstance(bounds.width(), bounds.height(), PixelFormat.RGBA_8888, 2)
        var virtualDisplay: VirtualDisplay? = null
        // The callback is registered before createVirtualDisplay, which recent Android versions
        // require. onStop captures the var, so the display created below is released when
        // performCaptureImage stops the projection.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                virtualDisplay?.release()
            }
        }, handler)
        // AUTO_MIRROR copies the default display into the reader's surface. Callbacks run on the
        // main-looper handler.
        virtualDisplay = projection.createVirtualDisplay(
            "FloatingBallCapture", bounds.width(), bounds.height(), resources.displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
        )
        // A fresh BooleanRef is created for each capture and shared only with this listener,
        // together with the projection and crop bounds.
        reader.setOnImageAvailableListener(CaptureImageListener(Ref.BooleanRef(), this, projection, bounds), handler)
    }

    /**
     * Rotation swaps width and height, so the overlay is placed again against the new bounds.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        FloatingBallCallback(this, 1).invoke(displayBounds())
    }

    override fun onDestroy() {
        // Removing the view before the service dies keeps the window from leaking. isRunning then
        // reports false.
        floatingView?.let { getSystemService(WindowManager::class.java).removeView(it) }
        floatingView = null
        isRunning = false
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 1001

        /**
         * Mutable flag: true from the first overlay added until onDestroy.
         */
        @JvmField
        var isRunning = false

        /** 悬浮按钮的点击：请界面申请屏幕捕获授权（图片名为空） */
        suspend fun showFloatingBallAction() {
            ScreenCaptureBridge.channel.send(Pair<Boolean, String?>(true, null))
        }

        /**
         * 移动 view 所在的悬浮窗：x 为窗口右边缘，y 为上边缘。params、windowManager 为空时取 view
         * 自己的。
         */
        @JvmStatic
        fun placeView(
            view: View,
            x: Int,
            y: Int,
            width: Int,
            height: Int,
            params: WindowManager.LayoutParams? = null,
            windowManager: WindowManager? = null
        ) {
            // Window params live on the root view, so it is the root that is updated.
            val root = view.rootView
            // If no params are passed and the root has no WindowManager.LayoutParams, nothing
            // moves.
            val layoutParams = params ?: root.layoutParams as? WindowManager.LayoutParams ?: return
            // x is the right edge, so the left offset is x minus width. For example, x=1080 and
            // width=200 give a left of 880.
            layoutParams.x = x - width
            layoutParams.y = y
            layoutParams.width = width
            layoutParams.height = height
            (windowManager ?: view.context.getSystemService(WindowManager::class.java)).updateViewLayout(root, layoutParams)
        }
    }
}

/** 把第一帧存成图片，结束本次屏幕捕获，并把图片名发回界面 */
@OptIn(ExperimentalSerializationApi::class)
suspend fun performCaptureImage(
    image: Image,
    imageReader: ImageReader,
    projection: MediaProjection,
    service: FloatingBallService,
    bounds: Rect,
) {
    // The name is based on the current time in milliseconds, so two captures in the same
    // millisecond would share a name.
    val fileName = "IMAGE_${System.currentTimeMillis()}.jpg"
    val saved = try {
        val plane = image.planes[0]
        // 每行末尾可能有填充，按 rowStride 建位图再裁出屏幕范围
        val rowPadding = plane.rowStride - plane.pixelStride * image.width
        // Continuing the example, the bitmap is 1080 + 32/4 = 1088 pixels wide, so
        // copyPixelsFromBuffer consumes whole padded rows.
        val bitmap = Bitmap.createBitmap(image.width + rowPadding / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(plane.buffer)
        // Cropping to bounds drops the padding columns. With bounds at 0,0 and the display size,
        // the result is 1080 wide.
        val cropped = Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height())
        // A failure while opening or writing the file becomes false instead of throwing. An error
        // in the bitmap steps above still propagates.
        runCatching {
            FileOutputStream(ImageSelectionUtil.resolveImagePath(fileName)).use { out ->
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        }.getOrDefault(false)
    } finally {
        // Runs on success and failure alike. It frees the frame and reader, and stopping the
        // projection triggers onStop, which releases the virtual display.
        image.close()
        imageReader.close()
        projection.stop()
    }
    // View changes must run on the main thread, and this function may be called from elsewhere.
    withContext(Dispatchers.Main) { service.floatingView?.visibility = View.VISIBLE }
    // The file name is sent only when the save succeeded; otherwise the second value is null.
    ScreenCaptureBridge.channel.send(Pair(saved, if (saved) fileName else null))
}
