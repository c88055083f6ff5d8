/*
 * Gathers app-wide UI and file helpers in one singleton. The click helpers turn a view's clicks
 * into a flow and throttle it through a tag on the view; the gesture helper routes touches through
 * DoubleOrSingleOrLongTouchListener into a GestureDetector. showKeyboardDelayed walks a view's
 * contexts to its activity and keeps hiding the keyboard while isHalfHeightCheckNeeded finds one
 * shown, then opens it; decorViewDelta holds the no-keyboard baseline between calls.
 * saveMaskedImageFile decodes an image, paints mask rectangles on it, shrinks and crops it, and
 * hands it to ImageSelectionUtil for saving. The rest are standalone helpers for night-mode
 * colours, text widgets, navigation, regex matching and files.
 */
package club.miletor.android.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Editable
import android.text.StaticLayout
import android.text.TextWatcher
import android.util.Log
import android.view.DragEvent
import android.view.View
import com.chinalwb.are.AREditText
import android.view.MotionEvent
import android.view.GestureDetector
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.findNavController
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.HomeNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.getDataStore2
import club.miletor.doodle.Utils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.shape.view.ShapeEditText
import java.io.File
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.text.Regex
import kotlin.text.RegexOption

object Util {
    private val ditherPaint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Pairs each light background colour with its darker night partner; the hex strings are parsed
     * into colour ints once, when Util is first used.
     */
    val warmThemeColors = listOf(
        "#F9F9F0" to "#3A3A2C", // cream silk
        "#F0FBF6" to "#334B45", // mint foam
        "#FAEFD8" to "#615538", // sand honey
        "#F9F9E5" to "#5B5936", // sweet corn
        "#FFF1EC" to "#79453D", // rose mist
        "#ECF4FB" to "#434D51", // fog sky
        "#EEEDF2" to "#5C575C", // cloud plum
        "#EFEFEF" to "#66645A", // milk tea
        "#EAF1DE" to "#3B4C39"  // matcha fog
    ).map { (k, v) -> k.toColorInt() to v.toColorInt() }

    val neutralThemeColors = listOf(
        "#FFFFFF" to "#36352C", // pure white -> deep neutral gray
        "#D6E7D5" to "#3D4A3C", // soft sage -> muted moss
        "#FCE1DA" to "#594139", // mellow peach -> soft clay
        "#E4E7CC" to "#454933", // pale chrysanthemum -> soft olive
        "#F4EDCA" to "#4A472E", // customized sweet! -> mild hay
        "#DBE3F6" to "#404757", // pigeon blue -> deep slate
        "#EFE0E9" to "#514250", // sweet cotton -> plum fog
        "#E6E6E6" to "#504E48"  // pampas -> charcoal sand
    ).map { (k, v) -> k.toColorInt() to v.toColorInt() }

    /**
     * In night mode a known light colour becomes its dark partner, e.g. #FCE1DA becomes #594139,
     * and an unknown colour falls back to the first light colour, #FFFFFF. Outside night mode the
     * colour comes back unchanged, and null stays null.
     */
    @JvmStatic
    fun resolveNeutralColor(color: Int?, context: Context): Int? {
        if (color == null) return null
        return if (context.isNightMode) {
            neutralThemeColors
                .firstOrNull { it.first == color }?.second
                ?: neutralThemeColors[0].first
        } else color
    }

    @JvmStatic
    fun setThrottledClickWithInterval(
        view: View,
        scope: LifecycleCoroutineScope,
        intervalMs: Long,
        onClicked: (View) -> Unit
    ) {
        val throttleInterval = intervalMs.toShort()
        // The callbackFlow replaces any click listener already on the view and clears it again
        // when collection ends, i.e. when scope is cancelled; each click is offered to the flow
        // with trySend.
        callbackFlow {
            val listener = View.OnClickListener { trySend(Unit) }
            view.setOnClickListener(listener)
            awaitClose { view.setOnClickListener(null) }
        }.throttleFirst(view, throttleInterval).onEach { onClicked(view) }
            .launchIn(scope)
    }

    /**
     * Lets a value through only if more than [intervalMs] passed since the last accepted one;
     * the last trigger time is kept as a tag on [view].
     */
    private fun <T> Flow<T>.throttleFirst(view: View, intervalMs: Short): Flow<T> = flow {
        collect { value ->
            val now = TimeUtil.currentTimeMillis()
            // The last accepted time lives in the view's click_trigger tag, so all throttled flows
            // on the same view share one clock; a missing tag counts as time 0.
            val lastTrigger = view.getTag(R.id.click_trigger) as? Long
            // Only accepted clicks update the tag. With 500: a click accepted at 1000 makes a
            // click at 1400 be dropped (400 is not above 500) while the tag keeps 1000, so a click
            // at 1501 passes.
            if (now - (lastTrigger ?: 0L) > intervalMs) {
                view.setTag(R.id.click_trigger, now)
                emit(value)
            }
        }
    }

    @JvmStatic
    fun setThrottledClick(
        view: View,
        scope: LifecycleCoroutineScope,
        onClicked: (View) -> Unit
    ) {
        // Uses a 500 ms window.
        setThrottledClickWithInterval(view, scope, 500, onClicked)
    }

    /** The same two, called on the view itself. */
    @JvmName("setThrottledClickWithIntervalOnView")
    fun View.setThrottledClickWithInterval(scope: LifecycleCoroutineScope, intervalMs: Long, onClicked: (View) -> Unit) =
        setThrottledClickWithInterval(this, scope, intervalMs, onClicked)

    @JvmName("setThrottledClickOnView")
    fun View.setThrottledClick(scope: LifecycleCoroutineScope, intervalMs: Long = 500, onClicked: (View) -> Unit) =
        setThrottledClickWithInterval(this, scope, intervalMs, onClicked)

    /** One detector on [view] for a double tap, a confirmed single tap and a long press. */
    fun doubleOrSingeOrLongClick(
        view: View,
        onDoubleClick: (View, MotionEvent) -> Unit = { _, _ -> },
        onSingleClick: (View, MotionEvent) -> Unit = { _, _ -> },
        onLongClick: (View, MotionEvent) -> Unit = { _, _ -> },
    ) {
        val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true
            // onSingleTapConfirmed waits out the double-tap timeout, so a single tap is reported
            // only once no second tap follows, and a double tap never also reports a single one.
            override fun onDoubleTap(e: MotionEvent): Boolean { onDoubleClick(view, e); return true }
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean { onSingleClick(view, e); return true }
            override fun onLongPress(e: MotionEvent) = onLongClick(view, e)
        })
        // The touch listener consumes every event, so any click or long-click listener set on the
        // view no longer fires.
        view.setOnTouchListener(DoubleOrSingleOrLongTouchListener(detector))
    }

    /** Opens the editor's image block at the holder's position full screen, while the editor is the current screen. */
    fun openImageBrowser(holder: RecyclerView.ViewHolder, fragment: BlocksListFragment) {
        val contextual = fragment.blockViewModel.contextualFlow.value
        // bindingAdapterPosition is NO_POSITION (-1) when the holder has no adapter position;
        // getOrNull then gives null and, as with a non-image block, nothing opens.
        val block = contextual.blockItems.getOrNull(holder.bindingAdapterPosition) as? ImageBlockData ?: return
        val navController = fragment.findNavController()
        // Checking the current destination keeps a second quick tap from navigating again once the
        // image screen has already opened.
        if (navController.currentDestination?.id == R.id.blocksListFragment) {
            navController.navigate(HomeNavDirections.actionGlobalImageFullFragment(contextual.cardId, block.imageName, false))
        }
    }

    /** Scales a picked-up row up a little; playFlatTapAnimation brings it back when it is let go. */
    fun playTapScaleAnimation(view: View) {
        // Starting from the view's current scale lets a row that is already partly scaled grow on
        // to 1.05 without a jump; the pivot is the view's centre.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", view.scaleX, 1.05f).setDuration(50)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", view.scaleY, 1.05f).setDuration(50)
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height / 2).toFloat()
        AnimatorSet().apply { playTogether(scaleX, scaleY) }.start()
    }

    fun playFlatTapAnimation(view: View) {
        // Both animators run from 1 to 1, so the view returns to full size on the first frame
        // instead of shrinking back gradually.
        val scaleUp = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f).setDuration(50)
        val scaleDown = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f).setDuration(50)
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleUp, scaleDown)
            view.pivotX = (view.width / 2).toFloat()
            view.pivotY = (view.height / 2).toFloat()
        }
        animatorSet.start()
    }

    fun playScaleUpTapAnimation(view: View) {
        // Unlike playTapScaleAnimation this always starts from 1, so a view that is already scaled
        // jumps back to 1 before it grows.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f).setDuration(50)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f).setDuration(50)
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            view.pivotX = (view.width / 2).toFloat()
            view.pivotY = (view.height / 2).toFloat()
        }
        animatorSet.start()
    }

    fun <T> countMatchingInRange(
        start: Int,
        end: Int,
        list: List<T>,
        condition: (T) -> Boolean
    ): Int {
        var count = 0
        if (list.isEmpty()) return count
        // Indices outside the list are clamped into it, so start -3 and end 99 on five items check
        // all five; an empty list gives 0 before any clamping.
        val safeFrom = start.coerceIn(0, list.size)
        val endExclusive = end.coerceIn(0, list.size - 1)

        for (i in safeFrom..endExclusive) {
            if (condition(list[i])) {
                count++
            }
        }
        return count
    }

    fun saveMaskedImageFile(
        imagePath: String,
        maskData: String,
        color: Set<Int>
    ): String? {
        // A 5 dp corner radius for the mask rectangles, converted to pixels.
        val radius = SizeUtils.dp2px(5f).toFloat()
        val uri = "file://${ImageSelectionUtil.resolveImagePath(imagePath)}".toUri()
        val json: Json = Json.Default
        val context: Context = App.appContext
        // Null comes back only when no input stream opens; use closes the stream on the early
        // return and on exceptions too.
        return context.contentResolver.openInputStream(uri).use { input->
            if (input == null) return null
            val pair = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

            //带Mask的图片
            val originalBitmap = BitmapFactory.decodeStream(input)
                .let { raw ->
                    if (maskData.isNotEmpty() && maskData != "[]") {
                        // create bitmap with same config if possible
                        val mutable = createBitmap(
                            raw.width,
                            raw.height,
                            getBitmapConfig(raw)
                        )
                        // Masks are drawn onto a mutable copy because a Canvas needs a mutable
                        // bitmap; an empty string or "[]" means no masks, and then the decoded
                        // bitmap is used as it is.
                        val cv = Canvas(mutable)
                        // draw original first
                        cv.drawBitmap(raw, 0f, 0f, pair)
                        // parse list of ImageBlockMaskData and draw rounded rects
                        val maskList: List<ImageBlockMaskData> = try {
                            // Mask JSON that fails to parse gives no rectangles, but the copied
                            // image is still scaled and saved.
                            json.decodeFromString(
                                ListSerializer(ImageBlockMaskData.serializer()),
                                maskData
                            )
                        } catch (_: Exception) {
                            emptyList()
                        }
                        val maskPaint = Paint().apply { isAntiAlias = true }
                        for (mask in maskList) {
                            val oneRect = mask.oneselfRect
                            // Mask rectangles are stored in the coordinates of a layout
                            // fLowLayoutW by fLowLayoutH in size and are stretched to the bitmap:
                            // with a layout 360 wide and a bitmap 1080 wide, left 36 and width 100
                            // become left 108 and width 300.
                            val left =
                                cv.width * oneRect.left / mask.fLowLayoutW
                            val top =
                                cv.height * oneRect.top / mask.fLowLayoutH
                            val right =
                                left + cv.width * oneRect.width() / mask.fLowLayoutW
                            val bottom =
                                top + cv.height * oneRect.height() / mask.fLowLayoutH

                            val rectf =
                                RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

                            maskPaint.color = mask.markColor
                            // Marks whose colour is in color are drawn translucent (alpha 0x50),
                            // so the picture shows through them; all other marks cover it fully.
                            maskPaint.alpha =
                                if (color.any { it == mask.markColor }) 0x50 else 0xFF
                            cv.drawRoundRect(rectf, radius, radius, maskPaint)
                        }
                        mutable
                    } else {
                        raw
                    }
                }

            //防止原图过大
            val finalScale = 720f
            // scale fits the width to at most 720 px and never enlarges: a width of 1440 gives
            // 0.5, and 600 gives 1.
            val scale =
                min(
                    finalScale / originalBitmap.width.toFloat(),
                    1f
                )
            //限制高度,防止太长
            val maxHeight =
                if (scale < 1f && originalBitmap.height * scale > 960f)
                    (960f / scale).toInt()
                else if (scale >= 1 && originalBitmap.height > 960f)
                    960
                else originalBitmap.height

            // maxHeight counts source rows, so the scaled output is at most 960 px high: 1440 x
            // 4000 at scale 0.5 keeps 1920 rows, which become 960, and 600 x 1200 at scale 1 keeps
            // 960. The full source width is passed and the matrix shrinks it.
            val scaledWidth = originalBitmap.width
            val scaleMatrix = Matrix()
            scaleMatrix.postScale(scale, scale)
            val scaledBitmapClipHeight = Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                scaledWidth,
                maxHeight,
                scaleMatrix,
                true
            )

            // The cropped result is drawn into a new bitmap that has the decoded image's config,
            // or ARGB_8888 if it has none, before it is saved.
            val scaledBitmap = createBitmap(
                scaledBitmapClipHeight.width,
                scaledBitmapClipHeight.height,
                getBitmapConfig(originalBitmap)
            )
            val scaledBitmapCanvas = Canvas(scaledBitmap)
            scaledBitmapCanvas.drawBitmap(scaledBitmapClipHeight, 0f, 0f, pair)
            // A failed save throws IllegalArgumentException rather than returning null, so null
            // from this method only means that the image couldn't be opened.
            return ImageSelectionUtil.saveBitmap(scaledBitmap) ?: throw IllegalArgumentException()
        }
    }

    fun runActionWithCallbacks(
        scope: CoroutineScope,
        startedMsg: String?,
        successMsg: String?,
        setLoading: (String?) -> Unit,
        onMsg: (String) -> Unit,
        action: suspend () -> Any?,
        onResult: (Any?) -> Unit
    ) {
        // setLoading, onMsg and onResult run on the scope's dispatcher; only action moves to
        // Dispatchers.IO.
        scope.launch {
            startedMsg?.let(setLoading)
            try {
                val result = withContext(Dispatchers.IO) {
                    action() // 执行任意操作
                }
                // successMsg is reported before onResult gets the value.
                successMsg?.let(onMsg)
                onResult(result)
            } catch (e: Exception) {
                // On failure onResult is not called, and onMsg gets the exception message, or
                // "Unknown error" when it has none.
                onMsg(e.message ?: "Unknown error")
            } finally {
                // The loading state is set and cleared only when startedMsg is given; finally
                // clears it after both success and failure.
                startedMsg?.let { setLoading(null) }
            }
        }
    }

    fun findBetweenDelimiters(
        data: String,
        startDelimiter: String,
        endDelimiter: String,
        isIgnoreCase: Boolean
    ): List<Pair<Int, String>> {
        // Empty data or delimiters give no matches; an empty quoted delimiter would otherwise
        // match at every position.
        if (data.isEmpty() || startDelimiter.isEmpty() || endDelimiter.isEmpty()) {
            return emptyList()
        }

        // Quoting makes delimiter characters such as [ or * literal. The lazy [\s\S]*? stops at
        // the nearest end delimiter and also spans line breaks.
        val start = Pattern.quote(startDelimiter)
        val end = Pattern.quote(endDelimiter)
        val pattern = "$start([\\s\\S]*?)$end"
        val regex = if (isIgnoreCase) {
            pattern.toRegex(RegexOption.IGNORE_CASE)
        } else {
            pattern.toRegex()
        }

        // Each entry is a match's start index and its full text, delimiters included, and matches
        // don't overlap: "a[[x]]b[[y]]" with [[ and ]] gives (1, "[[x]]") and (7, "[[y]]").
        return buildList {
            regex.findAll(data).forEach { match ->
                val intPair = match.range.first
                val v = match.value
                add(intPair to v)
            }
        }
    }

    /**
     * Sums the lengths of all files below a directory, with a directory whose listFiles returns
     * null adding 0; a plain file gives its own length.
     */
    fun getFileSize(file: File): Long {
        if (file.isDirectory) {
            var totalSize = 0L
            file.listFiles()?.forEach { child ->
                totalSize += if (child.isFile) {
                    child.length()
                } else {
                    getFileSize(child) // 递归计算子目录
                }
            }
            return totalSize
        } else {
            return file.length()
        }
    }

    fun getBitmapConfig(bitmap: Bitmap): Bitmap.Config {
        // Bitmap.config can be null; ARGB_8888 is the fallback, so createBitmap always gets a
        // config.
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }

    fun measureTextHeightForLines(
        tv: TextView,
        text: String,
        desiredWidth: Int,
        maxLines: Int
    ): Int {
        // Only the TextView's paint is used, so its padding and its own line-spacing settings
        // aren't part of the result.
        val staticLayout = StaticLayout.Builder.obtain(
            text, 0, text.length, tv.paint, desiredWidth
        ).build()
        // getLineTop(maxLines) is the top of the first line past the limit, i.e. the height of the
        // first maxLines lines: six lines with maxLines 3 give the top of line index 3.
        return if (staticLayout.lineCount > maxLines) {
            staticLayout.getLineTop(maxLines)
        } else {
            staticLayout.height
        }
    }

    fun interleaveLists(vararg lists: List<Any?>): List<Any?> = sequence {
        // Takes one element from each list in turn and skips lists that have run out: [1, 2, 3]
        // and [a] give 1, a, 2, 3.
        val iterators = lists.map { it.iterator() }
        while (iterators.any { it.hasNext() }) {
            for (iterator in iterators) {
                if (iterator.hasNext()) {
                    yield(iterator.next())
                }
            }
        }
    }.toList()

    fun isValidUrl(url: String): Boolean {
        val urlPattern: Pattern = PREFIX_PATTERN
        return urlPattern.matcher(url.trim()).matches()
    }

    fun listFilesRecursively(localSaveDir: File): ArrayList<File> {
        val fileList = ArrayList<File>()
        // Only files are collected, not directories, and the order follows listFiles; a directory
        // whose listFiles returns null contributes nothing.
        localSaveDir.listFiles()?.forEach { file ->
                when {
                    file.isFile -> fileList.add(file)  // 添加文件到列表
                    file.isDirectory -> { // 递归添加子文件夹内的文件
                        val subFiles = listFilesRecursively(file)
                        fileList.addAll(subFiles)
                    }
                }
            }
        return fileList
    }

    /**
     * 延迟显示键盘，使用协程避免阻塞主线程
     */
    suspend fun showKeyboardDelayed(text: ShapeEditText?) {
        // The method touches views after its delays, so it has to run in a main-thread scope.
        if (text == null) return
        val activity = getActivityFromView(text)
        if (activity != null) {
            // Up to four rounds: while a keyboard seems to cover the decor view, it hides the
            // keyboard and waits 300 ms. After that it always waits 300 ms more, so a call takes
            // 300 to 1500 ms. Without a live activity it goes straight to the final wait.
            for (i in 0..3) {
                // 检查是否需要延迟打开
                if (isHalfHeightCheckNeeded(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                    delay(300)  // 延迟300毫秒后再尝试显示键盘
                } else {
                    break
                }
            }
        }
        delay(300)
        text.showSoftKeyboard()
    }

    /** Walks the context chain of [view] to a live (not finishing, not destroyed) activity. */
    private fun getActivityFromView(view: View): Activity? {
        // visited stops the walk when a chain of base contexts loops back on itself; a finishing
        // or destroyed activity counts as none.
        var context: Context? = view.context ?: return null
        val visited = ArrayList<Context>()
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            val decorActivity = getActivityFromDecorContext(context)
            if (decorActivity != null) {
                activity = decorActivity
                break
            }
            visited.add(context)
            context = context.baseContext
            if (context == null || visited.contains(context)) {
                break
            }
        }
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return null
        }
        return activity
    }

    /** A DecorContext keeps its activity in a private weak reference. */
    private fun getActivityFromDecorContext(context: Context): Activity? {
        // Only a DecorContext is read. Its activity comes from the private mActivityContext field
        // by reflection, and any failure there, or a cleared reference, gives null.
        if (context.javaClass.name != "com.android.internal.policy.DecorContext") return null
        return try {
            val field = context.javaClass.getDeclaredField("mActivityContext")
            field.isAccessible = true
            (field.get(context) as WeakReference<*>).get() as Activity?
        } catch (e: Exception) {
            null
        }
    }

    /** The decor view's last covered height that counted as no keyboard (system bars only). */
    private var decorViewDelta = 0

    /** True while the decor view is covered by more than the system bars, i.e. a keyboard is shown. */
    private fun isHalfHeightCheckNeeded(activity: Activity): Boolean {
        val decorView = activity.window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.bottom - outRect.bottom))
        val delta = abs(decorView.bottom - outRect.bottom)
        val system = Resources.getSystem()
        val navBarId = system.getIdentifier("navigation_bar_height", "dimen", "android")
        val navBarHeight = if (navBarId != 0) system.getDimensionPixelSize(navBarId) else 0
        val systemRes = Resources.getSystem()
        val statusBarHeight =
            systemRes.getDimensionPixelSize(systemRes.getIdentifier("status_bar_height", "dimen", "android"))
        // A delta up to the status bar plus navigation bar height counts as no keyboard and
        // becomes the new baseline; a larger delta is measured from that baseline. With bars of 63
        // and 126 px, a delta of 126 stores 126 and gives false, and a later 900 gives 774, so
        // true. The baseline is shared by every activity checked.
        val invisibleHeight = if (delta <= statusBarHeight + navBarHeight) {
            decorViewDelta = delta
            0
        } else {
            delta - decorViewDelta
        }
        return invisibleHeight > 0
    }

    fun EditText?.showSoftKeyboard() {
        if (this == null) return
        // Focus is requested first and the cursor moved to the end of the text. SHOW_IMPLICIT asks
        // for the keyboard without forcing it.
        this.requestFocus()
        this.isFocusableInTouchMode = true
        this.setSelection(this.text.length)
        val inputMethodManager =
            this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    fun String.removeLeadingMatch(regex: Regex): String {
        // replaceFirst drops the first match wherever it is, so its result is used only when that
        // match starts at index 0: with \d+, "12ab3" gives "ab3", while "ab3" stays unchanged.
        val result = regex.toPattern().matcher(this).replaceFirst("")
        val match = regex.find(this)
        return if (match != null && match.range.first == 0) result else this
    }

    enum class FindDirection {
        LEFT, RIGHT, BOTH
    }

    data class MatchResult(
        val content: String,
        val start: Int,
        val end: Int
    )

    private val PREFIX_PATTERN: Pattern = Pattern.compile(
        "((https?|ftp|file)://)" +  // protocol
                "[-a-zA-Z0-9+&@#/%?=~_|!:,.;\\p{L}\\p{N}\\[\\]]*" +  // domain
                "[-a-zA-Z0-9+&@#/%=~_|\\p{L}\\p{N}\\[\\]]"      // port, path, query
    )

    suspend fun getPhoneId(context: Context): Long? {
        val key = longPreferencesKey("phone_id")
        val appDataStore2 = context.getDataStore2()
        /**
         * A stored id is reused. When none exists, the current time becomes the id and is written
         * back, so later calls read the same value.
         */
        return appDataStore2.data.first()[key] ?: TimeUtil.currentTimeMillis().also { id ->
            appDataStore2.edit { it[key] = id }
        }
    }



    private inline val Context.isNightMode: Boolean
        get() = Utils.isNightMode(this)

    fun resolveWarmColor(color: Int?, context: Context): Int? {
        if (color == null) return null
        // This is the same mapping as resolveNeutralColor with the warm table: in night mode
        // #FAEFD8 becomes #615538, and unknown colours fall back to #F9F9F0.
        return if (context.isNightMode) {
            warmThemeColors.firstOrNull { it.first == color }?.second
                    ?: warmThemeColors[0].first
        } else color
    }

    /**
     * A cold flow: each collector adds its own watcher, which is removed when collection ends.
     * onTextChanged also fires for setText, so changes made in code are emitted too.
     */
    fun observeTextChanges(editText: EditText): Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s.toString())
            }
        }

        editText.addTextChangedListener(watcher)
        awaitClose { editText.removeTextChangedListener(watcher) }
    }

    /**
     * The editor's text each time the keyboard's action key is pressed (null when it is blank); the
     * editor is emptied for the next entry.
     */
    fun AREditText.getEditDataFlow(): Flow<String?> = callbackFlow {
        // This replaces any editor-action listener on the view. Returning true consumes the
        // action, so the TextView's default handling of the action key doesn't run.
        setOnEditorActionListener { view, _, _ ->
            trySend(view.text?.toString()?.takeIf { it.isNotBlank() })
            view.text = ""
            true
        }
        awaitClose { setOnEditorActionListener(null) }
    }

    /** The same flow, called on the EditText itself. */
    @JvmName("observeTextChangesOnView")
    fun EditText.observeTextChanges(): Flow<String> = observeTextChanges(this)

    /** The lists one after another, in argument order. */
    fun <T> mergeLists(vararg lists: List<T>): List<T> = lists.flatMap { it }

    fun getDisplayName(context: Context, uri: Uri): String? {
        // Reads DISPLAY_NAME from the first row; a null cursor from the query gives null, and use
        // closes the cursor.
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val idx = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            it.getString(idx)
        }
    }

    fun normalizeWhitespace(input: String, replacement: String = "\n"): String {
        if (input.isEmpty()) return ""
        val VISIBLE_WHITESPACE_REGEX = "[\\t\\r\\u00A0\\u2000-\\u200A\\u202F\\u205F\\u3000]+".toRegex()
        val CONTROL_CHARS_REGEX = "[\\u0000-\\u0008\\u000B-\\u000C\\u000E-\\u001F]".toRegex()

        return input
            .replace(VISIBLE_WHITESPACE_REGEX, replacement)
            .replace(CONTROL_CHARS_REGEX, "")
    }

    fun getStatusBarHeight(context: Context): Int? {
        // Null when the platform defines no status_bar_height, since getIdentifier then returns 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return id.takeIf { it > 0 }?.let {
            context.resources.getDimensionPixelSize(it)
        }
    }

    /**
     * Pops only when the target is the current destination, so a repeated call doesn't pop
     * further. Activities without the nav host are ignored.
     */
    fun popIfCurrentDestination(activity: Activity, targetId: Int) {
        val navHost = activity.findViewById<View>(R.id.nav_host_fragment) ?: return
        navHost.id.let { navHostFragmentId ->
            val navController = activity.findNavController(navHostFragmentId)
            val current = navController.currentDestination
            if (current?.id == targetId) {
                navController.popBackStack()
            }
        }
    }
}

/**
 * A dropped text/plain clip: when its first item carries a URI (a text file) onFile gets it,
 * otherwise onText gets the event to read the text from.
 */
fun readDroppedText(event: DragEvent, onText: (DragEvent) -> Any?, onFile: (Any?) -> Any?) {
    // Only the first clip item is checked; a missing or empty clip also goes to onText.
    val uri = event.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri
    if (uri != null) onFile(uri) else onText(event)
}
