/*
 * Span for HTML links: the listener sees the URL first and returning true consumes the click.
 * Otherwise the URL opens with an ACTION_VIEW intent, and failures are printed.
 */
package club.miletor.android.utils

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickableSpan(
    private val url: String,
    private val linkClickListener: ((String) -> Boolean)?
) : ClickableSpan() {

    override fun onClick(widget: View) {

        if (linkClickListener?.invoke(url) == true) {
            return
        }

        try {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps ClickableSpan's default underline and link color.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }
}
