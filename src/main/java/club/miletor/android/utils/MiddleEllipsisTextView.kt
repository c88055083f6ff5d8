/*
 * Shows text on one line and, when it is wider than the content area, keeps as many leading and
 * trailing characters as fit in two equal halves with an ellipsis between them. setText keeps the
 * full text in a field. After each layout, onLayout measures that copy and passes either it or the
 * shortened version to super.setText, so the full text is never replaced.
 */
package club.miletor.android.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.min
import unnamed.CommonUtils

class MiddleEllipsisTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    private val ellipsis = "…"
    /**
     * Full text as last passed to setText. onLayout always shortens from this copy.
     */
    private lateinit var text: CharSequence

    init {
        // 必须单行
        isSingleLine = true
        maxLines = 1
        // 去除字体padding影响测量
        includeFontPadding = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val availableWidth = width - paddingLeft - paddingRight
        // Zero-width content or empty text is shown without shortening.
        if (availableWidth <= 0 || text.isEmpty()) {
            super.setText(text, BufferType.NORMAL)
            return
        }
        val paint = paint
        val textStr = text.toString()
        val totalWidth = paint.measureText(textStr)
        if (totalWidth <= availableWidth) {
            super.setText(text, BufferType.NORMAL)
            return
        }
        // 需要省略，左右等分
        val ellipsisWidth = paint.measureText(ellipsis)
        // Width left for each side after the ellipsis, e.g. a 100 px content width with a 10 px
        // ellipsis gives 45 px per side.
        val availableTextWidth = (availableWidth - ellipsisWidth) / 2
        // 左侧
        var left = 0
        var leftWidth = 0f
        // Adds one character width at a time. With 10 px characters the left side stops at 4
        // characters, since a fifth would reach 50.
        while (left < textStr.length && leftWidth + paint.measureText(
                textStr,
                left,
                left + 1
            ) <= availableTextWidth
        ) {
            leftWidth += paint.measureText(textStr, left, left + 1)
            left++
        }
        // 右侧
        var right = 0
        var rightWidth = 0f
        while (right < textStr.length && rightWidth + paint.measureText(
                textStr,
                textStr.length - right - 1,
                textStr.length - right
            ) <= availableTextWidth
        ) {
            rightWidth += paint.measureText(
                textStr,
                textStr.length - right - 1,
                textStr.length - right
            )
            right++
        }
        // 保证左右不重叠
        left = min(left, textStr.length / 2)
        right = min(right, textStr.length / 2)
        val newText = CommonUtils.concatThreeStrings(
            textStr.substring(0, left),
            ellipsis,
            textStr.substring(textStr.length - right)
        )
        super.setText(newText, BufferType.NORMAL)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Null becomes an empty string so onLayout can still measure it.
        this.text = text ?: ""
        super.setText(this.text, type)
    }
}
