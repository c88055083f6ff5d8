package club.miletor.android

import android.net.Uri

/**
 * Audio files go through the same default card bag path as images and PDFs.
 */
internal suspend fun MainActivity.importAudioFiles(
    files: List<Uri>
) {
    addCardWithDefCardBag(
        files
    )
}
