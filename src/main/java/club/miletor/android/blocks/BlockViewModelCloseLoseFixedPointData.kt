/*
 * Decodes each pending JSON string into fixed-point items and drops audio and image items whose
 * second parameter is empty; text items are kept whatever their second parameter holds.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// 解析待处理的定点数据, 过滤掉缺少资源的项目
internal fun BlockViewModel.closeLoseFixedPointData() {
    pendingBlocks.value.forEach { json ->
        // 1. 过滤掉包含空path或link的项目
        val filteredData = try {
            Json.decodeFromString<List<FixedPointData>>(json)
                .filter { item ->
                    !(item.type == FixedType.FIXED_TYPE_AUDIO && item.secondParam.isEmpty() ||
                            item.type == FixedType.FIXED_TYPE_IMAGE && item.secondParam.isEmpty())
                }
        } catch (_: Exception) {
            // A string that fails to decode yields no items, and the loop goes on to the next
            // string.
            emptyList<FixedPointData>()
        }
        filteredData.forEach { item ->
            // 图片与文本项目前均不做处理
            if (item.type == FixedType.FIXED_TYPE_IMAGE){
            }else if (item.type == FixedType.FIXED_TYPE_TEXT){
            }
        }
    }
}
