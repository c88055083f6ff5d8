/*
 * Room migration that adds the integer column memory_review_order to docManagement_table, filling
 * existing rows with 0.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库2升级为3的过程
 * 升级内容: 增加字段
 * 1. 文档库 增加字段memory_review_order
 */
final class DataBase_AutoMigration_2_3_Impl extends Migration {
  public DataBase_AutoMigration_2_3_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Throws a duplicate column error if the column already exists, unlike the IF NOT EXISTS table
    // creation in other migrations of this package.
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0");
  }
}
