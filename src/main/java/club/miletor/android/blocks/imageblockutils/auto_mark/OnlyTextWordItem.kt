/*
 * Decodes one word entry whose single property is the string under words.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnlyTextWordItem(
    @SerialName("words") val words: String
)
