/*
 * Serializable annotation entry whose text defaults to empty and whose time defaults to the
 * current time at construction.
 */
package club.miletor.android.database.entitys

import club.miletor.android.utils.TimeUtil
import kotlinx.serialization.Serializable

@Serializable
data class AnnotationData(
    val content: String = "",
    val time: Long = TimeUtil.currentTimeMillis()
)
