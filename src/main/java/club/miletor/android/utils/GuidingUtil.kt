/*
 * Runs a guided tour that dims the window with a full-screen overlay, cuts a rounded hole over
 * each step's anchor view and shows a tooltip balloon beside it. It also offers a one-off intro
 * balloon with no overlay. startTour resets the shared singleton state and calls showStep. Tapping
 * the balloon content or the overlay calls nextStep, which advances stepIndex, dismisses the
 * current balloon and posts showStep again. Once stepIndex passes the last step, showStep
 * dismisses the balloon, schedules clear, resets the step fields and invokes onFinished, so
 * starting a new tour discards any running one.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import unnamed.BalloonInitCallback
import unnamed.GuidingLifecycleObserver

object GuidingUtil {
    /**
     * Created lazily by the first showStep and reused for later steps, so each step only repaints
     * its background; clear detaches it and drops the reference.
     */
    private var overlayView: View? = null
    @JvmField var currentBalloon: Balloon? = null
    @JvmField var stepIndex = 0
    /**
     * Each Triple holds the step's HTML text, its anchor view and the hole's corner radius in dp.
     */
    @JvmField var steps: List<Triple<String, View, Float>> = emptyList()
    /**
     * Invoked once when the steps run out, then set to null so it cannot fire again.
     */
    @JvmField var onFinished: (() -> Unit)? = null

    /**
     * Truncates toward zero; for example, 4 dp at density 2.75 gives 11 px.
     */
    private fun Context.dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Removes only the overlay and the lifecycle observer; callers dismiss currentBalloon and
     * reset the step fields themselves.
     */
    @JvmStatic fun clear() {
        overlayView?.let { 
            (it.parent as? ViewGroup)?.removeView(it)
        }
        overlayView = null
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }

    /**
     * Records which owner lifecycleObserver is registered on, so showStep can move the observer
     * when a step's anchor belongs to a different owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private val lifecycleObserver = GuidingLifecycleObserver()

    /**
     * The index is bumped before the next step is shown. The next showStep is posted through the
     * overlay 50 ms later, so without an overlay the index advances but nothing further is shown.
     */
    fun nextStep() {
        stepIndex++
        currentBalloon?.dismiss()
        currentBalloon = null
        overlayView?.let { overlay -> overlay.postDelayed({ showStep(overlay.context) }, 50) }
    }

    /**
     * Shows one balloon that dismisses on an outside touch and does not touch the tour fields or
     * the overlay.
     */
    fun showIntroBalloon(text: String, context: Context, owner: LifecycleOwner, anchor: View) {
        val balloon = Balloon.Builder(context)
            .setLayout(R.layout.guiding_popup_layout)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setArrowSize(10)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowPosition(0.5f)
            .setMarginLeft(12)
            .setMarginRight(12)
            .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            .setCornerRadius(context.dpToPx(4f).toFloat())
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setDismissWhenTouchOutside(true)
            .setElevation(0)
            .setBackgroundColor(getThemeColor(context, R.attr.colorSurfaceInverse))
            .setOnBalloonInitializedListener(BalloonInitCallback(15))
            .setLifecycleOwner(owner)
            .build()
        val tv = balloon.getContentView().findViewById<HtmlTextView>(R.id.balloon_html_text)

        // setHtml suspends, and two frames are then awaited before the balloon is positioned.
        owner.lifecycleScope.launch { 
            tv.setHtml(text)
            awaitFrame()
            awaitFrame()
            fun showIntroBalloonIfNeeded() {
                // If the anchor still needs layout, a one-shot listener removes itself and
                // positions the balloon after the next layout pass.
                if (anchor.isLaidOut && !anchor.isLayoutRequested) {
                    val location = IntArray(2)
                    anchor.getLocationInWindow(location)
                    // At density 3 the threshold is 360 px: an anchor whose top is at y=500 gets
                    // the balloon above it, and one at y=200 gets it below.
                    if (location[1] > context.dpToPx(120f)) { balloon.showAlignTop(anchor) } else { balloon.showAlignBottom(anchor) }
                } else { anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener { override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) { v.removeOnLayoutChangeListener(this); val location = IntArray(2); anchor.getLocationInWindow(location); if (location[1] > context.dpToPx(120f)) { balloon.showAlignTop(anchor) } else { balloon.showAlignBottom(anchor) } } }) }
            }
            showIntroBalloonIfNeeded()
        }
    }

    private fun showStep(context: Context) {
        // An empty steps list lands here on the first call, so onFinished still runs.
        if (stepIndex >= steps.size) {
            currentBalloon?.dismiss()
            currentBalloon = null
            // The overlay is removed 80 ms later, after the step fields below have already been
            // reset.
            overlayView?.postDelayed({ clear() }, 80)
            stepIndex = 0; steps = emptyList(); onFinished?.invoke(); onFinished = null
            return
        }

        val (text, anchor, radius) = steps[stepIndex]

        // An anchor with no view-tree lifecycle owner ends the call quietly, with no balloon shown
        // and stepIndex unchanged.
        val owner = anchor.findViewTreeLifecycleOwner() ?: return

        if (lifecycleOwner != owner) {
            lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
            owner.lifecycle.addObserver(lifecycleObserver)
            lifecycleOwner = owner
        }

        // Because the overlay is clickable and focusable, it consumes touches, so views beneath it
        // cannot be tapped during the tour.
        val overlay = overlayView ?: View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isClickable = true
            isFocusable = true
            overlayView = this
        }

        val root = anchor.rootView as? ViewGroup
        // The overlay is attached to the anchor's root view only once; if that root is not a
        // ViewGroup, it stays unattached.
        if (overlay.parent == null && root != null) root.addView(overlay)
        overlay.visibility = View.VISIBLE

        // Unlike the intro balloon, this one has no animation and ignores outside touches, so only
        // a tap advances the tour.
        val balloon = Balloon.Builder(context)
            .setLayout(R.layout.guiding_popup_layout)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setArrowSize(10)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowPosition(0.5f)
            .setMarginLeft(12)
            .setMarginRight(12)
            .setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            .setCornerRadius(context.dpToPx(4f).toFloat())
            .setBalloonAnimation(BalloonAnimation.NONE)
            .setDismissWhenTouchOutside(false)
            .setElevation(0)
            .setBackgroundColor(getThemeColor(context, R.attr.colorSurfaceInverse))
            .setOnBalloonInitializedListener(BalloonInitCallback(16))
            .setLifecycleOwner(owner)
            .build()
        // Kept so that nextStep and startTour can dismiss it.
        currentBalloon = balloon
        val tv = balloon.getContentView().findViewById<HtmlTextView>(R.id.balloon_html_text)
        owner.lifecycleScope.launch {
            tv.setHtml(text)
            awaitFrame()
            awaitFrame()

            // 提前测量内容视图，确保在定位前已知最终尺寸
            val contentSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            balloon.getContentView().measure(contentSpec, contentSpec)

            // Cut a rounded hole for the anchor into the current overlay, if any
            val holeOverlay = overlayView
            if (holeOverlay != null) {
                if (anchor.isLaidOut && !anchor.isLayoutRequested) {
                    val location = IntArray(2)
                    anchor.getLocationInWindow(location)
                    val left = location[0]
                    val top = location[1]
                    val rPx = anchor.context.dpToPx(radius).toFloat()
                    // Falls back to 1 px while the overlay is unmeasured, because
                    // Bitmap.createBitmap rejects a zero width or height.
                    val overlayW = if (holeOverlay.width > 0) holeOverlay.width else 1
                    val overlayH = if (holeOverlay.height > 0) holeOverlay.height else 1
                    val bmp = Bitmap.createBitmap(overlayW, overlayH, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    // Fills the whole bitmap with the mask colour. The CLEAR-mode round rect then
                    // makes the anchor's area fully transparent; for example, an anchor at (40,
                    // 300) sized 200×48 clears 40,300 to 240,348.
                    canvas.drawColor(getThemeColor(anchor.context, R.attr.colorDialogMask))
                    val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    }
                    canvas.drawRoundRect(left.toFloat(), top.toFloat(), (left + anchor.width).toFloat(), (top + anchor.height).toFloat(), rPx, rPx, holePaint)
                    holeOverlay.background = BitmapDrawable(anchor.resources, bmp)
                } else { anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener { override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) { v.removeOnLayoutChangeListener(this); val location = IntArray(2); anchor.getLocationInWindow(location); val left = location[0]; val top = location[1]; val rPx = anchor.context.dpToPx(radius).toFloat(); val overlayW = if (holeOverlay.width > 0) holeOverlay.width else 1; val overlayH = if (holeOverlay.height > 0) holeOverlay.height else 1; val bmp = Bitmap.createBitmap(overlayW, overlayH, Bitmap.Config.ARGB_8888); val canvas = Canvas(bmp); canvas.drawColor(getThemeColor(anchor.context, R.attr.colorDialogMask)); val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }; canvas.drawRoundRect(left.toFloat(), top.toFloat(), (left + anchor.width).toFloat(), (top + anchor.height).toFloat(), rPx, rPx, holePaint); holeOverlay.background = BitmapDrawable(anchor.resources, bmp) } }) }
            }

            fun showBalloonIfNeeded() {
                if (anchor.isLaidOut && !anchor.isLayoutRequested) {
                    // Guards against a second show if both the direct path and the layout listener
                    // reach this point.
                    if (balloon.isShowing) return
                    val location = IntArray(2)
                    anchor.getLocationInWindow(location)
                    val screenH = anchor.resources.displayMetrics.heightPixels
                    val margin = anchor.context.dpToPx(130f)
                    // Placement tries, in order, above (top more than 130 dp down), below (more
                    // than 130 dp left underneath), then the side. For example, at density 2 the
                    // margin is 260 px; with screenH 1600 and an anchor at y=200 that is 100 px
                    // tall, the balloon goes below, offset by 8 px.
                    if (location[1] > margin) { balloon.showAlignTop(anchor, 0, -anchor.context.dpToPx(4f)) } else if (screenH - location[1] - anchor.height > margin) { balloon.showAlignBottom(anchor, 0, anchor.context.dpToPx(4f)) } else if (location[0] > anchor.resources.displayMetrics.widthPixels / 2) { balloon.showAlignStart(anchor) } else { balloon.showAlignEnd(anchor) }
                } else { anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener { override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) { v.removeOnLayoutChangeListener(this); if (balloon.isShowing) return; val location = IntArray(2); anchor.getLocationInWindow(location); val screenH = anchor.resources.displayMetrics.heightPixels; val margin = anchor.context.dpToPx(130f); if (location[1] > margin) { balloon.showAlignTop(anchor, 0, -anchor.context.dpToPx(4f)) } else if (screenH - location[1] - anchor.height > margin) { balloon.showAlignBottom(anchor, 0, anchor.context.dpToPx(4f)) } else if (location[0] > anchor.resources.displayMetrics.widthPixels / 2) { balloon.showAlignStart(anchor) } else { balloon.showAlignEnd(anchor) } } }) }
            }

            showBalloonIfNeeded()
        }

        // Both the balloon content and the dimmed overlay advance the tour.
        balloon.getContentView().setOnClickListener { nextStep() }
        overlayView?.setOnClickListener { nextStep() }
    }

    /**
     * Tears down any previous balloon and overlay before installing the new steps, then shows step
     * 0 at once.
     */
    fun startTour(context: Context, steps: List<Triple<String, View, Float>>, onFinished: (() -> Unit)?) {
        currentBalloon?.dismiss()
        currentBalloon = null
        clear()
        this.steps = steps
        this.stepIndex = 0
        this.onFinished = onFinished
        showStep(context)
    }
}
