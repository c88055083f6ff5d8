/*
 * Applies a stored format painter to one article block by rewriting the style spans embedded in
 * its frontContent. The content is split into plain text and a span list. Each span type the
 * painter controls is then stripped and, when the painter carries that style, added back as one
 * span covering the whole text. Alignment instead gets one span per line. The list is sorted and
 * serialized back behind the text, and a missing painter or unparsable content returns the block
 * unchanged.
 */
package club.miletor.android.blocks

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.Util
import com.chinalwb.are.sortSpansOfTypes
import com.chinalwb.are.spans.AreFontSizeSpan
import com.chinalwb.are.spans.AreForegroundColorSpan
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.spans.AreMulticolorUnderlineSpan
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * index is used only to look up the painter state in the view model, not as a block position.
 */
internal class FormatArticleBlockTask(
    private val `viewModel`: BlockViewModel,
    private val `index`: Int,
    private val `block`: ArticleBlockData
) {
    fun run(): ArticleBlockData {
        // With no painter for this index there is nothing to apply, so the input block is returned
        // as is.
        val formatPainter = `viewModel`.getFormatPainter(`index`) ?: return `block`
        val data: AREditText.FormatPainterData = formatPainter.first
        // Returns the block unchanged when frontContent cannot be split into text and spans under
        // the "style" key.
        val frontContentAndRealSpans: Pair<String, List<AREditText.SpanJson>> =
            AREditText.parseStyleJson(`block`.frontContent, "style") ?: return `block`

        val frontContent: String = frontContentAndRealSpans.first
        // Copied into a mutable list so spans can be removed and appended below.
        val realSpans: ArrayList<AREditText.SpanJson> = ArrayList(frontContentAndRealSpans.second)
        /*新的spans*/
        realSpans.removeIf { (type) -> type == "Bold" }
        if (data.boldStyle != null) {
            realSpans.add(AREditText.SpanJson("Bold", 0, frontContent.length, null, ""))
        }
        realSpans.removeIf { (type) -> type == "FontSize" }
        if (!data.fontSizeStyle.isNullOrEmpty()) {
            val span: AreFontSizeSpan? = data.fontSizeStyle?.firstOrNull()
            // Only the first size span is used. If it is null, the size falls back to
            // SizeUtils.sp2px(14f).
            var fontsize: Int = span?.size ?: SizeUtils.sp2px(14f)

            // Size is stored as sp scaled by 10000 in a Long: a size that px2sp turns into 14.5 sp
            // is saved as 145000.
            realSpans.add(
                AREditText.SpanJson(
                    "FontSize",
                    0,
                    frontContent.length,
                    (SizeUtils.px2sp(fontsize.toFloat()) * 10000).toLong(),
                    ""
                )
            )
        }
        realSpans.removeIf { (type) -> type == "ForegroundColor" }
        if (!data.fontColorStyle.isNullOrEmpty()) {
            val span: AreForegroundColorSpan? = data.fontColorStyle?.firstOrNull()
            var fontColor: Int = span?.color!!
            // The color is saved as the index from Util.getFontColorIndex, not as the raw color
            // int.
            realSpans.add(AREditText.SpanJson("ForegroundColor", 0, frontContent.length, Util.getFontColorIndex(App.currentActivity, fontColor).toLong(), ""))
        }
        realSpans.removeIf { (type) -> type == "MulticolorUnderline" }
        if (!data.underLineStyle.isNullOrEmpty()) {
            val span: AreMulticolorUnderlineSpan? = data.underLineStyle?.firstOrNull()
            // The underline value packs two ints from the same first span: its styleId (0 when the
            // span is null) and the font color index of its color.
            var color1: Int = span?.styleId ?: 0
            val span1: AreMulticolorUnderlineSpan? = data.underLineStyle?.firstOrNull()
            var color2: Int = span1?.color!!

            realSpans.add(
                AREditText.SpanJson(
                    "MulticolorUnderline",
                    0,
                    frontContent.length,
                    Util.packInts(
                        color1,
                        Util.getFontColorIndex(App.currentActivity, color2)
                    ),
                    ""
                )
            )
        }
        realSpans.removeIf { (type) -> type == "Strikethrough" }
        if (data.strikeStyle != null) {
            realSpans.add(AREditText.SpanJson("Strikethrough", 0, frontContent.length, null, ""))
        }
        realSpans.removeIf { (type) -> type == "Italic" }
        if (data.italicStyle != null) {
            realSpans.add(AREditText.SpanJson("Italic", 0, frontContent.length, null, ""))
        }
        realSpans.removeIf { (type) -> type == "Mask" }
        if (!data.maskStyle.isNullOrEmpty()) {
            val span: AreMaskSpan? = data.maskStyle?.firstOrNull()
            var maskColor: Int = span?.color!!
            realSpans.add(AREditText.SpanJson("Mask", 0, frontContent.length, Util.getMaskColorIndex(App.currentActivity, maskColor).toLong(), ""))
        }
        realSpans.removeIf { (type) -> type == "AreSubscript" }
        if (data.subscriptStyle != null) {
            realSpans.add(AREditText.SpanJson("AreSubscript", 0, frontContent.length, null, ""))
        }
        realSpans.removeIf { (type) -> type == "AreSuperscript" }
        if (data.superscriptStyle != null) {
            realSpans.add(AREditText.SpanJson("AreSuperscript", 0, frontContent.length, null, ""))
        }
        realSpans.removeIf { (type) -> type == "AlignmentCenter" }
        realSpans.removeIf { (type) -> type == "AlignmentRight" }
        // Centered wins when the painter has both alignments; with neither, no alignment span is
        // added.
        val alignmentKey = when {
            data.alignmentCenteredStyle != null -> "AlignmentCenter"
            data.alignmentRightStyle != null -> "AlignmentRight"
            else -> null
        }

        // one alignment span per line, split at the line breaks
        alignmentKey?.also { key ->
            var aligmentStart = 0
            Util.findMatches(frontContent, 12, "\n", false).forEach {
                // Each returned position ends a span, and the next span starts one past it: for
                // "ab\ncd" with a match at 2, the spans are [0,2] and [3,5].
                realSpans.add(AREditText.SpanJson(key, aligmentStart, it.toInt(), null, ""))
                aligmentStart = it.toInt() + 1
            }
            // Covers the text after the last break; text that ends in a break gets no empty
            // trailing span.
            if (aligmentStart < frontContent.length) {
                realSpans.add(AREditText.SpanJson(key, aligmentStart, frontContent.length, null, ""))
            }
        }

        sortSpansOfTypes(realSpans, setOf("Todo", "Bullet", "ListNu"))
        // Rebuilds frontContent as the plain text, "<--style-->", the JSON span array and "<-->",
        // the same marker layout that new article blocks use with an empty [] array.
        return `block`.copy(
            frontContent = frontContent + "<--style-->" + Json.encodeToString(realSpans) + "<-->"
        )
    }
}
