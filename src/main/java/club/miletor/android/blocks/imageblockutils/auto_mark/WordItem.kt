/*
 * Holds a words string with its Location, serializable through kotlinx.serialization.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import kotlinx.serialization.Serializable

@Serializable
data class WordItem(
    val words: String, val location: Location
)
