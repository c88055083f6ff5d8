/*
 * Room entity for one share market listing, stored in share_market_items.
 */
package club.miletor.android.database.entitys

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "share_market_items"
)
data class MarketItemEntity(
    @PrimaryKey val id: Long,
    val shareName: String,
    val authorName: String,
    val coverUrl: String,
    val introText: String,
    val downloadsTotal: Long,
    val createTime: Long
)
