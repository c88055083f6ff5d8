/*
 * Editable factory that copies the source into a SpannableStringBuilder and attaches each given
 * NoCopySpan over the whole text, inclusive at both ends so it grows as text is typed.
 */
package com.chinalwb.are

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.Spanned

class ExEditableFactory(private val spans: ArrayList<NoCopySpan>) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val builder = SpannableStringBuilder(source)
        for (span in spans) {
            builder.setSpan(
                span,
                0,
                source.length,
                Spanned.SPAN_PRIORITY or Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return builder
    }

}
