/*
 * Describes one playable audio track; artwork may be null when absent.
 */
package club.miletor.android.audioPlay

import android.net.Uri

data class AudioItem(
    val audioName: String,
    val audioUrl: String,
    val audioArtwork: Uri?,
)
