package club.miletor.android.blocks

import android.text.InputFilter
import android.text.Spanned
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.ClipBoardUtil
import unnamed.UiUtils

class ArticleLengthFilter(max: Int) : InputFilter.LengthFilter(max) {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Length after the edit: 2990 chars with nothing replaced plus a 20-char paste gives 3010,
        // so the last 10 chars go to the clipboard.
        val new = dest!!.length - (dend - dstart) + source!!.length
        if (new > 3000) {
            // The part that no longer fits is copied to the clipboard before it is cut off
            ClipBoardUtil.copyText(App.appContext, source.substring(source.length - (new - 3000)))
            UiUtils.showFormattedToast(R.string.text_block_over_strlen_tips, 3000)
        }
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
