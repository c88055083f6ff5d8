/*
 * Room migration that adds the text column fixed_point_card to article_table; every existing row
 * gets an empty string.
 */
package club.miletor.android.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 版本库3升级为4的过程
 * 升级内容: 增加字段
 * 1. 卡片 增加字段fixed_point_card
 */
final class DataBase_AutoMigration_3_4_Impl extends Migration {
  public DataBase_AutoMigration_3_4_Impl(int startVersion, int endVersion) {
    super(startVersion, endVersion);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Fails with a duplicate column error if it runs a second time.
    db.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''");
  }
}
