/*
 * Room migration that adds the nullable sign_color column to docManagement_table, then creates
 * market_table and a unique index on its id. Existing documents read NULL for sign_color.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库5升级为7的过程
 * 升级内容: 增加字段和表
 * 1. 数据库新增表 市场
 * 2. 文档库 增加字段sign_color
 */
final class DataBase_AutoMigration_5_7_Impl extends Migration {
  public DataBase_AutoMigration_5_7_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Unlike the CREATE statements below, this fails if the column already exists.
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null");
    // 市场
    db.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)");
  }
}
