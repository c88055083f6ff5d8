package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ParagraphStyle
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan

/**
 * Renders markdown list lines as list spans and highlights search matches.
 */
object MarkdownListHighlightParser {

    // --- Highlight ---
    val COLOR_GREEN = Color.parseColor("#4CAF50")
    private val COLOR_GRAY = Color.parseColor("#888888")
    val COLOR_ORANGE = Color.parseColor("#d35400")
    val COLOR_AMBER = Color.parseColor("#FFC107")

    /**
     * This color is passed to the bullet span for '- [0]' items.
     */
    private val COLOR_BG_BULLET_L0 = Color.parseColor("#333333")
    private val COLOR_BG_BULLET_L1 = Color.parseColor("#333333")

    // --- Core Span Processors ---

    /**
     * Parses a markdown list string into a [CharSequence] with [ListBulletSpan]s, [ListNumberSpan]s or [ListTodoSpan]s.
     * Also applies the search highlight if [highlightWord] is provided.
     * Previews only the part of the markdown list that actually contains the [highlightWord].
     */
    fun applyListHighlight(
        markdown: CharSequence,
        highlightWord: String?,
        maxVisibleLength: Int = 20,
        highlightColor: Int = COLOR_AMBER,
        contextLookbackChars: Int = 30,
        todoSizePx: Int = 48,
        bulletGapWidthPx: Int = 28,
        numberGapWidthPx: Int = 28
    ): CharSequence {
        // An empty word is treated as no word. indexOfIgnoreCase returns startIndex for an empty
        // word, so the highlight loops below would never advance.
        val validWord = highlightWord?.takeIf { it.isNotEmpty() }

        val markdownLen = markdown.length

        // 不含任何列表标记字符时只做搜索高亮，无搜索词则直接返回原文
        var hasListMarker = false
        // This is a quick pre-scan, since a list line needs at least one of these characters. Text
        // without any of them skips line parsing and is returned whole, not cut to
        // maxVisibleLength.
        for (k in 0 until markdownLen) {
            val c = markdown[k]
            if (c == '-' || c in '0'..'9' || c == '[') {
                hasListMarker = true
                break
            }
        }
        if (!hasListMarker) {
            if (validWord == null) return markdown
            val highlighted = SpannableStringBuilder(markdown)
            val wordLen = validWord.length
            var matchIdx = indexOfIgnoreCase(0, validWord, markdown)
            while (matchIdx != -1) {
                highlighted.setSpan(
                    BackgroundColorSpan(highlightColor),
                    matchIdx,
                    matchIdx + wordLen,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after the match, so matches never overlap: "aa" in "aaa"
                // highlights only the first two characters.
                matchIdx = indexOfIgnoreCase(matchIdx + wordLen, validWord, markdown)
            }
            return highlighted
        }

        var startOffset = 0
        var endOffset = markdownLen

        if (validWord != null) {
            val matchIdx = indexOfIgnoreCase(0, validWord, markdown)

            if (matchIdx != -1) {
                // The window starts up to contextLookbackChars before the first match and then
                // moves back to the start of that line. For example, a match at 50 with lookback
                // 30 gives start 20; if the nearest newline at or before 20 is at 12, the start
                // becomes 13; with no newline the start becomes 0.
                startOffset = (matchIdx - contextLookbackChars).coerceAtLeast(0)
                val searchFrom = startOffset.coerceAtMost(markdown.length - 1)

                // 回退到所在行的行首
                var newlineIdx = -1
                for (i in searchFrom downTo 0) {
                    if (markdown[i] == '\n') { newlineIdx = i; break }
                }
                if (newlineIdx < startOffset) startOffset = newlineIdx + 1

                // The window is at least maxVisibleLength long, always reaches the end of the
                // match, and is clamped to the text length. For example, start 13, a 5-letter
                // match at 50 and maxVisibleLength 20 give an end of 55.
                endOffset = maxOf(startOffset + maxVisibleLength, matchIdx + validWord.length).coerceAtMost(markdown.length)
            } else {
                // With no match, the preview is the first maxVisibleLength characters.
                if (endOffset > maxVisibleLength) endOffset = maxVisibleLength
            }
        } else {
            if (endOffset > maxVisibleLength) endOffset = maxVisibleLength
        }

        val builder = SpannableStringBuilder()
        val isSpanned = markdown is Spanned
        var i = startOffset

        while (i < endOffset) {
            var lineEnd = -1
            // The line end is searched across the whole text; actualEnd then clips it to the
            // window, so the last line may be cut partway.
            for (j in i until markdown.length) {
                if (markdown[j] == '\n') {
                    lineEnd = j
                    break
                }
            }
            val actualEnd = if (lineEnd == -1 || lineEnd > endOffset) endOffset else lineEnd

            var pos = i
            // Indentation is skipped before looking for the '-' marker, and it is not copied for
            // list lines.
            while (pos < actualEnd && (markdown[pos] == ' ' || markdown[pos] == '\t')) pos++

            // 列表内容相对行首的偏移，-1 表示普通文本行
            var parsedCleanStart = -1
            // 0 为圆点列表，1 未完成，2 已完成，3 已取消，4 待定，>= 1000 为编号列表（编号 + 1000）
            var todoState = 1L

            // Only '- [..]' lines become list items. A bare '- item' has no bracket and stays
            // plain text, as does a line whose ']' falls past the window end.
            if (pos < actualEnd && markdown[pos] == '-') {
                pos++
                while (pos < actualEnd && (markdown[pos] == ' ' || markdown[pos] == '\t')) pos++

                if (pos < actualEnd && markdown[pos] == '[') {
                    pos++
                    val contentStart = pos
                    var charsValid = true
                    while (pos < actualEnd && markdown[pos] != ']' && markdown[pos] != '\n') {
                        val c = markdown[pos]
                        // Bracket content may hold only spaces, x/X, '-', '?' and digits; any
                        // other character leaves the line as plain text.
                        if (c != ' ' && c != 'x' && c != 'X' && c != '-' && c != '?' && c !in '0'..'9') { charsValid = false; break }
                        pos++
                    }

                    if (charsValid && pos < actualEnd && markdown[pos] == ']') {
                        val contentEnd = pos
                        // parsedCleanStart is relative to the line start i and points just past
                        // ']', so the content keeps any space that follows the bracket.
                        parsedCleanStart = pos + 1 - i

                        var cStart = contentStart
                        var cEnd = contentEnd - 1
                        while (cStart <= cEnd && (markdown[cStart] == ' ' || markdown[cStart] == '\t')) cStart++
                        while (cEnd >= cStart && (markdown[cEnd] == ' ' || markdown[cEnd] == '\t')) cEnd--

                        val len = cEnd - cStart + 1
                        // One trimmed character picks the state: '0' is a bullet, x/X checked, '-'
                        // cancelled, '?' undecided and 1-9 that number. Empty content such as '- [
                        // ]' or '- []' keeps state 1, unchecked.
                        if (len == 1) {
                            when (markdown[cStart]) {
                                '0' -> todoState = 0L
                                'x', 'X' -> todoState = 2L
                                '-' -> todoState = 3L
                                '?' -> todoState = 4L
                                in '1'..'9' -> todoState = (markdown[cStart] - '0') + 1000L
                            }
                        } else if (len > 1) {
                            var num = 0L
                            var valid = true
                            for (k in cStart..cEnd) {
                                val c = markdown[k]
                                if (c !in '0'..'9') { valid = false; break }
                                num = num * 10 + (c - '0')
                                if (num > 999999) break
                            }
                            if (valid) todoState = num + 1000
                        }
                    }
                }
            }

            if (parsedCleanStart != -1) {
                val startInBuilder = builder.length
                val contentFrom = i + parsedCleanStart

                // An item with no text after ']' gets a single space, so its list span covers at
                // least one character.
                if (contentFrom >= actualEnd) {
                    builder.append(" ")
                } else {
                    builder.append(markdown, contentFrom, actualEnd)
                }

                val endInBuilder = builder.length

                when {
                    todoState == 0L -> builder.setSpan(ListBulletSpan(COLOR_BG_BULLET_L0, 2), startInBuilder, endInBuilder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    todoState >= 1000 -> builder.setSpan(ListNumberSpan((todoState - 1000).toInt(), 20f, 16f, numberGapWidthPx), startInBuilder, endInBuilder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    else -> {
                        val state = when(todoState) {
                            2L -> ListTodoSpan.TodoState.CHECKED
                            3L -> ListTodoSpan.TodoState.CANCELLED
                            4L -> ListTodoSpan.TodoState.UNDECIDED
                            else -> ListTodoSpan.TodoState.UNCHECKED
                        }
                        builder.setSpan(ListTodoSpan(state, COLOR_GREEN, todoSizePx, COLOR_ORANGE, COLOR_AMBER, 480), startInBuilder, endInBuilder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                // Styles are copied only from the kept item text, so spans on the marker are
                // dropped along with it.
                if (isSpanned && contentFrom < actualEnd) {
                    copyCharacterSpans(markdown as Spanned, contentFrom, actualEnd, builder, startInBuilder, endInBuilder)
                }
            } else {
                val startInBuilder = builder.length
                builder.append(markdown, i, actualEnd)
                val endInBuilder = builder.length
                if (isSpanned) {
                    copyCharacterSpans(markdown as Spanned, i, actualEnd, builder, startInBuilder, endInBuilder)
                }
            }

            // The loop stops at the end of the text or when the next newline is at or past the
            // window end, so the preview never ends with a newline.
            if (lineEnd == -1 || lineEnd >= endOffset) break
            builder.append('\n')
            i = lineEnd + 1
        }

        // Highlighting runs on the built text, so offsets already reflect removed markers and
        // indentation. A match that crossed a removed marker is not highlighted.
        if (validWord != null) {
            val wordLen = validWord.length
            var matchIdx = indexOfIgnoreCase(0, validWord, builder)
            while (matchIdx != -1) {
                builder.setSpan(BackgroundColorSpan(highlightColor), matchIdx, matchIdx + wordLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                matchIdx = indexOfIgnoreCase(matchIdx + wordLen, validWord, builder)
            }
        }

        return builder
    }

    // --- Search Utilities ---

    /**
     * 大小写无关查找，返回从 startIndex 起第一个匹配的位置，未找到返回 -1
     */
    fun indexOfIgnoreCase(startIndex: Int, word: String, text: CharSequence): Int {
        // The comparison is character by character, so a match always spans exactly word.length
        // characters of text. The early -1 and the loop bound textLen - wordLen keep text[i + j]
        // in range.
        val textLen = text.length
        val wordLen = word.length
        if (wordLen == 0) return startIndex
        if (startIndex + wordLen > textLen) return -1

        val firstChar = word[0]
        for (i in startIndex..(textLen - wordLen)) {
            val c = text[i]

            val match = if (c == firstChar) { true } else {
                val diff = c - firstChar
                // Fast ASCII path: a difference of ±32 with both codes inside 65..90 after
                // clearing bit 0x20 means the same letter in another case. For example, 'a' (97)
                // and 'A' (65) both mask to 65. '@' and '`' also differ by 32 but mask to 64, so
                // they fall through to Character.toLowerCase.
                if ((diff == -32 || diff == 32) && (c.code and 0x20.inv()) in 65..90 && (firstChar.code and 0x20.inv()) in 65..90) {
                    true
                } else Character.toLowerCase(c) == Character.toLowerCase(firstChar)
            }

            if (match) {
                var j = 1
                while (j < wordLen) {
                    val charA = text[i + j]
                    val charB = word[j]

                    // Quick fast match
                    if (charA == charB) {
                        j++
                        continue
                    }

                    // Math-based fast lower case check for Ascii
                    val diff = charA - charB
                    val isAscii = diff == -32 || diff == 32
                    val upperA = charA.code and 0x20.inv()
                    val canFastCompare = isAscii && upperA in 65..90 && (charB.code and 0x20.inv()) in 65..90

                    if (canFastCompare || Character.toLowerCase(charA) == Character.toLowerCase(charB)) {
                        j++
                    } else break
                }
                if (j == wordLen) return i
            }
        }
        return -1
    }

    /**
     * Copies the character and paragraph spans of the source range onto the target range,
     * skipping list spans.
     */
    fun copyCharacterSpans(
        source: Spanned,
        sourceStart: Int,
        sourceEnd: Int,
        target: SpannableStringBuilder,
        targetStart: Int,
        targetEnd: Int
    ) {
        // 区间结束前没有任何 Span 边界时跳过
        val nextChange = source.nextSpanTransition(-1, sourceEnd, Any::class.java)
        // Starting from -1, nextSpanTransition returns sourceEnd when no span begins or ends
        // before it, so text without such spans is skipped before getSpans.
        if (nextChange < sourceEnd) {
            val spans = source.getSpans(sourceStart, sourceEnd, Any::class.java)
            if (spans.isEmpty()) return

            for (span in spans) {
                // Only character and paragraph styles are copied, and list spans are skipped so
                // they do not duplicate the spans set by applyListHighlight.
                if (span !is CharacterStyle && span !is ParagraphStyle) continue
                if (span is ListTodoSpan || span is ListBulletSpan || span is ListNumberSpan) continue

                val start = source.getSpanStart(span)
                val end = source.getSpanEnd(span)

                // Adjust bounds to fit inside sourceStart...sourceEnd
                val adjustedStart = if (start < sourceStart) sourceStart else start
                // Span bounds are clipped to the source range and shifted by the same offset into
                // the target. For example, a source range of 10..20 with a span over 5..15 gives
                // targetStart..targetStart+5.
                val adjustedEnd = if (end > sourceEnd) sourceEnd else end

                if (adjustedEnd > adjustedStart) {
                    // Replicate to target
                    val tStart = (targetStart + (adjustedStart - sourceStart)).coerceIn(targetStart, targetEnd)
                    val tEnd = (targetStart + (adjustedEnd - sourceStart)).coerceIn(targetStart, targetEnd)

                    if (tEnd > tStart) {
                        // Reconstruct span (unwrap CharacterStyle to get the actual leaf span)
                        var leaf = span
                        // getUnderlying returns the span itself when nothing is wrapped, which
                        // ends this loop.
                        while (leaf is CharacterStyle) {
                            val underlying = leaf.underlying
                            if (underlying === leaf) break
                            leaf = underlying
                        }

                        // Reconstruct from leaf
                        val newSpan: Any? = when (leaf) {
                            is BackgroundColorSpan -> BackgroundColorSpan(leaf.backgroundColor)
                            is ForegroundColorSpan -> ForegroundColorSpan(leaf.foregroundColor)
                            is StyleSpan -> StyleSpan(leaf.style)
                            is UnderlineSpan -> UnderlineSpan()
                            is StrikethroughSpan -> StrikethroughSpan()
                            is AbsoluteSizeSpan -> AbsoluteSizeSpan(leaf.size, leaf.dip)
                            is RelativeSizeSpan -> RelativeSizeSpan(leaf.sizeChange)
                            is TypefaceSpan -> TypefaceSpan(leaf.family)
                            is AlignmentSpan.Standard -> AlignmentSpan.Standard(leaf.alignment)
                            is CharacterStyle -> CharacterStyle.wrap(leaf)
                            else -> null
                        }

                        // Known types are rebuilt as new objects with the same values, and other
                        // character styles are wrapped. Paragraph styles other than
                        // AlignmentSpan.Standard give null and are dropped.
                        if (newSpan != null) {
                            target.setSpan(newSpan, tStart, tEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }


}
