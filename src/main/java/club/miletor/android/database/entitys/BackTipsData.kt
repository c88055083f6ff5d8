/*
 * Serializable tip holding text, a text mode, and image and audio names; missing fields default to
 * empty strings and DARK.
 */
package club.miletor.android.database.entitys

import kotlinx.serialization.Serializable

@Serializable
data class BackTipsData(
    val text: String = "",
    val textMode: BackTipsTextMode = BackTipsTextMode.DARK,
    val imageName: String = "",
    val audioName: String = ""
)
