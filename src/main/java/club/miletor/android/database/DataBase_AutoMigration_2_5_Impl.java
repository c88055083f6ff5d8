/*
 * Room migration that adds two columns to article_table and one to docManagement_table, each NOT
 * NULL with a default so SQLite can fill existing rows.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库2升级为5的过程
 * 升级内容: 增加字段
 * 1. 卡片 增加字段fixed_point_card
 * 2. 卡片 增加置顶字段article_is_top
 * 3. 文档库 增加字段memory_review_order
 */
final class DataBase_AutoMigration_2_5_Impl extends Migration {
  public DataBase_AutoMigration_2_5_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''");
    // A card that existed before the upgrade reads article_is_top = 0 afterwards.
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_top` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0");
  }
}
