package club.miletor.android.utils

import android.content.res.Resources

/** Fixed look settings shared by the image code. */
object ProjectConfig {
    /** Corner radius of cropped card images, 12dp in pixels. */
    val imageCornerRadius: Float = 12f * Resources.getSystem().displayMetrics.density
}
