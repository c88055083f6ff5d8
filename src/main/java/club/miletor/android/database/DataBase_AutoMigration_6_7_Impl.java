/*
 * Room migration that adds the nullable integer column sign_color to docManagement_table; existing
 * rows hold NULL.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库6升级为7的过程
 * 升级内容: 增加字段
 * 1. 文档库 增加字段sign_color
 */
final class DataBase_AutoMigration_6_7_Impl extends Migration {
  public DataBase_AutoMigration_6_7_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Raises a duplicate column error if the column is already there.
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null");
  }
}
