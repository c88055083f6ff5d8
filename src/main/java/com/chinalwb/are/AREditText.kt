/*
 * A rich text EditText that keeps its styling as Android spans and converts it to and from a text
 * format: the plain text, then "<--flag-->", a JSON list of SpanJson entries, then "<-->".
 * buildStyledText parses that format into spans and setFormattedText puts the result into the
 * editor, while getStyleString and getStyleSpanJson walk the editor's spans to write it, the
 * latter with offsets relative to a selection. Fixed points live both as AreFixedPointSpan spans
 * and as (para, text) pairs in fixedPoints; buildStyledText fills that list when given an editor,
 * so setFormattedText clears it first and then recomputes maxFixedPointId. FormatPainterData
 * captures the styles present in a selection and has its own compact JSON serializer. Undo pops an
 * EditHistory and re-applies its textStyle string through setFormattedText, and onDraw paints
 * rounded backgrounds under the text before the normal drawing.
 */
package com.chinalwb.are

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.helper.UndoRedoHelper
import com.chinalwb.are.mask_and_underline_style.TextRoundedBgAttributeReader
import com.chinalwb.are.mask_and_underline_style.TextRoundedBgHelper
import com.chinalwb.are.spans.AreBoldSpan
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.spans.AreFontSizeSpan
import com.chinalwb.are.spans.AreForegroundColorSpan
import com.chinalwb.are.spans.AreItalicSpan
import com.chinalwb.are.spans.AreMaskSpan
import com.chinalwb.are.spans.AreMulticolorUnderlineSpan
import com.chinalwb.are.spans.AreSubscriptSpan
import com.chinalwb.are.spans.AreSuperscriptSpan
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemFontSize
import com.chinalwb.are.styles.toolitems.AREToolItemListTodo
import com.chinalwb.are.styles.toolitems.IARE_ToolItem
import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import unnamed.PlainTextPasteListener
import unnamed.TextUtils2
import unnamed.TodoCheckTouchListener
import unnamed.getSpansOfType

/**
 * Passes 0 as defStyleAttr to AppCompatEditText. The same attrs are read again in init by
 * TextRoundedBgAttributeReader to configure the rounded background painter.
 */
class AREditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, 0) {
    /**
     * Built once in init from the XML attributes and used only by onDraw to paint backgrounds
     * beneath the text.
     */
    private val roundedBgHelper: TextRoundedBgHelper
    /**
     * Set by setToolbar and cleared by detachToolbar; while it is null, selection changes reach no
     * tool items.
     */
    private var toolbar: IARE_Toolbar? = null
    /**
     * Assigned the view's ViewTreeObserver in onAttachedToWindow, so it stays null until the view
     * is first attached to a window.
     */
    var mObserver: ViewTreeObserver? = null
    var handleContentUpdate: ((String)->Unit)? = null
    @Serializable
    data class SpanJson(var spanName: String, var start: Int, var end: Int, var para: Long?, var fixedPointData: String = "")

    /**
     * A snapshot of the styles found in a selection, used to carry formatting from one place to
     * another. Flag-like styles hold a fresh span when present and null when absent; size, color,
     * underline and mask hold lists of spans, although the serializer keeps only the first of
     * each. The whole object is serialized as one JSON string through FormatPainterSerializer, not
     * field by field.
     */
    @Serializable(with = FormatPainterData.FormatPainterSerializer::class)
    data class FormatPainterData(
        val boldStyle: AreBoldSpan? = null,
        val fontSizeStyle: List<AreFontSizeSpan>? = null,
        val fontColorStyle: List<AreForegroundColorSpan>? = null,
        val underLineStyle: List<AreMulticolorUnderlineSpan>? = null,
        val strikeStyle: StrikethroughSpan? = null,
        val italicStyle: AreItalicSpan? = null,
        val maskStyle: List<AreMaskSpan>? = null,
        val subscriptStyle: AreSubscriptSpan? = null,
        val superscriptStyle: AreSuperscriptSpan? = null,
        val alignmentCenteredStyle: AlignmentSpan.Standard? = null,
        val alignmentRightStyle: AlignmentSpan.Standard? = null
    ) {
        /**
         * Converts every stored color to its index through Util.getFontColorIndex, or
         * Util.getMaskColorIndex for masks, so the data no longer depends on theme colors;
         * withThemeColors performs the reverse step. Bold, size, strike, italic and script styles
         * pass through unchanged, and the alignment fields are kept by copy because they are not
         * named in the call.
         */
        fun withResolvedColors(activity: Activity): FormatPainterData {
            val bold = boldStyle
            val fontSize = fontSizeStyle
            // A null list stays null and an empty list maps to an empty list; only existing spans
            // are rebuilt.
            val fontColor = fontColorStyle?.map {
                AreForegroundColorSpan(Util.getFontColorIndex(activity, it.color))
            }
            val underline = underLineStyle?.map {
                // The underline styleId is copied as it is; only its color goes through the index
                // lookup.
                AreMulticolorUnderlineSpan(it.styleId, Util.getFontColorIndex(activity, it.color))
            }
            val strike = strikeStyle
            val italic = italicStyle
            val mask = maskStyle?.map {
                AreMaskSpan(Util.getMaskColorIndex(activity, it.color))
            }
            val subscript = subscriptStyle
            val superscript = superscriptStyle
            return copy(
                boldStyle = bold,
                fontSizeStyle = fontSize,
                fontColorStyle = fontColor,
                underLineStyle = underline,
                strikeStyle = strike,
                italicStyle = italic,
                maskStyle = mask,
                subscriptStyle = subscript,
                superscriptStyle = superscript
            )
        }

        /**
         * Turns stored color indices back into the activity's colors through Util.getFontColor and
         * Util.getMaskColor. It expects color fields that already hold indices, as
         * withResolvedColors produces; size, flag and alignment fields are carried over unchanged.
         */
        fun withThemeColors(activity: Activity): FormatPainterData {
            val bold = boldStyle
            val fontSize = fontSizeStyle
            val fontColor = fontColorStyle?.map {
                AreForegroundColorSpan(Util.getFontColor(activity, it.color))
            }
            val underline = underLineStyle?.map {
                AreMulticolorUnderlineSpan(it.styleId, Util.getFontColor(activity, it.color))
            }
            val strike = strikeStyle
            val italic = italicStyle
            val mask = maskStyle?.map {
                AreMaskSpan(Util.getMaskColor(activity, it.color))
            }
            val subscript = subscriptStyle
            val superscript = superscriptStyle
            return copy(
                boldStyle = bold,
                fontSizeStyle = fontSize,
                fontColorStyle = fontColor,
                underLineStyle = underline,
                strikeStyle = strike,
                italicStyle = italic,
                maskStyle = mask,
                subscriptStyle = subscript,
                superscriptStyle = superscript
            )
        }

        // FormatPainter的JSON序列化程序
        object FormatPainterSerializer : KSerializer<FormatPainterData> {
            /**
             * Declared as a primitive string, so the whole object is written as one JSON string
             * whose content is itself a JSON list of (name, value) pairs. With bold and a 42 px
             * font size the inner text is
             * [{"first":"boldSpan","second":1},{"first":"fontSizeSpan","second":42}].
             */
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("FormatPainterData", PrimitiveKind.STRING)

            /**
             * Flag styles are written with value 1 and only when their field is non-null; list
             * styles write the value of their first span only and nothing when the list is null or
             * empty. The names written here must match the names deserialize looks for, or the
             * style is dropped on reading without any error.
             */
            override fun serialize(encoder: Encoder, value: FormatPainterData) {
                // 将FormatPainterData转化为Pair<String,Long>类型的ArrayList
                val resultList = mutableListOf<Pair<String, Long>>()

                // 处理boldSpan
                if (value.boldStyle != null) {
                    resultList.add(Pair("boldSpan", 1L))
                }

                // 处理fontSizeSpan - 只获取第一个元素的size
                value.fontSizeStyle?.firstOrNull()?.let { span ->
                    resultList.add(Pair("fontSizeSpan", span.getSize().toLong()))
                }


                // 处理fontColorSpan - 只获取第一个元素的颜色值
                value.fontColorStyle?.firstOrNull()?.let { span ->
                    resultList.add(Pair("fontColorSpan", span.color.toLong()))
                }

                // 处理underLineSpan - 只获取第一个元素的编码值
                value.underLineStyle?.firstOrNull()?.let { span ->
                    resultList.add(Pair("underLineSpan", span.encode()))
                }
                if(value.strikeStyle!=null){
                    resultList.add(Pair("strikeSpan",1L))
                }
                if(value.italicStyle!=null){
                    resultList.add(Pair("italicSpan",1L))
                }
                // 处理maskSpan - 只获取第一个元素的颜色值
                value.maskStyle?.firstOrNull()?.let { span ->
                    resultList.add(Pair("maskSpan", span.color.toLong()))
                }
                if(value.subscriptStyle!=null){
                    resultList.add(Pair("subscriptSpan",1L))
                }
                if(value.superscriptStyle!=null){
                    resultList.add(Pair("superscriptSpan",1L))
                }
                // Both alignment entries are written when both fields are set; deserialize
                // restores each of them independently.
                if(value.alignmentCenteredStyle!=null){
                    resultList.add(Pair("alignmentCenteredSpan",1L))
                }
                if(value.alignmentRightStyle!=null){
                    resultList.add(Pair("alignmentRightSpan",1L))
                }


                // 使用Json.encodeToString序列化
                val listSerializer = ListSerializer(PairSerializer(String.serializer(), Long.serializer()))
                // The pair list is encoded to text first and then written as a single string,
                // which matches the primitive STRING descriptor above.
                val jsonString = Json.encodeToString(listSerializer, resultList)
                encoder.encodeString(jsonString)
            }

            /**
             * Reads the string, decodes the pair list and rebuilds each field by name. Flag styles
             * need a value of exactly 1, so a bold entry with value 0 yields null. Size, color,
             * underline and mask take the first matching entry and wrap it in a one-element list.
             * Unknown names are ignored, and the order of entries does not matter.
             */
            override fun deserialize(decoder: Decoder): FormatPainterData {
                // 显式指定序列化器，确保类型安全
                val listSerializer = ListSerializer(PairSerializer(String.serializer(), Long.serializer()))
                // Any failure, whether in the decoder or from malformed JSON, yields an empty
                // list, so every field of the result is null instead of an exception reaching the
                // caller.
                val resultList: List<Pair<String, Long>> = try {
                    // 从解码器获取JSON字符串并反序列化
                    val jsonString = decoder.decodeString()
                    Json.decodeFromString(listSerializer, jsonString)
                } catch (e: Exception) {
                    // 当解析失败时返回空列表，避免抛出异常
                    emptyList()
                }


                // 从ArrayList<Pair<String,Long>>中提取各个item构造FormatPainterData对象
                // boldSpan 的判断 - 当列表中存在元素Pair("boldSpan",1)时取值为AreBoldSpan
                val boldSpan = if (resultList.any { it.first == "boldSpan" && it.second == 1L}) {
                    AreBoldSpan()
                } else {
                    null
                }
                val fontSizeSpans = resultList
                    .firstOrNull { it.first == "fontSizeSpan" }
                    ?.let { listOf(AreFontSizeSpan(it.second.toInt())) }

                // The stored value is passed straight to AreForegroundColorSpan, with no index
                // conversion at this step.
                val fontColorSpans = resultList
                    .firstOrNull { it.first == "fontColorSpan" }
                    ?.let { listOf(AreForegroundColorSpan(it.second.toInt())) }

                // The high 32 bits are the style id and the low 32 bits the color. Example: a
                // value of (3 shl 32) or 5 gives styleId 3 and color 5. Masking with 0xFFFFFFFF
                // before toInt keeps exactly the low 32 bits, which toInt then reads back as a
                // signed Int.
                val underlineSpans = resultList
                    .firstOrNull { it.first == "underLineSpan" }
                    ?.let {
                        val id = (it.second shr 32).toInt()      // 高32位是 styleId
                        val colorIndex = (it.second and 0xFFFFFFFF).toInt() // 低32位是颜色
                        listOf(AreMulticolorUnderlineSpan(id,colorIndex))
                    }

                // strikeSpan 的判断 - 当列表中存在元素Pair("strikeSpan",1)时取值为new StrikethroughSpan()
                val strikeSpan = if (resultList.any { it.first == "strikeSpan" && it.second == 1L }) {
                    StrikethroughSpan()
                } else {
                    null
                }

                // italicSpan 的判断 - 当列表中存在元素Pair("italicSpan",1)时取值为AreItalicSpan()
                val italicSpan = if (resultList.any { it.first == "italicSpan" && it.second == 1L }) {
                    AreItalicSpan()
                } else {
                    null
                }

                val maskSpans = resultList
                    .firstOrNull { it.first == "maskSpan" }
                    ?.let { listOf(AreMaskSpan(it.second.toInt())) }

                // subscriptSpan 的判断 - 当列表中存在元素Pair("subscriptSpan",1)时取值为AreSubscriptSpan()
                val subscriptSpan = if (resultList.any { it.first == "subscriptSpan" && it.second == 1L }) {
                    AreSubscriptSpan()
                } else {
                    null
                }

                // superscriptSpan 的判断 - 当列表中存在元素Pair("superscriptSpan",1)时取值为AreSuperscriptSpan()
                val superscriptSpan = if (resultList.any { it.first == "superscriptSpan" && it.second == 1L }) {
                    AreSuperscriptSpan()
                } else {
                    null
                }

                val alignmentCenteredStyle = if (resultList.any { it.first == "alignmentCenteredSpan" && it.second == 1L }) {
                    // Centered maps to ALIGN_CENTER and right maps to ALIGN_OPPOSITE, the same
                    // mapping that buildStyledText uses for AlignmentCenter and AlignmentRight.
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                } else {
                    null
                }
                val alignmentRightStyle = if (resultList.any { it.first == "alignmentRightSpan" && it.second == 1L }) {
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
                } else {
                    null
                }
                return FormatPainterData(
                    boldStyle = boldSpan,
                    fontSizeStyle = fontSizeSpans,
                    fontColorStyle = fontColorSpans,
                    underLineStyle = underlineSpans,
                    strikeStyle = strikeSpan,
                    italicStyle = italicSpan,
                    maskStyle = maskSpans,
                    subscriptStyle = subscriptSpan,
                    superscriptStyle = superscriptSpan,
                    alignmentCenteredStyle = alignmentCenteredStyle,
                    alignmentRightStyle = alignmentRightStyle
                )
            }
        }
    }
    var textWatcherEnabled = true
    /**
     * Returns the largest fixed point id held in fixedPoints, or 0 when the list is empty. toInt
     * on the Long key keeps its low 32 bits, the same bits buildStyledText reads as the fixed
     * point id, so a key of (2 shl 32) or 7 counts as id 7.
     */
    private fun computeMaxFixedPointId(): Int {
        val ids = fixedPoints.map { it.first.toInt() }
        return ids.maxOrNull()?:0
    }

    companion object{
        /**
         * Lives in the companion object, so it is one flag shared by every AREditText instance
         * rather than a per-editor value; setFormattedText lowers it while it rebuilds the text.
         */
        var isSettingStyle = true
        /**
         * Matches runs of tabs, no-break spaces and the Unicode space characters in the listed
         * ranges; an ordinary space, newlines and the zero width space U+200B are not matched.
         */
        val whitespaceRegex = "[\\t\\u00A0\\u2000-\\u200A\\u202F\\u205F\\u3000]+".toRegex()

        /**
         * 解析样式字符串
         * @param styleString 样式字符串
         * @param styleFlag 样式标记
         * @return 解析后的纯文本和样式信息，解析失败时返回null
         */
        fun parseStyleJson(styleString: String, styleFlag: String): Pair<String, List<SpanJson>>? {

            // Splits a formatted string at the first start marker and the first "<-->". Returns
            // null when either marker is missing, when the end marker does not come after the
            // start marker, or when the JSON between them fails to decode. Text after the end
            // marker is dropped. Example: "hi<--style-->[]<-->" with flag "style" gives ("hi", an
            // empty list).
            val startMarker = "<--$styleFlag-->"
            val endMarker = "<-->"

            val startIndex = styleString.indexOf(startMarker)
            val endIndex = styleString.indexOf(endMarker)

            if (startIndex == -1 || endIndex == -1 || endIndex <= startIndex) {
                return null
            }
            return try {
                val styleStartIndex = startIndex + startMarker.length
                val styleJson = styleString.substring(styleStartIndex, endIndex)

                val plainText = styleString.substring(0, startIndex)
                val styleInfo = Json.decodeFromString(ListSerializer(SpanJson.serializer()), styleJson)
                Pair(plainText, styleInfo)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds the spans for a formatted string. Without a valid marker pair it returns an empty
         * builder, without the plain text. Unlike parseStyleJson, JSON that fails to decode throws
         * here. Span names not handled below are skipped. Offsets are used as stored, so every
         * entry must lie within the plain text or setSpan throws. When an editor is given as text,
         * fixed point data goes into that editor's fixedPoints instead of into the spans.
         */
        fun buildStyledText(
            plainText: String,
            context: Context,
            withRender: Boolean = false,
            styleRatio: Float = 1f,
            text: AREditText?,
            searchStyles: List<SpanJson>? = null,
            styleFlag: String
        ): SpannableStringBuilder {
            val styledSpannable = SpannableStringBuilder()
            val styleStartMarker = "<--$styleFlag-->"
            val styleEndMarker = "<-->"
            val startIndex = plainText.indexOf(styleStartMarker)
            val endIndex = plainText.indexOf(styleEndMarker)
            if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                styledSpannable.append(plainText.substring(0, startIndex))
                val styleJson = plainText.substring(startIndex + styleStartMarker.length, endIndex)

                val styleInfo = Json.decodeFromString(ListSerializer(SpanJson.serializer()), styleJson)
                styleInfo.forEach { span ->
                    val spanType = span.spanName
                    val spanId = span.fixedPointData
                    val end = span.end
                    val spanStart = span.start
                    when (spanType) {
                        "Bold" -> styledSpannable.setSpan(
                            AreBoldSpan(),
                            spanStart,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        "FixedPoint" -> {
                            // para packs two Ints: the low 32 bits are the fixed point id and the
                            // high 32 bits a mask color index, where 0 selects
                            // R.color.maskColor14. para must be non-null or this throws. Example:
                            // (4 shl 32) or 9 gives id 9 with color index 4.
                            val spanData = span.para!!
                            val fixedPointId = (spanData and 0xFFFFFFFFL).toInt()
                            val colorIndex = (spanData shr 32).toInt()
                            val fixedPointColor = if(colorIndex != 0) Util.getMaskColor(context,colorIndex)
                            else context.getColor(R.color.maskColor14)
                            // With an editor, the span carries an empty string and the text is
                            // kept in that editor's fixedPoints; without one, the span itself
                            // carries fixedPointData.
                            val fixedString = if(text!=null)"" else spanId
                            styledSpannable.setSpan(
                                AreFixedPointSpan(fixedPointId,fixedPointColor,fixedString),
                                spanStart,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            //如果有text固定点添加到他的固定点数据中
                            if(text != null){
                                // Entries are keyed by the whole para Long, so the same id with
                                // another color index becomes a separate entry; an existing key is
                                // overwritten, never added twice.
                                val spanFixedPointData = Pair(span.para!!, spanId)
                                val index = text.fixedPoints.indexOfFirst { it.first == spanFixedPointData.first }
                                if (index == -1) {
                                    text.fixedPoints.add(spanFixedPointData)
                                } else {
                                    text.fixedPoints[index] = spanFixedPointData
                                }
                            }
                        }
                        "ListNu" -> {
                            // A missing para gives list number 1.
                            val number = span.para?.toInt() ?: 1
                            val color =  context.getColor(R.color.fontColor1)
                            styledSpannable.setSpan(
                                ListNumberSpan(number,color),
                                spanStart,
                                end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        "Todo" -> {
                            val spanData = span.para ?: 0L
                            val todoState = ListTodoSpan.TodoState.entries.getOrNull(spanData.toInt()) ?: ListTodoSpan.TodoState.UNCHECKED
                            styledSpannable.setSpan(
                                ListTodoSpan(
                                    todoState,
                                    Color.parseColor("#4CAF50"),
                                    context.getColor(R.color.fontColor15),
                                    Color.parseColor("#d35400"),
                                    Color.parseColor("#FFC107")
                                ),
                                spanStart,
                                end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        "Bullet" -> styledSpannable.setSpan(
                            ListBulletSpan(context.getColor(R.color.fontColor1)), spanStart, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        "Strikethrough" -> styledSpannable.setSpan(
                            StrikethroughSpan(),
                            spanStart,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        "Italic" -> styledSpannable.setSpan(AreItalicSpan(),spanStart,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        "FontSize" -> {
                            val spanData = span.para ?: 140000L
                            // Values above 10000 are a size scaled by 10000 and are passed through
                            // SizeUtils.sp2px. Smaller values are used as the size directly. The
                            // default 140000 gives SizeUtils.sp2px(14.0f).
                            val fontSize = if (spanData > 10000) {
                                SizeUtils.sp2px((spanData / 10000f))
                            } else {
                                // Reached for any para up to and including 10000, which is used as
                                // a pixel size as it is; a para of exactly 10000 therefore becomes
                                // 10000 px.
                                spanData.toInt()
                            }
                            // styleRatio scales the pixel size after conversion and rounds to the
                            // nearest pixel: a 42 px size with ratio 1.5 becomes 63.
                            val scaledFontSize = (fontSize * styleRatio).roundToInt()
                            styledSpannable.setSpan(AreFontSizeSpan(scaledFontSize),spanStart,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        "AreSuperscript" -> styledSpannable.setSpan(AreSuperscriptSpan(),spanStart,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        "AreSubscript" -> styledSpannable.setSpan(AreSubscriptSpan(),spanStart,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        "AlignmentCenter" -> styledSpannable.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),spanStart,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        "AlignmentRight" -> styledSpannable.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),spanStart,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        "ForegroundColor" -> {
                            // para is a font color index turned into a color through
                            // Util.getFontColor; it must be non-null or this throws.
                            val spanData = span.para!!.toInt()
                            styledSpannable.setSpan(
                                AreForegroundColorSpan(Util.getFontColor(context,spanData)),
                                spanStart,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        "Mask" ->{
                            val spanData = span.para
                            // para is a mask color index resolved through Util.getMaskColor; a
                            // null para throws at the non-null assertion.
                            val maskColor = Util.getMaskColor(context,spanData!!.toInt())
                            styledSpannable.setSpan(
                                AreMaskSpan(maskColor),
                                spanStart,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        "MulticolorUnderline" -> {
                            // Here the high half is the style id and the low half the color index,
                            // the reverse of the FixedPoint layout. Example: (2 shl 32) or 6 gives
                            // style 2 with color index 6.
                            val spanData = span.para!!
                            val underlineId = (spanData shr 32).toInt()      // 高32位是styleId
                            val colorIndex = (spanData and 0xFFFFFFFF).toInt() // 低32位是colorIndex

                            styledSpannable.setSpan(
                                AreMulticolorUnderlineSpan(
                                    underlineId,
                                    Util.getFontColor(context,colorIndex)
                                ),
                                spanStart,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // Only when rendering, each foreground color span that crosses a mask edge is cut
                // at the mask boundaries, so no color span starts inside a mask and ends outside
                // it or the other way round. Example: a color span 2..10 over a mask 5..8 becomes
                // 2..5, 5..8 and 8..10. Color spans fully inside or fully outside a mask are left
                // alone.
                if(withRender){
                    // 获取所有的Mask的span并并且得到开始和结束位置，找到颜色跨过范围的区域，如果颜色跨过范围区域例如mask是"adaf少时诵詩書所所②【42】·②"
                    // 如果得到的有forgrousColor是  "des@@42@@所所②"，"③"，在42中间那么就把颜色截取并重新设置颜色并在最后的效果是des@@42@@所所②@@42@@"
                    val maskStyleSpans = styleInfo.filter{it.spanName == "Mask"}
                    maskStyleSpans.forEach {
                        val maskStart = it.start
                        val maskEnd = it.end
                        // getSpans returns a new array of the matching spans, so removing and
                        // adding spans inside the loop does not disturb this iteration.
                        val foregroundColorSpans = styledSpannable.getSpans(maskStart, maskEnd, AreForegroundColorSpan::class.java)
                        for (span in foregroundColorSpans) {
                            val spanStart = styledSpannable.getSpanStart(span)
                            val spanEnd = styledSpannable.getSpanEnd(span)
                            // 如果span的开始位置在范围内，但结束位置超出范围
                            if (spanStart in maskStart..<maskEnd && spanEnd > maskEnd) {
                                // 移除原有的ForegroundColorSpan
                                styledSpannable.removeSpan(span)
                                // 重新设置范围内的颜色
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    spanStart, maskEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 添加到mask结束的新ForegroundColorSpan
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    maskEnd, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // 如果span的结束位置在范围内，但开始位置超出范围
                            else if (spanEnd in (maskStart + 1)..maskEnd && spanStart < maskStart) {
                                // 移除原有的ForegroundColorSpan
                                styledSpannable.removeSpan(span)
                                // 添加到mask开始前的新ForegroundColorSpan
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    spanStart, maskStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 重新设置范围内的颜色
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    maskStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // 如果span完全跨越了mask区域
                            else if (spanStart < maskStart && spanEnd > maskEnd) {
                                // 移除原有的ForegroundColorSpan
                                styledSpannable.removeSpan(span)
                                // 添加到mask开始前的新ForegroundColorSpan
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    spanStart, maskStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 重新设置范围内的颜色
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    maskStart, maskEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // 添加到mask结束后的新ForegroundColorSpan
                                styledSpannable.setSpan(
                                    AreForegroundColorSpan(span.color),
                                    maskEnd, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
                //如果是搜索文本模式，那么把遮罩加进去
                if(searchStyles != null){
                    // Search masks are added after all stored spans and are created with true as
                    // their second argument, as setSearchStyle does; each entry needs a non-null
                    // para color index. Like every span above, they are only added when the marker
                    // pair was found.
                    searchStyles.forEach {
                        val spanData = it.para
                        val maskColor = Util.getMaskColor(context,spanData!!.toInt())
                        styledSpannable.setSpan(
                            AreMaskSpan(maskColor, true),
                            it.start,
                            it.end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return styledSpannable
        }
    }

    /**
     * 设置AREditText的格式化文本内容
     * @param formattedString 格式化文本字符串，格式为"原始文本<--标记-->[{样式信息}]<-->"
     * @param styles 搜索遮罩列表，不为null时禁止编辑
     * @param flag 格式标记，默认为"style"
     */
    fun setFormattedText(
        formattedString: String,
        styles: List<SpanJson>? = null,
        flag: String = "style"
    ) {
        // isSettingStyle is lowered for the whole rebuild and raised again at the end; if
        // buildStyledText throws, it is left false. fixedPoints is cleared first because
        // buildStyledText, given this editor, adds each fixed point it reads, and maxFixedPointId
        // is then recomputed from the refilled list. A non-null styles list makes the editor read
        // only, and a null one makes it editable again.
        isSettingStyle = false
        fixedPoints.clear()

        // 构建样式文本
        val spannableString = buildStyledText(
            formattedString,
            getContext(),
            text = this,
            searchStyles = styles,
            styleFlag = flag
        )

        // 应用到EditText
        setText(spannableString)
        //更新最大的固定点Id
        maxFixedPointId = computeMaxFixedPointId()
        isFocusableInTouchMode = styles == null
        isEnabled = styles == null
        isSettingStyle = true
    }

    /**
     * 获取AREditText的格式化样式字符串
     * @param startIndex 起始索引（默认0）
     * @param endIndex 结束索引（默认文本末尾）
     * @param savedStylesIsStyle true时使用"style"标记，false时使用"fixStl"标记
     * @return 格式化后的样式字符串，格式为"原始内容<--标记-->JSON数据<-->"
     */
    fun getStyleString(
        startIndex: Int = 0,
        endIndex: Int = editableText.length,
        savedStylesIsStyle: Boolean = true
    ): String {
        // Empty text or a range outside the text returns the marker with an empty JSON list and no
        // text. Each span type is collected in its own pass, so entries are grouped by type in the
        // order below, with masks sorted by start within their group. The flag only picks the
        // marker; the JSON is built the same way for both.
        val flag = if (savedStylesIsStyle) "style" else "fixStl"
        if (editableText.isEmpty()) {
            return "<--$flag-->[]<-->"
        }

        if (startIndex < 0 || endIndex > editableText.length || endIndex < startIndex) {
            return "<--$flag-->[]<-->"
        }

        val stylesList = mutableListOf<SpanJson>()
        // 1. 处理Bold样式
        getSpansOfType(startIndex, endIndex, AreBoldSpan::class.java).forEach { span ->
            stylesList.add(
                SpanJson(
                    spanName = "Bold",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = null
                )
            )
        }

        // 处理FontSize样式
        getSpansOfType(startIndex, endIndex, AreFontSizeSpan::class.java).forEach { span ->
            val spanData = (SizeUtils.px2sp(span.getSize().toFloat())*10000).toLong()

            // para stores SizeUtils.px2sp of the size times 10000, truncated to a Long, so four
            // decimal places survive. buildStyledText divides by 10000 again when reading it.
            stylesList.add(
                SpanJson(
                    spanName = "FontSize",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = spanData,
                )
            )
        }

        // Stores the color index from Util.getFontColorIndex rather than the color itself, so
        // buildStyledText can map it back through Util.getFontColor.
        getSpansOfType(startIndex, endIndex, AreForegroundColorSpan::class.java).forEach { span ->
            val colorIndex = Util.getFontColorIndex(context,span.getForegroundColor())
            val spanData = colorIndex.toLong()
            stylesList.add(
                SpanJson(
                    spanName = "ForegroundColor",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = spanData
                )
            )
        }

        // buildStyledText reads the high 32 bits of this value as the style id and the low 32 bits
        // as the color index.
        getSpansOfType(startIndex, endIndex, AreMulticolorUnderlineSpan::class.java).forEach { span ->
            val colorIndex = Util.getFontColorIndex(context,span.color)
            val spanData = Util.packInts(span.styleId, colorIndex)
            stylesList.add(
                SpanJson(
                    spanName = "MulticolorUnderline",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = spanData
                )
            )
        }

        getSpansOfType(startIndex, endIndex, StrikethroughSpan::class.java).forEach { span ->
            stylesList.add(
                SpanJson(
                    spanName = "Strikethrough",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = null
                )
            )
        }

        getSpansOfType(startIndex, endIndex, AreItalicSpan::class.java).forEach { span ->
            stylesList.add(
                SpanJson(
                    spanName = "Italic",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = null
                )
            )
        }

        /**
         * 仅保存普通的MaskSpan信息
         */
        val maskInfo = mutableListOf<SpanJson>()
        //获取范围内的Mask数据并过滤
        val maskSpans = getSpansOfType(startIndex, endIndex, AreMaskSpan::class.java)
            .filter{ !(it as AreMaskSpan).isSearch }
        // Masks with isSearch set are skipped earlier, so they are never written to the stored
        // string.
        maskSpans.forEach {
            val colorIndex = Util.getMaskColorIndex(context,(it as AreMaskSpan).color)
            val spanData = colorIndex.toLong()

            maskInfo.add(
                SpanJson(
                    spanName = "Mask",
                    start = editableText.getSpanStart(it),
                    end = editableText.getSpanEnd(it),
                    para = spanData
                )
            )
        }
        // 过滤掉Mask样式在换行符位置的数据
        val filteredMaskInfo = maskInfo.filter {
            // 检查Mask的起始位置是否在换行符位置
            val start = it.start
            val end = it.end

            // 如果Mask的范围只有一个字符且该字符是换行符，则过滤掉
            if (end - start == 1 && editableText.toString().getOrNull(start) in listOf('\n', '\r')) {
                // Example: a mask from 5 to 6 over a newline is dropped, while a mask from 5 to 7
                // is kept even if it covers a newline.
                return@filter false
            }
            return@filter true
        }
        // Masks are sorted by start before they join the list; the other groups keep the order
        // that getSpansOfType returns.
        stylesList.addAll(filteredMaskInfo.sortedBy { it.start })

        // 处理FixedPoint样式
        getSpansOfType(startIndex, endIndex, AreFixedPointSpan::class.java).forEach { span ->
            // 从固定点数据中获取文本，没有时用"[]"
            val span = span as AreFixedPointSpan
            // buildStyledText reads the fixed point id from the low 32 bits of this value and the
            // color index from the high 32 bits. A point whose text is missing from fixedPoints is
            // written with "[]" as its data.
            val colorIndex = Util.getMaskColorIndex(context,span.color)
            val spanData = Util.packInts(colorIndex,span.id)
            val fixedPointData = getFixedPointText(span.id) ?: "[]"

            stylesList.add(
                SpanJson(
                    spanName = "FixedPoint",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = spanData,
                    fixedPointData = fixedPointData
                )
            )
        }
        getSpansOfType(startIndex, endIndex, AreSubscriptSpan::class.java).forEach { span ->
            stylesList.add(
                SpanJson(
                    spanName = "AreSubscript",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = null
                )
            )
        }
        getSpansOfType(startIndex, endIndex, AreSuperscriptSpan::class.java).forEach { span ->
            stylesList.add(
                SpanJson(
                    spanName = "AreSuperscript",
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = null
                )
            )
        }
        // Any alignment other than ALIGN_OPPOSITE, ALIGN_NORMAL included, is saved as
        // AlignmentCenter and reloads as ALIGN_CENTER.
        getSpansOfType(startIndex, endIndex, AlignmentSpan.Standard::class.java).forEach { span ->
            val align = if(span.alignment==Layout.Alignment.ALIGN_OPPOSITE) {
                "AlignmentRight"
            }
            else{
                "AlignmentCenter"
            }
            stylesList.add(
                SpanJson(
                    spanName = align,
                    start = editableText.getSpanStart(span),
                    end = editableText.getSpanEnd(span),
                    para = null
                )
            )
        }
        getSpansOfType(startIndex, endIndex, ListTodoSpan::class.java).forEach {
            val todoState = it as ListTodoSpan
            val spanData = todoState.state.ordinal.toLong()
            stylesList.add(
                SpanJson(
                    spanName = "Todo",
                    start = editableText.getSpanStart(it),
                    end = editableText.getSpanEnd(it),
                    para = spanData
                )
            )
        }
        getSpansOfType(startIndex, endIndex, ListBulletSpan::class.java).forEach {
            stylesList.add(
                SpanJson(
                    spanName = "Bullet",
                    start = editableText.getSpanStart(it),
                    end = editableText.getSpanEnd(it),
                    para = null
                )
            )
        }

        getSpansOfType(startIndex, endIndex, ListNumberSpan::class.java).forEach {
            val listNumber = it as ListNumberSpan
            // The list number is stored so that buildStyledText can restore it; it falls back to 1
            // only when para is missing.
            val spanData = listNumber.number.toLong()

            stylesList.add(
                SpanJson(
                    spanName = "ListNu",
                    start = editableText.getSpanStart(it),
                    end = editableText.getSpanEnd(it),
                    para = spanData
                )
            )
        }

        //过滤空的，如果整个范围都被选中了，那么取消索引偏移
        var filteredStyles: List<SpanJson>? = stylesList.filter { it.start!=it.end}
        // With the full text selected (startIndex 0 and endIndex at the end), empty spans are
        // dropped and offsets need no shift. Any narrower range keeps empty spans and goes through
        // the offset mapping below.
        if(startIndex!=0 || endIndex != editableText.length){
            filteredStyles = null
        }
        //不是全选时，把所有样式的索引换算为相对选区的偏移
        if(filteredStyles == null){
            // Offsets are shifted by startIndex and clamped to the range. With range 5..12, a span
            // 3..8 becomes 0..3 and a span 10..20 becomes 5..7.
            filteredStyles = stylesList.map { span ->
                val offsetStart = if (span.start < startIndex) 0 else span.start-startIndex
                val offsetEnd = if (span.end > endIndex) endIndex - startIndex else span.end-startIndex
                SpanJson(
                    spanName = span.spanName,
                    start = offsetStart,
                    end = offsetEnd,
                    para = span.para,
                    fixedPointData = span.fixedPointData
                )
            }
        }
        val text = editableText.toString().substring(startIndex,endIndex)
        // 5. 将样式列表序列化为JSON
        val json = Json.encodeToString(ListSerializer(SpanJson.serializer()), filteredStyles)
        // 6. 拼接纯文本和样式信息，使用标记分隔
        return "${text}<--${flag}-->${json}<-->"
    }

    /**
     * Border style for fixed point spans, exposed as a Java field and also through
     * getFixedPointStyle and setFixedPointStyle.
     */
    @JvmField
    var fixedPointStyle = AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE
    /**
     * setFormattedText sets it to the largest id in fixedPoints after each load, and to 0 when
     * there is none.
     */
    @JvmField
    var maxFixedPointId = 0//0已经占用
    /**
     * pushHistory trims the oldest entries only while the size is above this value and then adds
     * one, so the history holds at most nine entries.
     */
    private val maxHistorySize = 8

    /**
     * Resolved from the view's context on first use and cached after that.
     */
    val mVibrator: Vibrator by lazy { context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    /**
     * Filled by setToolbar with the style of each tool item in toolbar order, and cleared by
     * detachToolbar.
     */
    private val toolStyles = arrayListOf<IARE_Style>()
    private var undoRedo: UndoRedoHelper? = null
    /**
     * When false, pushHistory ignores new entries; undo still replays entries already recorded.
     */
    private var undoEnabled = true// 是否启用撤销功能
    private val undoHistory = arrayListOf<EditHistory>()// 撤消历史记录，仅保存样式历史记录
    /**
     * Pairs of the FixedPoint para Long (id in the low 32 bits, color index in the high 32 bits)
     * and the text stored for that point. Lookups by id compare only the low 32 bits.
     */
    private var fixedPoints = arrayListOf<Pair<Long, String>>()// 固定点

    init {
        Util.getDpi(context)

        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        }
        // 初始化撤消/恢复助手
        undoRedo = UndoRedoHelper(this).apply { attach() }

        isFocusableInTouchMode = true

        letterSpacing = 0.03f//设置字间距
        setLineSpacing(0f, 1.5f)//设置行间距
        setPadding(0, SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f))

        includeFontPadding = false

        inputType = (InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        imeOptions = EditorInfo.IME_ACTION_DONE

        ViewCompat.setOnReceiveContentListener(this, arrayOf("text/*"), PlainTextPasteListener())


        this.addTextChangedListener(
            SetupTextWatcher(this)
        )

        // Every Editable this view creates comes from ExEditableFactory, which is given a
        // SelectionSpanWatcher.
        setEditableFactory(ExEditableFactory(arrayListOf(
            SelectionSpanWatcher()
        )))
        // Reads padding and drawable values from the same attrs that were given to the
        // constructor.
        val attributeReader = TextRoundedBgAttributeReader(context,attrs, true)
        // 创建绘制帮助类实例
        roundedBgHelper = TextRoundedBgHelper(
            attributeReader.horizontalPadding,
            attributeReader.verticalPadding,
            attributeReader.backgroundDrawable,
            attributeReader.strokeDrawable,
            attributeReader.fillDrawable,
            attributeReader.highlightDrawable,
            attributeReader.cornerDrawable,
            attributeReader.borderDrawable
        )
    }
    /**
     * 设置Todo监听器
     */
    private fun setupTodoListenerIfNeeded(toolItem: IARE_ToolItem) {
        // Only to-do items need a touch listener; every other item is left as it is.
        if (toolItem !is AREToolItemListTodo) {
            return
        }
        val style = toolItem.getStyle() as? AREStyleListTodo ?:return
        // The reference gives the listener a mutable flag it can share.
        val justCheckIt = Ref.BooleanRef()
        // The listener hit-tests the to-do boxes in the text of the style's editor.
        style.getEditText().setOnTouchListener(TodoCheckTouchListener(justCheckIt, style))
    }

    // 撤消/恢复辅助方法
    fun pushHistory(history: EditHistory){
        // A history equal to the last entry is not pushed again, so repeated saves of the same
        // state add a single entry. Nothing is recorded while undoEnabled is false.
        if (undoHistory.lastOrNull() != history && undoEnabled) {
            // 限制历史记录大小
            while (undoHistory.size > maxHistorySize) {
                undoHistory.removeAt(0)
            }
            undoHistory.add(history)
        }
    }
    /**
     * Drops every saved state, after which undo returns false until pushHistory adds another
     * entry.
     */
    fun clearHistory(){
        undoHistory.clear()
    }

    /**
     * 获取指定ID的固定点文本
     * @param id 固定点ID
     * @return 对应的固定点文本，若不存在则返回null
     */
    fun getFixedPointText(id: Int): String? {
        // Matches the low 32 bits of each stored key against id and returns the text of the first
        // match, or null when none matches; getStyleString and getStyleSpanJson then write "[]".
        return fixedPoints.firstOrNull { it.first.toInt() == id }?.second
    }

    /**
     * 获取样式字符串对象列表
     * @param startIndex 开始索引
     * @param endIndex 结束索引
     * @param handleFixedPointText 处理不完全在选区内的固定点文本
     * @return Pair<String, List<SpanJson>>
     * - 若文本为空或索引非法：返回 Pair("", emptyList())
     * - 若无任何样式：返回 Pair(选中文本子串, emptyList())
     * - 正常情况：返回 Pair(选中文本子串, 样式对象列表)（已转换索引）
     */
    suspend fun getStyleSpanJson(
        startIndex:Int,
        endIndex:Int,
        handleFixedPointText:(suspend(String) -> String)
    ):Pair<String,List<SpanJson>>{
        // Collects every span overlapping the range in one pass and turns each into a SpanJson
        // with offsets relative to startIndex and clamped to the selection. It is suspend because
        // handleFixedPointText is called for fixed points that stick out of the selection. When
        // the first line of the selection carries a paragraph style, the text gets a leading zero
        // width space so that the paragraph span can start at 0.
        val totalLength = editableText.length
        val stylesJsonWithOffset = mutableListOf<SpanJson>()

        if (totalLength == 0 || startIndex < 0 || endIndex > totalLength || startIndex > endIndex) {
            return Pair("", emptyList())
        }
        val selectedText = getEditableText().subSequence(startIndex, endIndex).toString()

        // 3. 查询选中范围内的所有样式Span
        val allStyleSpans = getSpansOfType(startIndex, endIndex, Any::class.java)
        if (allStyleSpans.isEmpty()) {
            return Pair(selectedText, emptyList())
        }

        // 4. 预计算核心参数（避免循环内重复计算）
        val selectedLength = endIndex - startIndex // 选中文本长度
        // Example: for a selection of "ab", a newline and "cd" this is 2; without any newline it
        // is the full selection length, so every span start counts as being on the first line.
        val firstLineBreakIndex = selectedText.indexOf('\n').let { if (it == -1) selectedLength else it } // 首行换行符索引（相对于选中文本）
        var hasListStyleInFirstLine = false // 首行是否有列表/段落样式
        val maskStylesJson = mutableListOf<SpanJson>()

        // 5. 遍历所有样式Span，转换为相对选区的SpanJson
        val listStyleSpans = ArrayList<Pair<ListNumberSpan, Int>>(8)
        // Any::class.java matches spans of every type; types not handled in the when below produce
        // no entry.
        for (span in allStyleSpans) {
            val spanStart = getEditableText().getSpanStart(span)
            val spanEnd = getEditableText().getSpanEnd(span)
            if (spanStart == spanEnd) {
                continue
            }
            // Example: for selection 10..20, a span 5..15 gives relative -5..5, clamped to 0..5. A
            // span ending exactly at startIndex clamps to 0..0 and is skipped by the check below.
            val relStart = spanStart - startIndex
            val relEnd = spanEnd - startIndex
            val clampedRelStart = relStart.coerceIn(0, selectedLength)
            val clampedRelEnd = relEnd.coerceIn(0, selectedLength)
            if (clampedRelStart >= clampedRelEnd) {
                continue
            }

            when (span) {
                is ListNumberSpan -> {
                    // Numbered list spans are held back with their absolute start and added after
                    // the loop, sorted by that position.
                    listStyleSpans.add(Pair(span,spanStart))
                    if (clampedRelStart < firstLineBreakIndex) {
                        hasListStyleInFirstLine = true
                    }
                }
                is AreFontSizeSpan -> {
                    // Same FontSize encoding as getStyleString: SizeUtils.px2sp of the size times
                    // 10000, truncated to a Long.
                    stylesJsonWithOffset.add(SpanJson(
                        spanName = "FontSize",
                        start = clampedRelStart,
                        end = clampedRelEnd,
                        para = (SizeUtils.px2sp(span.size.toFloat())*10000).toLong(),
                    ))
                }
                is AreForegroundColorSpan -> {
                    val colorIndex = Util.getFontColorIndex(context,span.foregroundColor)
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "ForegroundColor",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = colorIndex.toLong()
                        )
                    )
                }
                is AreMulticolorUnderlineSpan -> {
                    val colorIndex = Util.getFontColorIndex(context,span.color)
                    val spanData = Util.packInts(span.styleId, colorIndex)
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "MulticolorUnderline",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = spanData
                        )
                    )
                }
                is AreBoldSpan -> {
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "Bold",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is StrikethroughSpan -> {
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "Strikethrough",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is AreItalicSpan -> {
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "Italic",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is AreMaskSpan -> {
                    // Search masks are left out; saved masks are held back so that masks covering
                    // a single newline can be dropped after the loop.
                    if(!span.isSearch){
                        val colorIndex = Util.getMaskColorIndex(context,span.color).toLong()
                        maskStylesJson.add(
                            SpanJson(
                                spanName = "Mask",
                                start = clampedRelStart,
                                end = clampedRelEnd,
                                para = colorIndex
                            )
                        )
                    }
                }
                is AreFixedPointSpan -> {
                    // Only a fixed point lying fully inside the selection keeps its stored text;
                    // one cut by either edge has its text passed through handleFixedPointText
                    // first. Missing text becomes "[]" before that call.
                    val insideSelection = spanStart >= startIndex && spanEnd <= endIndex

                    val rawFixStl = getFixedPointText(span.id) ?: "[]"
                    val fixedStl = if(insideSelection){
                        rawFixStl
                    }else{
                        handleFixedPointText(rawFixStl)
                    }
                    val colorIndex = Util.getMaskColorIndex(context,span.color)
                    // Packed the same way as in getStyleString, so buildStyledText reads the id
                    // from the low 32 bits.
                    val spanData = Util.packInts(colorIndex,span.id)
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "FixedPoint",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = spanData,
                            fixedPointData = fixedStl
                        )
                    )
                }
                is AreSubscriptSpan -> {
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "AreSubscript",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is AreSuperscriptSpan -> {
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "AreSuperscript",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is ListTodoSpan -> {
                    if (clampedRelStart < firstLineBreakIndex) {
                        hasListStyleInFirstLine = true
                    }
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "Todo",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is ListBulletSpan -> {
                    if (clampedRelStart < firstLineBreakIndex) {
                        hasListStyleInFirstLine = true
                    }
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = "Bullet",
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
                is AlignmentSpan.Standard -> {
                    // Alignment counts as a paragraph style for the first-line check, just like
                    // the list spans.
                    if (clampedRelStart < firstLineBreakIndex) {
                        hasListStyleInFirstLine = true
                    }
                    val align = if(span.alignment== Layout.Alignment.ALIGN_OPPOSITE) {
                        "AlignmentRight"
                    }
                    else{
                        "AlignmentCenter"
                    }
                    stylesJsonWithOffset.add(
                        SpanJson(
                            spanName = align,
                            start = clampedRelStart,
                            end = clampedRelEnd,
                            para = null
                        )
                    )
                }
            }
        }
        // Numbered spans are appended in order of their start in the editor; their para is null,
        // which buildStyledText reads as list number 1.
        if(listStyleSpans.isNotEmpty()){
            if(listStyleSpans.size>1)
                listStyleSpans.sortBy { it.second }
            for(style in listStyleSpans){
                val spanStart = getEditableText().getSpanStart(style.first)
                val spanEnd = getEditableText().getSpanEnd(style.first)
                val relStart = spanStart - startIndex
                val relEnd = spanEnd - startIndex
                val clampedRelStart = relStart.coerceIn(0, selectedLength)
                val clampedRelEnd = relEnd.coerceIn(0, selectedLength)
                stylesJsonWithOffset.add(
                    SpanJson(
                        spanName = "ListNu",
                        start = clampedRelStart,
                        end = clampedRelEnd ,
                        para = null
                    )
                )
            }
        }
        // 过滤掉只覆盖一个换行符的Mask样式
        for (maskJson in maskStylesJson) {
            // A saved mask of length 1 over '\n' or '\r' is dropped; its relative start is mapped
            // back to an absolute offset for the character check.
            if (maskJson.end - maskJson.start == 1) {
                val ch = getEditableText().getOrNull(maskJson.start + startIndex)
                if (ch != '\n' && ch != '\r') {
                    stylesJsonWithOffset.add(maskJson)
                }
            } else {
                stylesJsonWithOffset.add(maskJson)
            }
        }
        // All entries are then sorted by relative start; sortBy is stable, so entries with equal
        // starts keep their collection order.
        if(stylesJsonWithOffset.size>1) {
            stylesJsonWithOffset.sortBy { it.start }
        }

        // 8. 选中首行有段落样式时：在选中文本开头加一个零宽空格，所有样式右移一位，首行段落样式从0开始
        val adjustedSelectedText: String
        var adjustedStylesJson: List<SpanJson> = stylesJsonWithOffset
        // Requires a paragraph style on the first line, a non-empty first line and text that does
        // not already begin with a zero width space. Example: "ab", a newline and "cd" with ListNu
        // 0..5 and Bold 1..2 becomes a six-character text with ListNu 0..6 and Bold 2..3.
        if (hasListStyleInFirstLine && firstLineBreakIndex > 0 && selectedText.isNotEmpty() && selectedText[0] != '\u200B') {
            adjustedSelectedText = "\u200B$selectedText"
            adjustedStylesJson = stylesJsonWithOffset.map { spanJson ->
                val start = spanJson.start
                val end = spanJson.end
                val isFirstLineParagraphStyle = start < firstLineBreakIndex && when (spanJson.spanName) {
                    "ListNu", "AlignmentCenter", "AlignmentRight", "Todo", "Bullet" -> true
                    else -> false
                }
                val adjustedStart = if (isFirstLineParagraphStyle) 0 else start + 1
                SpanJson(
                    spanName = spanJson.spanName,
                    start = adjustedStart,
                    end = end + 1,
                    para = spanJson.para,
                    fixedPointData = spanJson.fixedPointData
                )
            }
        } else {
            adjustedSelectedText = selectedText
        }
        validateSpanJsons(adjustedSelectedText, adjustedStylesJson)
        return Pair(adjustedSelectedText, adjustedStylesJson)
    }
    /**
     * 获取选区内的格式刷数据
     * @param startIndex 开始索引
     * @param endIndex 结束索引
     * @return 选区内的样式数据
     */
    fun getFormatPainterData(startIndex: Int,endIndex: Int): FormatPainterData {
        // 初始化默认样式数据
        val formatPainterData = FormatPainterData()

        // 检查参数有效性
        if (editableText.isEmpty() || startIndex < 0 || endIndex > editableText.length || endIndex < startIndex) {
            // An empty editor or an invalid range gives a FormatPainterData with every field null.
            return formatPainterData
        }

        // 1. 处理Bold样式
        val boldSpans = getSpansOfType(startIndex, endIndex, AreBoldSpan::class.java)
        // Any bold span in the range is enough; a fresh AreBoldSpan is stored, not the span found.
        // Strikethrough, italic, superscript and subscript follow the same rule.
        val boldStyle = if (boldSpans.isNotEmpty()) {
            AreBoldSpan()
        } else {
            null
        }

        // 2. 处理FontSize样式
        val fontSizeSpans = getSpansOfType(startIndex, endIndex, AreFontSizeSpan::class.java)
        // Size, color, underline and mask keep the editor's own span objects in a new list; the
        // serializer later writes only the first of each.
        val fontSizeStyles = if (fontSizeSpans.isNotEmpty()) {
            fontSizeSpans.map { it }
        } else {
            null
        }

        // 3. 处理ForegroundColor样式
        val foregroundColorSpans = getSpansOfType(startIndex, endIndex, AreForegroundColorSpan::class.java)
        val fontColorStyles = if (foregroundColorSpans.isNotEmpty()) {
            foregroundColorSpans.map { it }
        } else {
            null
        }

        // 4. 处理MulticolorUnderline样式
        val multicolorUnderlineSpans = getSpansOfType(startIndex, endIndex, AreMulticolorUnderlineSpan::class.java)
        val underlineStyles = if (multicolorUnderlineSpans.isNotEmpty()) {
            multicolorUnderlineSpans.map { it }
        } else {
            null
        }

        // 5. 处理Strikethrough样式
        val strikethroughSpans = getSpansOfType(startIndex, endIndex, StrikethroughSpan::class.java)
        val strikethroughStyle = if (strikethroughSpans.isNotEmpty()) {
            StrikethroughSpan()
        } else {
            null
        }

        // 6. 处理Italic样式
        val italicSpans = getSpansOfType(startIndex, endIndex, AreItalicSpan::class.java)
        val italicStyle = if (italicSpans.isNotEmpty()) {
            AreItalicSpan()
        } else {
            null
        }

        // 7. 处理Mask样式(只保存可编辑的Mask)
        val allMaskSpans = getSpansOfType(startIndex, endIndex, AreMaskSpan::class.java)
        // Search masks are excluded, as in getStyleString and getStyleSpanJson.
        val maskSpans = allMaskSpans.filter {
            !(it as AreMaskSpan).isSearch
        }
            .map { it }

        val maskStyles = if (maskSpans.isNotEmpty()) maskSpans else null

        // 8. 处理Superscript样式
        val superscriptSpans = getSpansOfType(startIndex, endIndex, AreSuperscriptSpan::class.java)
        val superscriptStyle = if (superscriptSpans.isNotEmpty()) {
            AreSuperscriptSpan()
        } else {
            null
        }

        // 9. 处理Subscript样式
        val subscriptSpans = getSpansOfType(startIndex, endIndex, AreSubscriptSpan::class.java)
        val subscriptStyle = if (subscriptSpans.isNotEmpty()) {
            AreSubscriptSpan()
        } else {
            null
        }

        // 10. 处理Alignment样式(只保存居中和右对齐)
        var centeredStyle: AlignmentSpan.Standard? = null
        var rightStyle: AlignmentSpan.Standard? = null

        // Read straight from editableText.getSpans rather than through the private getSpansOfType
        // helper.
        val alignmentSpans = editableText.getSpans(startIndex, endIndex, AlignmentSpan.Standard::class.java)


        // Only the first alignment span found decides: ALIGN_OPPOSITE fills rightStyle, anything
        // else fills centeredStyle with that span's own alignment, so at most one of the two is
        // set.
        alignmentSpans.firstOrNull()?.let { span ->
            if (span.alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                rightStyle = AlignmentSpan.Standard(span.alignment)
            } else {
                centeredStyle = AlignmentSpan.Standard(span.alignment)
            }
        }

        // 构建返回的FormatPainterData对象
        return formatPainterData.copy(
            boldStyle = boldStyle,
            fontSizeStyle = fontSizeStyles,
            fontColorStyle = fontColorStyles,
            underLineStyle = underlineStyles,
            strikeStyle = strikethroughStyle,
            italicStyle = italicStyle,
            maskStyle = maskStyles,
            subscriptStyle = subscriptStyle,
            superscriptStyle = superscriptStyle,
            alignmentCenteredStyle = centeredStyle,
            alignmentRightStyle = rightStyle
        )
    }
    fun getFixedPointStyle(): AreFixedPointSpan.BorderStyle {
        return fixedPointStyle
    }

    fun setFixedPointStyle(style: AreFixedPointSpan.BorderStyle) {
        this.fixedPointStyle = style
    }

    /**
     * 获取已丢失的固定点内容，并只保留文本中仍存在的固定点数据
     * @return 丢失的固定点内容列表
     */
    fun getLoseFixedPointData(): List<String> {
        // Compares fixedPoints with the fixed point spans still present in the whole text. Entries
        // whose low 32 bits match no span id are returned as their text and removed; the others
        // are kept in a new list. Example: entries with ids 1, 2 and 3 and spans with ids 1 and 3
        // return the text of 2 and keep 1 and 3. With no spans left, every entry is returned and
        // the list becomes empty.
        val allFixCM = this.editableText.getSpans(
            0,
            this.editableText.length,
            AreFixedPointSpan::class.java
        )
        val fixIdList = allFixCM.map { it.id }

        val loseFixedPoints = fixedPoints.filter { fixCm ->
            fixIdList.isEmpty() || !fixIdList.any { it == fixCm.first.toInt() }
        }

        val loseFixedPointContents = loseFixedPoints.map { it.second }

        fixedPoints = ArrayList(fixedPoints.filter { fixCm ->
            fixIdList.any { it == fixCm.first.toInt() }
        })
        return loseFixedPointContents
    }
    fun undo(): Boolean {
        // The last entry is removed, so a second undo restores the state before it. Its
        // start and end must be non-null.
        val lastHistory = undoHistory.removeLastOrNull() ?: return false
        val mSelectionEnd = lastHistory.end
        // setFormattedText clears and rebuilds fixedPoints and makes the editor editable, because
        // no search styles are passed; the restored selection must fit the restored text or
        // setSelection throws.
        setFormattedText(lastHistory.textStyle!!, null, "style")
        setSelection(lastHistory.start!!, mSelectionEnd!!)
        return true
    }

    /**
     * Forwards every selection change to each tool item of the current toolbar, in the toolbar's
     * order; without a toolbar nothing happens.
     */
    fun dispatchSelectionChanged(selStart: Int, selEnd: Int) {
        val toolbar = this.toolbar
        if (toolbar != null) {
            toolbar.getToolItems().forEach { item ->
                item.onSelectionChanged(selStart, selEnd)
            }
        }
    }

    /**
     * Existing search masks are removed before the new ones are added, so repeated calls replace
     * them rather than stack them, and passing null only clears them. Each entry needs a non-null
     * para color index. As in setFormattedText, any search style makes the editor read only, and
     * null makes it editable again.
     */
    fun setSearchStyle(searchStyle: List<SpanJson>?){
        // 移除已有的搜索遮罩
        val existingSearchMasks = this.editableText.getSpans(0, this.editableText.length, AreMaskSpan::class.java)
        existingSearchMasks.forEach { span ->
            if(span.isSearch){
                this.editableText.removeSpan(span)
            }
        }
        if(searchStyle != null){
            searchStyle.forEach { style->
                val color =Util.getMaskColor(context,style.para!!.toInt())
                editableText.setSpan(
                    AreMaskSpan(
                        color,
                        true
                    ),
                    style.start, style.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


        this.isFocusableInTouchMode = if(searchStyle == null) true else false
        this.isEnabled = searchStyle == null
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.mObserver = viewTreeObserver
    }
    // 在绘制内容之前绘制圆角矩形背景
    override fun onDraw(canvas: Canvas) {
        // 检查必要条件
        if (this.text == null || this.layout == null) {
            super.onDraw(canvas)
            return
        }

        // The canvas is shifted by the total padding so the helper draws in layout coordinates,
        // and it is restored in finally even if drawing throws. Backgrounds are painted before
        // super.onDraw, so the text lands on top of them. Without text or a layout, only the
        // normal drawing runs.
        val paddingOffsetX = totalPaddingLeft.toFloat()
        val paddingOffsetY = totalPaddingTop.toFloat()

        // 保存canvas状态
        val checkPoint = canvas.save()
        canvas.translate(paddingOffsetX, paddingOffsetY)

        try {
            // 执行圆角和背景圆绘制
            val text = this.text as Editable
            val layout = this.layout
            roundedBgHelper.draw(
                canvas,
                text,
                layout,
                this
            )
        } finally {
            // 恢复Canvas状态
            canvas.restoreToCount(checkPoint)
        }
        super.onDraw(canvas)
    }

    fun getToolbar(): IARE_Toolbar? {
        return toolbar
    }

    /**
     * 设置Toolbar到EditText
     * @param toolbar 要设置的Toolbar
     */
    fun setToolbar(toolbar: IARE_Toolbar) {
        // Tool styles are rebuilt from scratch, so calling this again replaces the previous
        // toolbar's styles. The toolbar is given this editor before its items are walked, and each
        // item's style must be an IARE_Style or the cast throws.
        toolStyles.clear()
        toolbar.setEditText(this)
        this.toolbar = toolbar

        toolbar.getToolItems().forEach { item ->
            // 当编辑器为空时对字号的处理：应在设置 toolbar 时再处理
            if (editableText.isEmpty() && item is AREToolItemFontSize) {
                // Only an empty editor takes the font size item's size as its pixel text size, or
                // SizeUtils.sp2px(14F) when the item has none.
                val defaultFontSize = (item.fontSize ?: SizeUtils.sp2px(14F)).toFloat()
                setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultFontSize)
            }
            // 设置Todo监听器
            setupTodoListenerIfNeeded(item)
            toolStyles.add(item.getStyle() as IARE_Style)
        }
    }

    /**
     * Each selection move reaches the toolbar items through dispatchSelectionChanged, after the
     * base class has handled it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        dispatchSelectionChanged(selStart, selEnd)
    }

    /**
     * Returns the live list, which setToolbar and detachToolbar change in place.
     */
    fun getToolStyles(): List<IARE_Style> = toolStyles

    /** Detaches the toolbar, so its tool items no longer follow this editor's selection. */
    fun detachToolbar() {
        toolbar = null
        toolStyles.clear()
    }

    /** The editor's spans of [type] that overlap start..end. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getSpansOfType(start: Int, end: Int, type: Class<T>): Array<T> =
        TextUtils2.getSpansOfType(this, start, end, type) as Array<T>

    /**
     * Only controls whether pushHistory records new entries; the existing history is kept.
     */
    fun setUndo(undoEnabled: Boolean) {
        this.undoEnabled = undoEnabled
    }

    fun getUndoRedoHelper(): UndoRedoHelper? {
        return undoRedo
    }

    fun setUndoRedoHelper(undoRedo: UndoRedoHelper) {
        this.undoRedo = undoRedo
    }
}
