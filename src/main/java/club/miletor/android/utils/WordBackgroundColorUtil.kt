/*
 * Finds a background colour for a Word text run by searching the XML behind it.
 * getRunBackgroundColor passes the run's DOM node to findHighlightColor. That function walks the
 * element tree depth-first and reads values through getWordAttribute. At each element a highlight
 * is checked before shading, so the first usable value in document order wins.
 */
package club.miletor.android.utils

import android.util.Log

import org.apache.poi.xwpf.usermodel.XWPFRun
import org.w3c.dom.Element
import org.w3c.dom.Node

object WordBackgroundColorUtil {
    // 在节点树中查找荧光笔或底纹颜色
    fun findHighlightColor(node: Node): String? {
        val children = node.childNodes
        for (i in 0 until children.length) {
            val child = children.item(i)
            if (child !is Element) continue

            // 1. 查找荧光笔 (highlight)
            if (child.localName?.equals("highlight", true) == true || child.nodeName?.endsWith("highlight", true) == true) {
                val color = getWordAttribute("val", child)
                // A "none" highlight is not a colour, so the search goes on to shading and then to
                // this element's children.
                if (!color.isNullOrBlank() && !color.equals("none", true)) {
                    Log.d("WordBGUtil", "✅ 荧光笔高亮：$color")
                    return color.trim()
                }
            }

            // 2. 查找字体底纹 (shd)
            if (child.localName?.equals("shd", true) == true || child.nodeName?.endsWith("shd", true) == true) {
                val fill = getWordAttribute("fill", child)
                // "auto" and "none" fills are skipped like missing ones, so a shd of fill="auto"
                // does not stop the search.
                if (!fill.isNullOrBlank() && !fill.equals("auto", true) && !fill.equals("none", true)) {
                    Log.d("WordBGUtil", "✅ 字体底纹色：$fill")
                    return fill.trim()
                }
            }

            // 3. 递归查找子节点
            val res = findHighlightColor(child)
            if (res != null) return res
        }
        return null
    }

    /**
     * Returns the first non-blank value of the plain name, then of "w:"-prefixed name, then of any
     * attribute whose name ends in ":name" or whose local name matches ignoring case. Returns null
     * if none match. getAttribute gives an empty string for absent attributes, hence the blank
     * checks.
     */
    fun getWordAttribute(name: String, el: Element): String? {
        // 1. 直接获取
        el.getAttribute(name).takeIf { it.isNotBlank() }?.let { return it }
        el.getAttribute("w:$name").takeIf { it.isNotBlank() }?.let { return it }
        // 2. 遍历所有属性
        val attrs = el.attributes
        for (i in 0 until attrs.length) {
            val attr = attrs.item(i)
            if ((attr.nodeName ?: "").endsWith(":$name", true) || attr.localName?.equals(name, true) == true) {
                return attr.nodeValue
            }
        }
        return null
    }

    // 入口函数：获取 Run 的背景色
    fun getRunBackgroundColor(run: XWPFRun): String? {
        // A run with no underlying XML gives null, the same result as finding no colour.
        val ctr = run.ctr ?: return null
        val domNode = ctr.domNode ?: return null
        return findHighlightColor(domNode)
    }
}
