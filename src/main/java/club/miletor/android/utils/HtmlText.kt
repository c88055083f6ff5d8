/*
 * Gives implementers a suspending setHtml that casts the receiver to HtmlTextView and forwards
 * every argument to setHtmlText.
 */
package club.miletor.android.utils

import unnamed.DialogDismissAction

interface HtmlText {
    /** Renders HTML content inside HtmlTextView */
    suspend fun setHtml(
        source: String,
        alphaFactor: Float = 1.2f,
        destination: Int? = null,
        onError: DialogDismissAction? = null
    ) = (this as HtmlTextView).setHtmlText(source, alphaFactor, destination, onError as ((String) -> Boolean)?)
}
