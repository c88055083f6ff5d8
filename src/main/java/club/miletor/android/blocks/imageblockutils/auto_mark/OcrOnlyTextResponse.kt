/*
 * Decodes a JSON reply into word entries, paragraph entries and counts using
 * kotlinx.serialization.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes each JSON key, so renaming a property leaves decoding unchanged.
 */
@Serializable
data class OcrOnlyTextResponse(
    @SerialName("paragraphs_result") val paraIndex: List<OnlyTextParaItem>,
    @SerialName("words_result") val wordsResult: List<OnlyTextWordItem>,
    @SerialName("words_result_num") val resultNum: Int,
    @SerialName("log_id") val logId: Long,
    @SerialName("paragraphs_result_num") val paraCount: Int
)
