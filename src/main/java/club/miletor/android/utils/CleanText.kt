package club.miletor.android.utils

/**
 * The plain text of a text block: the part before "<--style-->", without the editor's placeholder
 * characters (object replacement, zero-width), trimmed of spaces and line breaks at both ends when
 * [trim] is set.
 */
fun cleanText(text: String, trim: Boolean): String {
    val plain = text.substringBefore("<--style-->")
        .filterNot { it == '\uFFFC' || it == '\u200B' || it == '\u200C' || it == '\u200D' || it == '\uFEFF' }
    return if (trim) plain.trim() else plain
}
