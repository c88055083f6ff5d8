/*
 * Serializable data converted to and from a JSON string with the app-wide App.json instance.
 * order, isEdit and importBlockList take their defaults when they are absent from the decoded
 * JSON.
 */
package club.miletor.android.utils

import club.miletor.android.App
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@ExperimentalSerializationApi
@Serializable
data class BundleData(
    val articleId: Long, val groupId: Long, val order: Int? = null, val isEdit: Boolean = false, val importBlockList: List<ImportBlock> = emptyList()
) {

    companion object {

        fun fromJson(json: String): BundleData = App.json.decodeFromString(json)

        fun toJson(data: BundleData): String = App.json.encodeToString(data)

    }

}
