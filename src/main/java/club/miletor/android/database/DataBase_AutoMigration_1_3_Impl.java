/*
 * Adds two integer columns to docManagement_table as a Room schema migration; every existing row
 * reads 0 in both afterwards.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库1升级为3的过程
 * 升级内容: 增加字段
 * 1. 文档库 增加字段card_aspect_ratio
 * 2. 文档库 增加字段memory_review_order
 */
final class DataBase_AutoMigration_1_3_Impl extends Migration {
  public DataBase_AutoMigration_1_3_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 is what lets this
    // succeed; a rerun fails with a duplicate column error.
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0");
  }
}
