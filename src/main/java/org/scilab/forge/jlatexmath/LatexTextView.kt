/*
 * Draws inline formulas inside a text view. setLaTeX passes the text to tokenizer, which records
 * every match of the PATTERNS regexes with its start, full length and formula body.
 * removeOverlappingTokens then drops matches that start inside an earlier match. getBitmap renders
 * each remaining formula, and the bitmap is laid as an image span over its delimited source, so
 * the characters stay in the text. The AjLatexMath color is set from the view's text color before
 * rendering, and any formula that throws is left as plain source.
 */
package org.scilab.forge.jlatexmath

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import java.util.regex.Pattern
import kotlin.math.min
import org.scilab.forge.jlatexmath.core.AjLatexMath
import org.scilab.forge.jlatexmath.core.Insets
import org.scilab.forge.jlatexmath.core.TeXFormula

class LatexTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(
    context, attrs
) {
    init {
        // 默认设置
        setLineSpacing(0f, 1.5f)
        letterSpacing = 0.03f
        setLineSpacing(0f, 1.5f)
        setPadding(0, SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f))
    }
    /**
     * Scales by min(maxSize/width, maxSize/height, 1), so neither side exceeds maxSize and small
     * formulas are never enlarged. For example, a 1000×200 icon with maxSize 800 gets scale 0.8
     * and an 800×160 bitmap. The canvas matrix applies the same scale, so the icon paints in its
     * own coordinates from the origin.
     */
    private fun getBitmap(formula: TeXFormula, maxSize: Float): Bitmap {
        val icon = formula.TeXIconBuilder().setStyle(0).setSize(paint.textSize / paint.density)
            .setWidth(9, (paint.textSize /
                    paint.density), 0).setIsMaxWidth(true)
            .setInterLineSpacing(9,
                AjLatexMath.getLeading(paint.textSize / paint.density)
            ).build()
        icon.insets = Insets(5, 5, 5, 5)
        // 同比例缩放
        val widthScale: Float = maxSize / icon.iconWidth
        val heightScale: Float = maxSize / icon.iconHeight
        val scale = min(min(widthScale, heightScale), 1f)
        val image =
            Bitmap.createBitmap((icon.iconWidth * scale).toInt(), (icon.iconHeight * scale).toInt(), Bitmap.Config.ARGB_4444)
        val g2: Canvas = Canvas(image)
        val transform = Matrix().apply {
            postScale(scale, scale)
        }
        g2.setMatrix(transform)
        g2.drawColor(Color.TRANSPARENT)
        icon.paintIcon(g2, 0, 0)
        return image
    }

    data class LaTeXData(val position: Int, val content: String, val contentStart: Int, val length: Int)

    // 移除错误出现的重复格式内容
    private fun removeOverlappingTokens(tokenList: MutableList<LaTeXData>) {
        /**
         * Sorting by start lets one pass track pos, the end of the last kept token. A token
         * starting before pos lies inside that token and is removed, while one starting exactly at
         * pos is kept. For example, kept (0, length 10) drops (2, length 4) but keeps (10, length
         * 3). sortBy is stable, so on equal starts the one earlier in the list survives.
         */
        if (tokenList.size > 1) {
            tokenList.sortBy { it.position }
        }
        var pos = -1
        val iterator = tokenList.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next()
            // token的位置在前一个token的范围内，证明是重复数据
            if (data.position < pos) {
                iterator.remove()
            } else {
                pos = data.position + data.length
            }
        }
    }

    /**
     * Each pattern scans the whole text in PATTERNS order, so one formula can match several
     * patterns; greedy[i] is the group holding the body for pattern i. Line breaks are stripped
     * from the body only, while length covers the full match including delimiters.
     */
    private fun tokenizer(text: CharSequence): MutableList<LaTeXData> {
        val count = ArrayList<LaTeXData>()
        // 公式匹配
        val patterns: Array<Pattern> = PATTERNS
        // 各正则中公式内容所在的分组序号
        val greedy = intArrayOf(1,  1,  1, 0, 1)
        // 创建 matcher 对象
        val matchers = Array(patterns.size) { patterns[it].matcher(text) }
        for (i in patterns.indices) {
            val matcher = matchers.getOrNull(i)
            val regexIndex = greedy[i]
            while (matcher != null && matcher.find()) {
                val position = matcher.start()
                //获取公式
                val content: String = matcher.group(regexIndex).replace("\n", "").replace("\r", "")
                // 获取内容全匹配信息（用于移除重复匹配数据）
                val contentAll: String = matcher.group()
                // 获取开始位置
                val contentStart: Int = matcher.start(regexIndex)
                val contentLength: Int = contentAll.length
                // 记录
                count.add(LaTeXData(position, content, contentStart, contentLength))
            }
        }
        count.sortBy { it.position }
        return count
    }

    /**
     * 设置 LaTeX
     */
    fun setLaTeX(laTexStr: String, maxWidth: Int = MAX_IMAGE_WIDTH) {
        // 设置公式颜色
        AjLatexMath.setColor(currentTextColor)
        // Soft hyphens are removed before tokenizing, so match positions index the same string the
        // builder is made from.
        val content = laTexStr.replace("\u00AD", "")
        val spList = tokenizer(content)
        // 移除错误出现的重复格式内容
        removeOverlappingTokens(spList)
        val substr = SpannableStringBuilder(content)
        for (sp in spList) {
            try {
                // 尝试注入
                val image: Bitmap = getBitmap(TeXFormula.getPartialTeXFormula(sp.content), maxWidth.toFloat())
                // 将公式片段中的换行替换为空格
                val replaceStr = substr.subSequence(sp.position, sp.position + sp.length)
                    .toString().replace("\n", " ").replace("\r", " ")
                // The newline-to-space swap keeps the length unchanged, so the offsets of later
                // tokens stay valid in substr.
                substr.replace(sp.position, sp.position + sp.length, replaceStr)
                // 替换源代码片段
                substr.setSpan(
                    CenteredImageSpan(context, image),
                    sp.position,
                    sp.position + sp.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                // 公式解析失败时保留原文
            }

        }
        this.text = substr
    }

    companion object {
        /**
         * This is 80% of the screen width in pixels, e.g. 864 on a 1080-pixel display; getBitmap
         * also uses it as the height cap.
         */
        val MAX_IMAGE_WIDTH =(Resources.getSystem().displayMetrics.widthPixels * 0.80).toInt()

        // $$ xx $$
        val FORMULA_REG1: Pattern = Pattern.compile("(?i)\\$\\$?((.|\\n)+?)\\$\\$?")

        // \[ xx \]
        val FORMULA_REG2: Pattern = Pattern.compile("(?i)\\\\[(\\[]((.|\\n)*?)\\\\[\\])]")

        // [tex] xx [/tex]
        val FORMULA_REG3: Pattern = Pattern.compile("(?i)\\[tex]((.|\\n)*?)\\[/tex]")

        // \begin{} xx \end{}
        val FORMULA_REG4: Pattern = Pattern.compile("(?i)\\\\begin\\{.*?\\}(.|\\n)*?\\\\end\\{.*?\\}")

        // 公式正则列表
        val PATTERNS: Array<Pattern> = arrayOf(FORMULA_REG1, FORMULA_REG2, FORMULA_REG3, FORMULA_REG4)
    }
}
