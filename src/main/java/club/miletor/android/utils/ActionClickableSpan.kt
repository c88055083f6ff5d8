/*
 * Clickable span that runs the given action on tap and draws its text without underline, in the
 * HtmlTextView's linkColor when set, else ClickableSpan's default link color.
 */
package club.miletor.android.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import unnamed.BlocksListAction

class ActionClickableSpan(
    private val onClickAction: BlocksListAction,
    private val textView: HtmlTextView
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        textView.linkColor?.let { ds.color = it }
    }
}
