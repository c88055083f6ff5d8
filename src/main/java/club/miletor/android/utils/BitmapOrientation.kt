package club.miletor.android.utils

import android.graphics.Bitmap
import club.miletor.android.App
import club.miletor.android.R

/**
 * The decoded bitmap, upright as decoded: a decoded Bitmap carries no EXIF tag, so no turn can be
 * read from it. A stream that did not decode (null) fails the import with its error message.
 */
fun Bitmap?.fixBitmapOrientation(): Bitmap =
    this ?: throw IllegalArgumentException(App.appContext.getString(R.string.import_error))
