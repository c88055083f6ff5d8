/*
 * A clickable text span that opens the privacy policy address in a viewing activity when tapped,
 * and draws its text in the theme's primary colour without an underline.
 */
package club.miletor.android.filesystem.card_bag

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import club.miletor.android.R
import club.miletor.android.getThemeColor

class PrivacyLinkSpan(
    private val linkKey: String,
    private val fragment: ShareMarketFragment
) : ClickableSpan() {
    override fun onClick(view: View) {
        val url = if (linkKey == "privacy_policy") fragment.getString(R.string.share_privacy_url) else ""
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun updateDrawState(ds: TextPaint) {
        // requireContext throws when the fragment is detached, so the span must only be drawn
        // while its fragment is attached.
        ds.color = fragment.requireContext().getThemeColor(R.attr.colorPrimary)
        ds.isUnderlineText = false
    }
}
