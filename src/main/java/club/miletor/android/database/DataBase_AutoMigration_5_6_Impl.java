/*
 * Room migration that only creates market_table and a unique index on its id; it changes no
 * existing table or row.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库5升级为6的过程
 * 升级内容: 增加表
 * 1. 数据库新增表 市场
 */
final class DataBase_AutoMigration_5_6_Impl extends Migration {
  public DataBase_AutoMigration_5_6_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // 市场
    db.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // IF NOT EXISTS on both statements makes a rerun a no-op, unlike the ADD COLUMN migrations in
    // this package.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)");
  }
}
