package club.miletor.android

import club.miletor.android.database.entitys.MarketItemEntity

/**
 * Maps each item field by field in list order; capacity is presized to size, and an empty list
 * yields an empty ArrayList.
 */
fun List<ShareItem>.toMarketItemEntities(): ArrayList<MarketItemEntity> {
    val result = ArrayList<MarketItemEntity>(size)
    for (item in this) {
        result.add(
            MarketItemEntity(
                id = item.id,
                introText = item.introText,
                coverName = item.coverName,
                shareName = item.shareName,
                downloadCount = item.downloadCount,
                createdTime = item.createdTime,
                author = item.author,
            )
        )
    }
    return result
}
