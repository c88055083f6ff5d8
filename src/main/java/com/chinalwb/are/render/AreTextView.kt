/*
 * A read-only rich text view that shows text built by AREditText.buildStyledText. Each AreMaskSpan
 * region becomes a ClickThroughData entry whose foreground colors can be hidden by swapping in
 * transparent AreForegroundColorSpans, and shown again by restoring the recorded colors.
 * setStyledText builds the text and the entry list. The showState and excludeMaskColors setters
 * and handleSpanClick then change visibility in place on the current Spannable. Keyword matches
 * are marked with filled AreMaskSpans, and applyBlur blurs everything outside mask, underline and
 * fixed-point spans. onDraw paints rounded backgrounds under the normal text.
 */
package com.chinalwb.are.render

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.MaskFilterSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import com.chinalwb.are.resolveColorAttr
import com.chinalwb.are.mask_and_underline_style.TextRoundedBgAttributeReader
import com.chinalwb.are.mask_and_underline_style.TextRoundedBgHelper
import com.chinalwb.are.spans.AlphaSpan
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.spans.AreForegroundColorSpan
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.spans.AreMulticolorUnderlineSpan
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import kotlin.random.Random
import unnamed.ApiCompat

/**
 * Most state-changing members cast `text` to Spannable, so they expect the text to be set through
 * setStyledText or another spannable source first.
 */
class AreTextView(var mContext: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(mContext, attributeSet, 0) {
    /**
     * Gets the first chance to handle a mask click in handleSpanClick; if it returns true, the
     * built-in show/hide toggle is skipped.
     */
    internal var spanClickListener: ExtSpanClickListener? = null
    /**
     * Built once in init from the view attributes and used only in onDraw.
     */
    private val roundedBgHelper: TextRoundedBgHelper

    var fixedPointStyle = AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
    /**
     * When false, handleSpanClick toggles masks without vibrating.
     */
    private var vibrateEnabled: Boolean = true

    private var linkMovementMethod: SpanTouchMovementMethod? = null

    init {
        // 初始化资源
        Util.setup(mContext)

        // Both span lists start empty, so until the movement method fills them, onTouchEvent
        // reports the touch as not consumed.
        linkMovementMethod = SpanTouchMovementMethod().also {
            it.clickSpans = emptyList()
            it.todoSpans = emptyList()
            it.textView = this
            movementMethod = it
        }

        setLetterSpacing(0.03f)
        setLineSpacing(0f, 1.5f)
        setPadding(0, SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f))
        includeFontPadding = false
        // Uses the seventh entry of the text_size array as the size in sp; the array needs at
        // least seven entries or this throws.
        val style = context.resources.getIntArray(R.array.text_size)[6].toFloat()
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style)
        val readData = TextRoundedBgAttributeReader(mContext, attributeSet, false)
        roundedBgHelper = TextRoundedBgHelper(
            readData.horizontalPadding,
            readData.verticalPadding,
            readData.backgroundDrawable,
            readData.strokeDrawable,
            readData.fillDrawable,
            readData.highlightDrawable,
            readData.cornerDrawable,
            readData.borderDrawable,
        )
    }

    /**
     * An empty keyword turns off highlighting in highlightKeywords.
     */
    internal var keyword: String = ""
    /**
     * The last source string, compared in setStyledText to skip rebuilding unchanged input.
     */
    private var rawText: String = ""
    /**
     * Index into the match list of the match drawn in the "current" color; -1 never equals a match
     * index, so no match is marked current.
     */
    private var currentKeywordIndex: Int = -1
    /**
     * Null means no blur and no added leading margin; see applyBlur.
     */
    private var blur: Float? = null
    private var zoom: Float = 1f
    private val leadingMargin = SizeUtils.dp2px(4f)

    /**
     * 当前展示的范围
     */
    var showState: Int = -1
        set(value) {
            // Rules: -3 shows each entry at random, -2 shows all, -1 hides all, and n >= 0 shows
            // entries 0..n. For example, with three entries and value 1, entries 0 and 1 are shown
            // and 2 is hidden. Entries whose mask color is excluded are always shown.
            if (field != value) {
                field = value
                clickThroughDataList.forEachIndexed { k, v ->
                    val active = v.maskColor in excludeMaskColors || when (value) {
                        -3 -> Random.nextBoolean()
                        -2 -> true
                        -1 -> false
                        else -> k <= value
                    }
                    // Only entries whose visibility changes are rewritten, so setting the same
                    // state again leaves the spans alone.
                    if (active != v.isShow) {
                        v.isShow = active
                        v.foregroundColorSpanDataList.forEach {
                            val spannable: Spannable = text as Spannable
                            val start = it.start
                            val end = it.end
                            val array: Array<AreForegroundColorSpan> =
                                spannable.getSpans(start, end, AreForegroundColorSpan::class.java)
                            // Every AreForegroundColorSpan in the range is dropped before one span
                            // is added, so hidden and shown colors never stack.
                            for (span in array) spannable.removeSpan(span)
                            spannable.setSpan(
                                AreForegroundColorSpan(if (v.isShow) it.color else Color.TRANSPARENT),
                                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }

    /**
     * 排除的样式
     */
    var excludeMaskColors: HashSet<Int> = hashSetOf()
        set(value) {
            // Incoming values are resolved through Util.getMaskColor, so the stored set holds the
            // same color values as ClickThroughData.maskColor.
            val tmpValue = hashSetOf<Int>()
            value.forEach {
                tmpValue.add(Util.getMaskColor(context, it))
            }
            if (field != tmpValue) {
                field = tmpValue
                clickThroughDataList.forEachIndexed { k, v ->
                    if (v.maskColor in excludeMaskColors) {
                        if (!v.isShow) {
                            v.isShow = true
                            // Shows the entry again with each originally recorded color and its
                            // own bounds.
                            v.foregroundColorSpanDataList.forEach {
                                val spannable: Spannable = text as Spannable
                                val start = it.start
                                val end = it.end
                                val array: Array<AreForegroundColorSpan> =
                                    spannable.getSpans(start, end, AreForegroundColorSpan::class.java)
                                for (span in array) spannable.removeSpan(span)
                                spannable.setSpan(
                                    AreForegroundColorSpan(it.color), start, end,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        // An excluded entry is never considered for hiding below.
                        return@forEachIndexed
                    }
                    // When every entry is shown, only excluded colors are forced visible and
                    // nothing is hidden. A partial state keeps its entries 0..n visible, and a
                    // random state keeps the entries it picked.
                    if (v.isShow && (showState == -1 || showState >= 0 && k > showState)) {
                        v.isShow = false
                        v.foregroundColorSpanDataList.forEach {
                            val spannable: Spannable = text as Spannable
                            val start = it.start
                            val end = it.end
                            val array: Array<AreForegroundColorSpan> =
                                spannable.getSpans(start, end, AreForegroundColorSpan::class.java)
                            for (span in array) spannable.removeSpan(span)
                            spannable.setSpan(
                                AreForegroundColorSpan(Color.TRANSPARENT), start, end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }

    /**
     * Looked up only on the first vibrating click.
     */
    private val vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * One entry per AreMaskSpan, in getSpans order; that order is the index that showState
     * compares with.
     */
    internal val clickThroughDataList = arrayListOf<ClickThroughData>()

    fun setSpanClickListener(listener: ExtSpanClickListener) {
        this.spanClickListener = listener
    }

    fun setVibrate(vibrate: Boolean) {
        this.vibrateEnabled = vibrate
    }

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Static helper that rebuilds the text, the click-through entries, keyword marks and blur
         * for the given view in one pass.
         */
        @JvmStatic
        fun setStyledText(
            areTextView: AreTextView,
            text: String,
            keyword: String? = null,
            currentKeywordIndex: Int = -1,
            zoom: Float = 1f,
            styleName: String = "style",
        ) {
            // A null keyword means "keep the current keyword", so it counts as unchanged. Blur is
            // not compared here, because setBlur applies it on its own.
            if (text == areTextView.rawText
                && (keyword == null || keyword == areTextView.keyword)
                && currentKeywordIndex == areTextView.currentKeywordIndex
                && areTextView.zoom == zoom
            ) {
                return
            }
            areTextView.rawText = text
            areTextView.zoom = zoom
            if (keyword != null)
                areTextView.keyword = keyword
            areTextView.currentKeywordIndex = currentKeywordIndex

            val spannable = AREditText.buildStyledText(
                text,
                areTextView.context,
                true,
                zoom,
                null,
                styleFlag = styleName
            )
            // The entry list is rebuilt from scratch, so earlier clicks on entries are lost.
            areTextView.clickThroughDataList.clear()
            spannable.getSpans(0, text.length, AreMaskSpan::class.java)
                .forEachIndexed { k, v ->
                    val start = spannable.getSpanStart(v)
                    val end = spannable.getSpanEnd(v)
                    // Entries flagged hidden here get transparent span colors below.
                    val active = when (areTextView.showState) {
                        -3 -> Random.nextBoolean()
                        -2 -> true
                        -1 -> false
                        else -> k <= areTextView.showState
                    }
                    // The mask span's color becomes the entry's maskColor, which exclusion checks
                    // match against.
                    val key = v.color
                    val foregroundColors: MutableList<ClickThroughData.ForegroundColorSpanData> = arrayListOf()
                    // Every foreground span overlapping the mask is recorded with its own bounds
                    // and color, so a reveal can restore multicolor text exactly.
                    spannable.getSpans(start, end, AreForegroundColorSpan::class.java).forEach {
                        val start1 = spannable.getSpanStart(it)
                        val end1 = spannable.getSpanEnd(it)
                        val color = it.foregroundColor
                        val data = ClickThroughData.ForegroundColorSpanData().also { v ->
                            v.start = start1
                            v.end = end1
                            v.color = color
                        }

                        foregroundColors.add(data)
                    }
                    areTextView.clickThroughDataList.add(
                        ClickThroughData(active, key, start, end, foregroundColors)
                    )
                }
            // Under -2 every entry is shown, so there is nothing to hide.
            if (areTextView.showState != -2) {
                areTextView.clickThroughDataList.forEach exclude@{ v ->
                    if (v.isShow) return@exclude
                    areTextView.excludeMaskColors.forEach { exclude ->
                        if (exclude == v.maskColor) {
                            // This labeled return leaves the outer per-entry lambda, not only the
                            // inner loop. An entry with an excluded color keeps its visible spans
                            // even though it may be flagged hidden.
                            return@exclude
                        }
                    }
                    // A hidden mask ends up with a single transparent span over its whole range,
                    // replacing the recorded colors.
                    spannable.getSpans(v.maskStart, v.maskEnd, AreForegroundColorSpan::class.java)
                        .forEach {
                            spannable.removeSpan(it)
                        }
                    spannable.setSpan(
                        AreForegroundColorSpan(Color.TRANSPARENT),
                        v.maskStart, v.maskEnd,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Keyword marks are added before blurring, so matches count as AreMaskSpans and stay
            // sharp.
            areTextView.highlightKeywords(spannable)
            // 添加高斯模糊
            areTextView.applyBlur(spannable, areTextView.blur)
            areTextView.text = spannable
        }
    }

    /**
     * Passing last = false forces the highlight to be redone even when the keyword is the same.
     */
    fun setKeyword(keyword: String, last: Boolean) {
        if (keyword != this.keyword || !last) {
            this.keyword = keyword
            val editable = text as Spannable
            // Only filled mask spans are removed; highlightKeywords creates its marks as filled,
            // while the click-through masks from the styled text are left in place.
            editable.getSpans(0, editable.length, AreMaskSpan::class.java).filter {
                it.filled
            }.forEach {
                editable.removeSpan(it)
            }
            // Highlights are written straight into the current text without setting the text
            // again.
            highlightKeywords(text as Spannable)
            // Blur is reapplied because the new keyword marks change which ranges must stay sharp.
            if (blur != null) {
                val builder = SpannableStringBuilder(text)
                applyBlur(builder, blur)
                setText(builder)
            }
        }
    }

    fun highlightKeywords(spannable: Spannable) {
        // Each start index from Util.findMatches gets a mask of keyword.length characters. For
        // example, keyword "ab" with matches at 3 and 10 and currentKeywordIndex 1 gives 3..5 in
        // the secondary color and 10..12 in the current color.
        val keyword = this.keyword.takeIf { it.isNotEmpty() }
        if (keyword != null) {
            val classes =
                Util.findMatches(spannable.toString(), 12, keyword, false)
            classes.forEachIndexed { index: Int, start: Int ->
                AreMaskSpan(
                    if (index == currentKeywordIndex) context.resolveColorAttr(R.attr.editor_key_word_current)
                    else context.resolveColorAttr(R.attr.editor_secondary_container),
                    true
                ).also {
                    spannable.setSpan(
                        it,
                        start,
                        start + keyword.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    public fun setBlur(pixels: Float?) {
        // Unchanged values do nothing. Null removes the blur and the margin on the next rebuild.
        if (blur == pixels)
            return
        this.blur = pixels
        // The blur is applied to a copy of the text, and that copy is then set as the text.
        val builder = SpannableStringBuilder(text)
        applyBlur(builder, pixels)
        text = builder
    }

    /**
     * Works on the builder in place. It removes old margin, blur and alpha spans, adds a margin
     * when blur is not null, reattaches list spans, and then blurs the gaps between sharp ranges.
     * Calling it again with the same value gives the same spans and does not add more.
     */
    fun applyBlur(builder: SpannableStringBuilder, pixels: Float?) {
        var hasMarginSpan: Boolean = false
        val length: Int = builder.length
        if (length == 0)
            return
        builder.getSpans(0, length, Any::class.java)?.toList()?.let {
            // The list of sharp ranges exists only when blur is positive; null or a value of zero
            // or less only clears old effects.
            val instances: ArrayList<IntRange>? = if (pixels != null && pixels > 0) arrayListOf() else null
            // 1. 清除掉所有带有leading margin的项
            // 2. 清除掉所有Mask filter & Alpha effect
            // 3. 提取出不参与模糊的元素范围
            it.forEach { span ->
                when {
                    // An exact class match, so subclasses of LeadingMarginSpan.Standard are kept.
                    span.javaClass == LeadingMarginSpan.Standard::class.java -> {
                        builder.removeSpan(span)
                        hasMarginSpan = true
                    }
                    // Earlier blur and alpha spans are always removed, so a null value clears them
                    // and a new value replaces them.
                    span is MaskFilterSpan || span is AlphaSpan -> builder.removeSpan(span)
                    pixels != null && pixels > 0 && (
                            span is AreMaskSpan || span is AreMulticolorUnderlineSpan
                            || span is AreFixedPointSpan) -> {
                        val start = builder.getSpanStart(span)
                        val end = builder.getSpanEnd(span)
                        if (start != -1 && end != -1)
                            // Span ends are stored as the range's last value, so later code treats
                            // last as an exclusive end.
                            instances?.add(start..end)
                    }
                }
            }
            // 4. 开启blur时添加leading margin
            if (pixels != null) {
                builder.setSpan(LeadingMarginSpan.Standard(leadingMargin), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                hasMarginSpan = true
            }
            // 4.5 刷新spans margin
            if (hasMarginSpan) {
                it.forEach { v ->
                    when (v) {
                        is ListTodoSpan -> v.updateState(builder, null, false)
                        is ListBulletSpan -> {
                            val start = builder.getSpanStart(v)
                            val end = builder.getSpanEnd(v)
                            var flag = builder.getSpanFlags(v)
                            if (start != -1 && end != -1) {
                                builder.removeSpan(v)
                                // Zero flags are replaced, so reattached spans are always set with
                                // explicit flags.
                                if (flag == 0) flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                builder.setSpan(v, start, end, flag)
                            }
                        }
                        is ListNumberSpan -> {
                            val start = builder.getSpanStart(v)
                            val end = builder.getSpanEnd(v)
                            var flag = builder.getSpanFlags(v)
                            if (start != -1 && end != -1) {
                                builder.removeSpan(v)
                                if (flag == 0) flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                builder.setSpan(v, start, end, flag)
                            }
                        }
                    }
                }
            }
            // 5. 开启blur时给未被排除的区间加上高斯模糊
            if (pixels != null && pixels > 0 && instances != null) {
                val whole = IntRange(0, length)
                // Example with length 20 and kept ranges 5..8, 7..12 and 15..17: merging gives
                // 5..12 and 15..17, and the gaps are 0..5, 12..15 and 17..20, so blur covers
                // [0,5), [12,15) and [17,20).
                val validRanges: List<IntRange> = if (instances.isNotEmpty()) {
                    // 合并重叠的区间
                    val sorted = instances.sortedBy { v -> v.first }
                    val merged = arrayListOf<IntRange>()
                    var current = sorted[0]
                    for (next in sorted.drop(1)) {
                        // Ranges that overlap or touch (next.first equal to current.last) are
                        // joined.
                        if (next.first <= current.last) {
                            current = current.first..maxOf(current.last, next.last)
                            continue
                        }
                        merged.add(current)
                        current = next
                    }
                    merged.add(current)
                    // 取合并区间之间的空隙
                    val gaps = arrayListOf<IntRange>()
                    var position = whole.first
                    for (range in merged) {
                        if (position < range.first) {
                            gaps.add(position..range.first)
                        }
                        // The next gap starts where this kept range ends.
                        position = range.last
                        if (position > whole.last) break
                    }
                    // This adds the tail gap after the last kept range, and can add a single-point
                    // range that is skipped later.
                    if (position <= whole.last) {
                        gaps.add(position..whole.last)
                    }
                    gaps
                } else {
                    // With nothing kept sharp, the whole text is blurred.
                    listOf(whole)
                }
                validRanges.forEach {
                    val start: Int = it.first.coerceIn(0, length)
                    val end: Int = it.last.coerceIn(0, length)
                    // Empty gaps, such as a sharp range that starts at 0, get no spans.
                    if (start < end) {
                        val blurMask = MaskFilterSpan(BlurMaskFilter(pixels, BlurMaskFilter.Blur.NORMAL))
                        builder.setSpan(blurMask, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Fade grows with the radius: 8 gives (24-8)/16 = 1.0, 16 gives 0.5, 24 or
                        // more gives 0, and 4 gives 1.25, clamped to 1.
                        val alpha = ((24 - pixels) / 16).coerceIn(0f, 1f)
                        val bgAlpha = AlphaSpan(alpha)
                        builder.setSpan(bgAlpha, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * 点击文本后更新触发器
     */
    fun handleSpanClick(
        start: Int,
        end: Int,
        foregroundColor: Int
    ): Boolean {
        spanClickListener?.let {
            // Bounds outside the text make subSequence throw, and the click is then reported as
            // not handled.
            val sub = try {
                text.subSequence(start, end).toString()
            } catch (e: Exception) {
                return false
            }
            if (it.onMaskClick(start, end, this, sub)) return true
        }
        // 如果当前颜色是需要排除的
        if (foregroundColor in excludeMaskColors) {
            return false
        }
        // Only entries whose bounds exactly match the clicked range toggle; if none match, the
        // method still returns true.
        clickThroughDataList.filter { it.maskStart == start && it.maskEnd == end }.forEach {
            val spannable = text as Spannable

            if (vibrateEnabled) {
                // API 29 and newer use a predefined effect from ApiCompat; older versions use a 30
                // ms one-shot at amplitude 20.
                vibrator.vibrate(
                    if (Build.VERSION.SDK_INT >= 29)
                        ApiCompat.createPredefinedVibration()
                    else
                        VibrationEffect.createOneShot(30, 20)
                )
            }
            spannable.getSpans(start, end, AreForegroundColorSpan::class.java).forEach {
                spannable.removeSpan(it)
            }
            // Hiding puts one transparent span over the range. Showing restores the recorded
            // colors, because every foreground span in the range was just removed.
            if (it.isShow) {
                spannable.setSpan(
                    AreForegroundColorSpan(Color.TRANSPARENT),
                    start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.isShow = false
            } else {
                it.foregroundColorSpanDataList.forEach { v ->
                    spannable.setSpan(
                        AreForegroundColorSpan(v.color),
                        v.start, v.end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                it.isShow = true
            }
        }
        return true
    }

    /**
     * Returns the live list itself, so callers see later changes and the list is only as current
     * as the last rebuild.
     */
    val textClickState: List<ClickThroughData> get() = clickThroughDataList

    override fun onDraw(canvas: Canvas) {
        // Rounded backgrounds are drawn before super.onDraw so the text paints over them. The
        // canvas is moved by the total padding so layout coordinates line up.
        if (text is Spanned && layout != null) {
            val dx = totalPaddingLeft.toFloat()
            val dy = totalPaddingTop.toFloat()
            val save = canvas.save()
            canvas.translate(dx, dy)
            try {
                roundedBgHelper.draw(canvas, text as Spanned, layout, this)
            } finally {
                // Restoring in finally keeps the translation from leaking into the text drawing if
                // the helper throws.
                canvas.restoreToCount(save)
            }
        }

        super.onDraw(canvas)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Super always runs first so the movement method sees every event. Its result is returned
        // only when no movement method exists; otherwise the touch counts as consumed while either
        // span list is non-empty.
        val superTouch = super.onTouchEvent(e)
        linkMovementMethod?.let { v ->
            return v.clickSpans.isNotEmpty() || v.todoSpans.isNotEmpty()
        } ?: return superTouch
    }
}
