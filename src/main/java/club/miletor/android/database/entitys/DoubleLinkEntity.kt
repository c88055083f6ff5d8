/*
 * Describes a link between two cards, with a separate link id for each end, optional content text
 * and creation and update times.
 */
package club.miletor.android.database.entitys

import club.miletor.android.utils.TimeUtil

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
data class DoubleLinkEntity(
        val fromCardId: Long,
        val toCardId: Long,
        val fromLinkId: Long,
        val toLinkId: Long,
        val content: String = "",
        val createTime: Long = TimeUtil.currentTimeMillis(),
        val updateTime: Long = TimeUtil.currentTimeMillis()
)
