// Stand-in for the Android port of JLaTeXMath (org.scilab.forge.jlatexmath.core), written from its callers: parses a LaTeX formula into boxes that draw on a Canvas.
package org.scilab.forge.jlatexmath.core

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

/**
 * A formula: text, ^ and _ scripts, {groups}, \frac, \sqrt, \text and friends, Greek letters and
 * common symbols, and rows split by \\ (environments such as matrix or aligned, with & as a gap).
 * An unknown command throws IllegalArgumentException.
 */
class TeXFormula private constructor(private val source: String) {

    inner class TeXIconBuilder {
        private var style = 0
        private var size = 16f
        private var lineSpacing = 0f

        /** 0 is the display style, where fractions keep full size. */
        fun setStyle(style: Int) = apply { this.style = style }

        /** The font size in points (sp). */
        fun setSize(size: Float) = apply { this.size = size }

        /** Rows are broken only at \\, so the width, its unit and the alignment are not used. */
        fun setWidth(unit: Int, width: Float, align: Int) = this

        /** Rows are broken only at \\, so no width is a maximum. */
        fun setIsMaxWidth(isMaxWidth: Boolean) = this

        /** Space between rows, in points (the unit is not used). */
        fun setInterLineSpacing(unit: Int, spacing: Float) = apply { lineSpacing = spacing }

        fun build(): TeXIcon {
            val density = Resources.getSystem().displayMetrics.density
            val parser = Parser(source, size * density, style == 0)
            val box = parser.parseRows(lineSpacing * density)
            return TeXIcon(box, AjLatexMath.color)
        }
    }

    companion object {
        @JvmStatic
        fun getPartialTeXFormula(formula: String): TeXFormula = TeXFormula(formula)
    }
}

/** What build() gives: a formula with margins, drawn in one colour. */
class TeXIcon internal constructor(private val box: Box, private val color: Int) {
    var insets: Insets = Insets(0, 0, 0, 0)

    val iconWidth: Int get() = Math.ceil(box.width.toDouble()).toInt() + insets.left + insets.right
    val iconHeight: Int get() = Math.ceil((box.ascent + box.descent).toDouble()).toInt() + insets.top + insets.bottom

    /** Draws the formula with its top left corner (margins included) at x, y. */
    fun paintIcon(canvas: Canvas, x: Int, y: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        box.draw(canvas, paint, (x + insets.left).toFloat(), y + insets.top + box.ascent)
    }
}

internal abstract class Box {
    var width = 0f
    var ascent = 0f
    var descent = 0f
    abstract fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float)
}

internal class TextBox(private val text: String, private val size: Float, private val italic: Boolean, private val bold: Boolean) : Box() {
    init {
        val paint = paint(Paint())
        width = paint.measureText(text)
        val metrics = paint.fontMetrics
        ascent = -metrics.ascent
        descent = metrics.descent
    }

    private fun paint(paint: Paint): Paint {
        paint.textSize = size
        // Letters are set in the system serif typeface in this stub, unlike JLaTeXMath, which
        // draws with the TeX fonts it bundles, so widths and heights differ from the library's.
        paint.typeface = Typeface.create(Typeface.SERIF, when {
            italic && bold -> Typeface.BOLD_ITALIC
            italic -> Typeface.ITALIC
            bold -> Typeface.BOLD
            else -> Typeface.NORMAL
        })
        return paint
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        val p = paint(Paint(paint))
        canvas.drawText(text, x, baseline, p)
    }
}

internal class SpaceBox(space: Float) : Box() {
    init {
        width = space
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {}
}

internal class HBox(private val children: List<Box>) : Box() {
    init {
        for (child in children) {
            width += child.width
            ascent = maxOf(ascent, child.ascent)
            descent = maxOf(descent, child.descent)
        }
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        var left = x
        for (child in children) {
            child.draw(canvas, paint, left, baseline)
            left += child.width
        }
    }
}

/** A base with a superscript raised and a subscript lowered. */
internal class ScriptBox(private val base: Box, private val sup: Box?, private val sub: Box?, size: Float) : Box() {
    private val supShift = maxOf(base.ascent - (sup?.ascent ?: 0f) * 0.5f, size * 0.35f)
    private val subShift = maxOf(base.descent, size * 0.2f) + (sub?.ascent ?: 0f) * 0.4f

    init {
        width = base.width + maxOf(sup?.width ?: 0f, sub?.width ?: 0f)
        ascent = maxOf(base.ascent, if (sup != null) supShift + sup.ascent else 0f)
        descent = maxOf(base.descent, if (sub != null) subShift + sub.descent else 0f)
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        base.draw(canvas, paint, x, baseline)
        sup?.draw(canvas, paint, x + base.width, baseline - supShift)
        sub?.draw(canvas, paint, x + base.width, baseline + subShift)
    }
}

internal class FracBox(private val num: Box, private val den: Box, private val size: Float) : Box() {
    private val axis = size * 0.3f
    private val gap = size * 0.15f
    private val rule = maxOf(1f, size * 0.05f)

    init {
        width = maxOf(num.width, den.width) + size * 0.2f
        ascent = axis + gap + num.descent + num.ascent
        descent = -axis + gap + den.ascent + den.descent
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        val line = baseline - axis
        num.draw(canvas, paint, x + (width - num.width) / 2, line - gap - num.descent)
        den.draw(canvas, paint, x + (width - den.width) / 2, line + gap + den.ascent)
        val p = Paint(paint).apply { strokeWidth = rule }
        canvas.drawLine(x + size * 0.05f, line, x + width - size * 0.05f, line, p)
    }
}

/** A radical sign over its body, with an optional index such as the 3 of a cube root. */
internal class SqrtBox(private val body: Box, private val index: Box?, private val size: Float) : Box() {
    private val sign = size * 0.6f
    private val pad = size * 0.12f
    private val indexWidth = index?.width ?: 0f

    init {
        width = indexWidth + sign + body.width + pad
        ascent = body.ascent + pad * 2
        descent = body.descent
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        val top = baseline - ascent + pad * 0.5f
        val bottom = baseline + descent
        val left = x + indexWidth
        index?.draw(canvas, paint, x, baseline - body.ascent * 0.5f)
        val p = Paint(paint).apply {
            strokeWidth = maxOf(1f, size * 0.05f)
            style = Paint.Style.STROKE
        }
        val mid = bottom - (bottom - top) * 0.45f
        canvas.drawLine(left, mid, left + sign * 0.3f, mid - size * 0.05f, p)
        canvas.drawLine(left + sign * 0.3f, mid - size * 0.05f, left + sign * 0.55f, bottom, p)
        canvas.drawLine(left + sign * 0.55f, bottom, left + sign, top, p)
        canvas.drawLine(left + sign, top, x + width, top, p)
        body.draw(canvas, paint, left + sign, baseline)
    }
}

/** A body with a line over it. */
internal class OverlineBox(private val body: Box, private val size: Float) : Box() {
    init {
        width = body.width
        ascent = body.ascent + size * 0.15f
        descent = body.descent
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        body.draw(canvas, paint, x, baseline)
        val p = Paint(paint).apply { strokeWidth = maxOf(1f, size * 0.05f) }
        val y = baseline - ascent + size * 0.05f
        canvas.drawLine(x, y, x + width, y, p)
    }
}

/** Rows stacked with the given space between them. */
internal class VBox(private val rows: List<Box>, private val spacing: Float) : Box() {
    init {
        width = rows.maxOf { it.width }
        ascent = rows.first().ascent
        descent = rows.sumOf { (it.ascent + it.descent).toDouble() }.toFloat() - ascent + spacing * (rows.size - 1)
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Float, baseline: Float) {
        var line = baseline
        for ((i, row) in rows.withIndex()) {
            if (i > 0) line += rows[i - 1].descent + spacing + row.ascent
            row.draw(canvas, paint, x, line)
        }
    }
}

internal class Parser(private val s: String, private val baseSize: Float, private val display: Boolean) {
    private var i = 0

    fun parseRows(spacing: Float): Box {
        val rows = ArrayList<Box>()
        while (true) {
            rows.add(parseList(baseSize, stopAtRow = true))
            if (i < s.length && s.startsWith("\\\\", i)) i += 2 else break
        }
        if (i < s.length) throw IllegalArgumentException("Unbalanced '}' at $i in $s")
        return if (rows.size == 1) rows[0] else VBox(rows, spacing)
    }

    /** Atoms up to a closing brace, the end, or (when stopAtRow) a row break. */
    private fun parseList(size: Float, stopAtRow: Boolean = false): Box {
        val items = ArrayList<Box>()
        while (i < s.length) {
            val ch = s[i]
            if (ch == '}') break
            if (stopAtRow && s.startsWith("\\\\", i)) break
            if (ch == '^' || ch == '_') {
                val base = if (items.isEmpty()) SpaceBox(0f) else items.removeAt(items.size - 1)
                var sup: Box? = null
                var sub: Box? = null
                while (i < s.length && (s[i] == '^' || s[i] == '_')) {
                    val isSup = s[i] == '^'
                    i++
                    val script = parseArgument(size * 0.7f)
                    if (isSup) sup = script else sub = script
                    skipSpaces()
                }
                items.add(ScriptBox(base, sup, sub, size))
                continue
            }
            parseAtom(size)?.let { items.add(it) }
        }
        return HBox(items)
    }

    private fun skipSpaces() {
        while (i < s.length && s[i].isWhitespace()) i++
    }

    /** One argument: a {group}, a command or a single character. */
    private fun parseArgument(size: Float): Box {
        skipSpaces()
        if (i >= s.length) throw IllegalArgumentException("Missing argument in $s")
        if (s[i] == '{') return parseGroup(size)
        return parseAtom(size) ?: SpaceBox(0f)
    }

    private fun parseGroup(size: Float): Box {
        i++ // {
        val box = parseList(size)
        if (i >= s.length || s[i] != '}') throw IllegalArgumentException("Missing '}' in $s")
        i++
        return box
    }

    /** The raw text of a {group}, for \text and environment names. */
    private fun rawGroup(): String {
        skipSpaces()
        if (i >= s.length || s[i] != '{') throw IllegalArgumentException("Missing '{' in $s")
        val end = s.indexOf('}', i)
        if (end < 0) throw IllegalArgumentException("Missing '}' in $s")
        return s.substring(i + 1, end).also { i = end + 1 }
    }

    private fun parseAtom(size: Float): Box? {
        val ch = s[i]
        return when {
            ch.isWhitespace() -> {
                i++
                null
            }
            ch == '{' -> parseGroup(size)
            ch == '&' -> {
                i++
                SpaceBox(size)
            }
            ch == '\\' -> parseCommand(size)
            ch == '~' -> {
                i++
                SpaceBox(size * 0.33f)
            }
            else -> {
                i++
                val text = ch.toString()
                when {
                    ch.isLetter() -> TextBox(text, size, italic = true, bold = false)
                    ch in "+=<>-*" -> operator(if (ch == '-') "\u2212" else if (ch == '*') "\u2217" else text, size)
                    else -> TextBox(text, size, italic = false, bold = false)
                }
            }
        }
    }

    private fun operator(text: String, size: Float): Box =
        HBox(listOf(SpaceBox(size * 0.2f), TextBox(text, size, false, false), SpaceBox(size * 0.2f)))

    /**
     * Only the commands in the tables below and in the branches here are known to this stub,
     * unlike JLaTeXMath, which also parses commands such as \mathbb and \newcommand; any other
     * name throws.
     */
    private fun parseCommand(size: Float): Box? {
        i++ // backslash
        if (i >= s.length) throw IllegalArgumentException("Lone '\\' in $s")
        val start = i
        if (s[i].isLetter()) {
            while (i < s.length && s[i].isLetter()) i++
        } else {
            i++
        }
        val name = s.substring(start, i)
        SPACES[name]?.let { return SpaceBox(size * it) }
        SYMBOLS[name]?.let { return TextBox(it, size, italic = false, bold = false) }
        RELATIONS[name]?.let { return operator(it, size) }
        if (name in FUNCTIONS) return TextBox(name, size, italic = false, bold = false)
        return when (name) {
            "frac", "dfrac", "tfrac" -> {
                val small = if (display && name != "tfrac") size else size * 0.8f
                val num = parseArgument(small)
                val den = parseArgument(small)
                FracBox(num, den, size)
            }
            "sqrt" -> {
                skipSpaces()
                val index = if (i < s.length && s[i] == '[') {
                    val end = s.indexOf(']', i)
                    if (end < 0) throw IllegalArgumentException("Missing ']' in $s")
                    Parser(s.substring(i + 1, end), size * 0.6f, false).parseRows(0f).also { i = end + 1 }
                } else null
                SqrtBox(parseArgument(size), index, size)
            }
            "text", "mathrm", "textrm", "operatorname" -> TextBox(rawGroup(), size, italic = false, bold = false)
            "mathbf", "textbf", "boldsymbol" -> TextBox(rawGroup(), size, italic = false, bold = true)
            "mathit", "textit" -> TextBox(rawGroup(), size, italic = true, bold = false)
            "overline", "bar" -> OverlineBox(parseArgument(size), size)
            "left", "right", "big", "Big", "bigg", "Bigg" -> {
                skipSpaces()
                if (i < s.length && s[i] == '.') {
                    i++
                    null
                } else if (i < s.length && s[i] == '\\') {
                    parseCommand(size)
                } else if (i < s.length) {
                    // A delimiter after \left, \right or \big is drawn at text size in this stub,
                    // unlike JLaTeXMath, which stretches it to the height of what it encloses.
                    TextBox(s[i++].toString(), size, italic = false, bold = false)
                } else null
            }
            "begin", "end" -> {
                // \begin and \end only skip the environment name in this stub, so a matrix or
                // aligned block becomes rows split at \\ with & as a fixed gap. JLaTeXMath instead
                // lines its cells up in columns.
                rawGroup()
                null
            }
            else -> throw IllegalArgumentException("Unknown command \\$name in $s")
        }
    }

    companion object {
        private val SPACES = mapOf(
            "\\" to 0.5f, "," to 0.17f, ":" to 0.22f, ";" to 0.28f, "!" to -0.17f, " " to 0.33f, "quad" to 1f, "qquad" to 2f
        )
        private val FUNCTIONS = setOf(
            "sin", "cos", "tan", "cot", "sec", "csc", "arcsin", "arccos", "arctan", "sinh", "cosh", "tanh",
            "log", "ln", "lg", "exp", "lim", "max", "min", "sup", "inf", "det", "gcd", "deg", "dim", "ker", "arg"
        )
        private val RELATIONS = mapOf(
            "times" to "\u00d7", "cdot" to "\u22c5", "div" to "\u00f7", "pm" to "\u00b1", "mp" to "\u2213",
            "leq" to "\u2264", "le" to "\u2264", "geq" to "\u2265", "ge" to "\u2265", "neq" to "\u2260", "ne" to "\u2260",
            "approx" to "\u2248", "equiv" to "\u2261", "sim" to "\u223c", "propto" to "\u221d",
            "to" to "\u2192", "rightarrow" to "\u2192", "leftarrow" to "\u2190", "Rightarrow" to "\u21d2",
            "Leftarrow" to "\u21d0", "Leftrightarrow" to "\u21d4", "leftrightarrow" to "\u2194", "iff" to "\u21d4",
            "in" to "\u2208", "notin" to "\u2209", "subset" to "\u2282", "subseteq" to "\u2286", "supset" to "\u2283",
            "cup" to "\u222a", "cap" to "\u2229", "land" to "\u2227", "lor" to "\u2228", "perp" to "\u22a5"
        )
        private val SYMBOLS = mapOf(
            "alpha" to "\u03b1", "beta" to "\u03b2", "gamma" to "\u03b3", "delta" to "\u03b4", "epsilon" to "\u03f5",
            "varepsilon" to "\u03b5", "zeta" to "\u03b6", "eta" to "\u03b7", "theta" to "\u03b8", "vartheta" to "\u03d1",
            "iota" to "\u03b9", "kappa" to "\u03ba", "lambda" to "\u03bb", "mu" to "\u03bc", "nu" to "\u03bd",
            "xi" to "\u03be", "pi" to "\u03c0", "rho" to "\u03c1", "sigma" to "\u03c3", "tau" to "\u03c4",
            "upsilon" to "\u03c5", "phi" to "\u03d5", "varphi" to "\u03c6", "chi" to "\u03c7", "psi" to "\u03c8",
            "omega" to "\u03c9", "Gamma" to "\u0393", "Delta" to "\u0394", "Theta" to "\u0398", "Lambda" to "\u039b",
            "Xi" to "\u039e", "Pi" to "\u03a0", "Sigma" to "\u03a3", "Phi" to "\u03a6", "Psi" to "\u03a8",
            "Omega" to "\u03a9", "infty" to "\u221e", "partial" to "\u2202", "nabla" to "\u2207", "sum" to "\u2211",
            "prod" to "\u220f", "int" to "\u222b", "oint" to "\u222e", "forall" to "\u2200", "exists" to "\u2203",
            "emptyset" to "\u2205", "angle" to "\u2220", "triangle" to "\u25b3", "circ" to "\u2218",
            "degree" to "\u00b0", "cdots" to "\u22ef", "ldots" to "\u2026", "dots" to "\u2026", "prime" to "\u2032",
            "{" to "{", "}" to "}", "%" to "%", "$" to "$", "#" to "#", "&" to "&", "_" to "_", "|" to "\u2016",
            "langle" to "\u27e8", "rangle" to "\u27e9", "lbrace" to "{", "rbrace" to "}"
        )
    }
}
