/*
 * Room migration that adds two columns to article_table and three to docManagement_table, then
 * creates market_table and its id index. Every added column except sign_color is NOT NULL with a
 * default; sign_color is nullable, so existing rows read NULL there.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库1升级为7的过程
 * 升级内容: 增加字段和表
 * 1. 卡片 增加字段fixed_point_card
 * 2. 卡片 增加置顶字段article_is_top
 * 3. 文档库 增加字段card_aspect_ratio
 * 4. 文档库 增加字段memory_review_order
 * 5. 数据库新增表 市场
 * 6. 文档库 增加字段sign_color
 */
final class DataBase_AutoMigration_1_7_Impl extends Migration {
  public DataBase_AutoMigration_1_7_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_top` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0");
    // With no NOT NULL, existing document rows hold NULL rather than a number, so code reading
    // this column has to accept null.
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null");
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0");
    // 市场
    db.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // Depends on the market_table created just above already existing.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)");
  }
}
