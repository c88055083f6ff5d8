package club.miletor.android

import android.net.Uri

/**
 * Images are passed straight to the same path as audio and PDFs.
 */
internal suspend fun MainActivity.importImages(
    images: List<Uri>
) {
    addCardWithDefCardBag(
        images
    )
}
