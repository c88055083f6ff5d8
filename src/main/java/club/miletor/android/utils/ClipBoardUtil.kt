/*
 * Copies text as a plain, unlabelled clip; a null text becomes an empty clip rather than being
 * skipped.
 */
package club.miletor.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the system clipboard. */
object ClipBoardUtil {
    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text.orEmpty()))
    }
}
