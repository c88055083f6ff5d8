/*
 * Serializable pair of linked cards with their link ids and optional content, which gets its
 * default when absent; SerialName fixes the serialized type name.
 */
package club.miletor.android.database.fmsdaos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("club.miletor.android.database.fmsdaos.DoubleLinkDao.ShareDoubleLink")
class ShareDoubleLink(
    val fromCardId: Long,
    val toCardId: Long,
    val fromLinkId: Long,
    val toLinkId: Long,
    val content: String = "",
)
