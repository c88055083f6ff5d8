/*
 * Builds the insert that Room runs for market_table rows, binding a MarketItemEntity's seven
 * fields in column order. FmSystemDao_Impl keeps one instance for saveMarketItems.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.MarketItemEntity

public class MarketItemInsertAdapter : EntityInsertAdapter<MarketItemEntity>() {
  /**
   * OR REPLACE: a row whose id already exists is replaced whole, so saving the same items again
   * overwrites them.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `market_table` (`id`,`name`,`author`,`cover_url`,`intro`,`downloads_total`,`create_time`) VALUES (?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: MarketItemEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.shareName)
    statement.bindText(3, entity.authorName)
    statement.bindText(4, entity.coverUrl)
    statement.bindText(5, entity.introText)
    statement.bindLong(6, entity.downloadsTotal)
    statement.bindLong(7, entity.createTime)
  }
}
