/*
 * Maps each ShareItem to a MarketItemEntity in order, renaming fields such as coverName to
 * coverUrl and author to authorName.
 */
package club.miletor.android

import club.miletor.android.database.entitys.MarketItemEntity

fun List<ShareItem>.toMarketItemEntities(): ArrayList<MarketItemEntity> {
    // Capacity is preset to the list size; an empty list yields an empty result.
    val result = ArrayList<MarketItemEntity>(size)
    for (item in this) {
        result.add(
            MarketItemEntity(
                id = item.id,
                introText = item.introText,
                coverUrl = item.coverName,
                shareName = item.shareName,
                downloadsTotal = item.downloadCount,
                createTime = item.createdTime,
                authorName = item.author,
            )
        )
    }
    return result
}
