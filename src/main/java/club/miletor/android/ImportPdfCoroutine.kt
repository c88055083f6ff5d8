package club.miletor.android

import android.net.Uri

/**
 * PDF files share the default card bag import used for images and audio.
 */
internal suspend fun MainActivity.importPdfFiles(files: List<Uri>) {
    addCardWithDefCardBag(files)
}
