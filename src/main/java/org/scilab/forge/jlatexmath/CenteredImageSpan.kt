package org.scilab.forge.jlatexmath

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import club.miletor.android.utils.HtmlTextView

/** A formula image centred on the text line, drawn by HtmlTextView's vertically centred span. */
fun CenteredImageSpan(context: Context, bitmap: Bitmap) = HtmlTextView.VerticalCenterImageSpan(
    BitmapDrawable(context.resources, bitmap).apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
)
