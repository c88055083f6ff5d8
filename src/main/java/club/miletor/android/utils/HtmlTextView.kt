/*
 * Renders an HTML string into this text view. Parsing and image loading run on the IO dispatcher,
 * and the finished spannable is set back on the caller's context. Images given as URLs or drawable
 * resource names are loaded through Coil during parsing, tinted with the text color and sized from
 * the text height. Image spans are then swapped for vertically centred ones, and URL spans for
 * LinkClickableSpan when a listener is given. linkColor stays on the view so ActionClickableSpan
 * can read it while drawing.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class HtmlTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(
    context, attrs, 0
), HtmlText {

    /**
     * Read by ActionClickableSpan at draw time; null leaves the link color that ClickableSpan sets
     * on the paint.
     */
    var linkColor : Int? = null
    private var lineSpacingMultiplier: Float = 1.2f

    /**
     * Null or blank html clears the text and returns before the stored scale, linkColor or
     * movement method change. The line spacing value only scales inline images and is not applied
     * to the view's line spacing.
     */
    suspend fun setHtmlText(
        html: String?,
        lineSpacingMultiplier: Float,
        linkColor : Int?,
        linkClickListener: ((String) -> Boolean)?
    ) {
        if (html.isNullOrBlank()) {
            text = ""
            return
        }
        this.lineSpacingMultiplier = lineSpacingMultiplier
        this.linkColor = linkColor

        val currentTextColor = this.currentTextColor
        val spannable = withContext(Dispatchers.IO) {
            val imageGetter = Coil3ImageGetter(context, currentTextColor,this@HtmlTextView.lineSpacingMultiplier)
            // fromHtml calls getDrawable once per img tag and waits for each result, so every
            // image is loaded before parsing ends.
            val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, imageGetter, null)

            SpannableStringBuilder(spanned).apply {
                // 1. 图片垂直居中对齐
                val imageSpans = getSpans(0, length, ImageSpan::class.java)
                for (span in imageSpans) {
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    removeSpan(span)
                    // 使用我们自定义的垂直居中 ImageSpan
                    setSpan(VerticalCenterImageSpan(span.drawable!!), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // 2. 处理链接点击
                if (linkClickListener != null) {
                    // This only runs with a listener; otherwise the URLSpans stay and keep the
                    // platform's own click handling.
                    val urlSpans = getSpans(0, length, URLSpan::class.java)
                    for (span in urlSpans) {
                        val start = getSpanStart(span)
                        val end = getSpanEnd(span)
                        val url = span.url ?: ""
                        removeSpan(span)
                        setSpan(LinkClickableSpan(url, linkClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

        this@HtmlTextView.text = spannable

        // 3. 设置点击响应
        this@HtmlTextView.movementMethod =
            if (spannable.getSpans(0, spannable.length, ClickableSpan::class.java).isNotEmpty()) {
                // URLSpan is itself a ClickableSpan, so plain links also turn this on; text with
                // no clickable spans gets no link movement handling.
                LinkMovementMethod.getInstance()
            } else {
                null
            }

        // 4. 点击背景设为透明
        this@HtmlTextView.highlightColor = context.getColor(android.R.color.transparent)
    }

    private inner class Coil3ImageGetter(
        private val context: Context,
        @param:ColorInt private val tintColor: Int,
        private val iconScale: Float // 接收缩放参数
    ) : Html.ImageGetter {
        override fun getDrawable(source: String): Drawable? = runBlocking {
            return@runBlocking try {
                // Example: "ic_star" is looked up as a drawable in the app package, and a name
                // with no match (id 0) is passed to Coil as the raw string.
                val model  = if (source.startsWith("http")) {
                        source
                    } else {
                        context.resources.getIdentifier(source, "drawable", context.packageName).let { if (it != 0) it else source }
                    }

                val request = ImageRequest.Builder(context)
                    .data(model)
                    // 禁用硬件位图
                    .allowHardware(false)
                    .build()

                val result = SingletonImageLoader.get(context).execute(request)

                if (result is SuccessResult) {
                    // mutate() keeps the tint from reaching other drawables that share this
                    // resource's state.
                    val drawable = result.image.asDrawable(context.resources).mutate()
                    drawable.setTint(tintColor)

                    val textPaint = this@HtmlTextView.paint.fontMetricsInt
                    // ascent is negative, so this is the full font height. Example: ascent -38 and
                    // descent 10 give 48, and with scale 1.2 the image becomes 57x57. The bounds
                    // are square whatever the image's aspect ratio.
                    val textHeight = textPaint.descent - textPaint.ascent
                    val targetHeight = (textHeight * iconScale).toInt()

                    drawable.setBounds(0, 0, targetHeight, targetHeight)
                    drawable
                } else {
                    null
                }
            } catch (e: Exception) {
                // A failed load yields null for that one image instead of failing the whole parse.
                null
            }
        }
    }

    class VerticalCenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val b = drawable
            val save = canvas.save()
            try {
                // 计算中心线并减去图片高度的一半
                val fm = paint.fontMetricsInt
                // y is the baseline, so the first term is the middle of the ascent-descent box.
                // Example: y 100, ascent -38 and descent 10 give 86, so a 57 px image is drawn
                // from 57.5.
                val transY = (y + fm.descent + y + fm.ascent) / 2f - b.bounds.bottom / 2f
                canvas.translate(x, transY)
                b.draw(canvas)
            } finally {
                // Restoring in finally keeps the translation from leaking into later drawing on
                // this canvas.
                canvas.restoreToCount(save)
            }
        }
    }
}
