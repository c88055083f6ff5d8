/*
 * Room migration that adds a text column to article_table and two integer columns to
 * docManagement_table, filling existing rows with '' and 0.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库1升级为4的过程
 * 升级内容: 增加字段
 * 1. 卡片 增加字段fixed_point_card
 * 2. 文档库 增加字段card_aspect_ratio
 * 3. 文档库 增加字段memory_review_order
 */
final class DataBase_AutoMigration_1_4_Impl extends Migration {
  public DataBase_AutoMigration_1_4_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Existing cards get an empty string, never NULL, because the column is NOT NULL with DEFAULT
    // ''.
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0");
  }
}
