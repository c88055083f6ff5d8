/*
 * Room migration that adds the integer column article_is_top to article_table, set to 0 for every
 * existing row.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库4升级为5的过程
 * 升级内容: 增加字段
 * 1. 卡片 增加置顶字段article_is_top
 */
final class DataBase_AutoMigration_4_5_Impl extends Migration {
  public DataBase_AutoMigration_4_5_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Rerunning this on an upgraded database fails with a duplicate column error.
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_top` INTEGER NOT NULL DEFAULT 0");
  }
}
