/*
 * Room migration that adds two NOT NULL columns to article_table, with the defaults '' and 0
 * filling rows already present.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库3升级为5的过程
 * 升级内容: 增加字段
 * 1. 卡片 增加字段fixed_point_card
 * 2. 卡片 增加置顶字段article_is_top
 */
final class DataBase_AutoMigration_3_5_Impl extends Migration {
  public DataBase_AutoMigration_3_5_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''");
    // SQLite refuses to add a NOT NULL column with no default, so DEFAULT 0 is required here.
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_top` INTEGER NOT NULL DEFAULT 0");
  }
}
