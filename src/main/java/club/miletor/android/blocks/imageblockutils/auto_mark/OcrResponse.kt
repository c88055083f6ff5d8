/*
 * Decodes a JSON reply into a WordItem list, an Int count and a Long log id.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrResponse(
    @SerialName("words_result") val wordsResult: List<WordItem>,
    @SerialName("words_result_num") val resultNum: Int,
    @SerialName("log_id") val logId: Long
)
