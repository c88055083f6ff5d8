/*
 * Immutable share settings for a card bag; defaults leave the agreement unaccepted, text blank,
 * and id, cover and thumbnails unset.
 */
package club.miletor.android.filesystem.card_bag

data class ShareCardBagData(
    val agreeAgreement: Boolean = false,
    val cardBagId: Long? = null,
    val shareName: String = "",
    val coverImageName: String? = null,
    val introduction: String = "",
    val thumbnailCardId1: Long? = null,
    val thumbnailCardId2: Long? = null,
    val thumbnailCardId3: Long? = null,
)
