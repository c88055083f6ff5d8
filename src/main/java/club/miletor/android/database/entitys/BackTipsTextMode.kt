/*
 * Two tip text modes, LIGHT and DARK, serialized by TipsTextModeSerializer.
 */
package club.miletor.android.database.entitys

import kotlinx.serialization.Serializable

@Serializable(with = TipsTextModeSerializer::class)
enum class BackTipsTextMode {
    LIGHT, DARK
}
