/*
 * Turns the stored fixedPointJson text into FixedPointData items.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import club.miletor.android.blocks.fixed_Point.FixedPointData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun ImageBlockFixedPointData.parseFixedPoints(): List<FixedPointData> {
    return try {
        Json.decodeFromString<List<FixedPointData>>(fixedPointJson)
    } catch (e: Exception) {
        emptyList()
    }
}
