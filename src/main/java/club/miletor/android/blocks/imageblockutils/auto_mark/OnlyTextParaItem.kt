/*
 * Decodes one paragraph entry as a list of integers from words_result_idx.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnlyTextParaItem(
    @SerialName("words_result_idx") val idx: List<Int>
)
