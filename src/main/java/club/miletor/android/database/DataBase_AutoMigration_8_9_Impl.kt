/*
 * Upgrades from version 8 to 9 by adding is_star to article_amdt_table; rows already present take
 * the column's default.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class DataBase_AutoMigration_8_9_Impl : Migration {
  public constructor() : super(8, 9)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `article_amdt_table` ADD COLUMN `is_star` INTEGER NOT NULL DEFAULT false")
  }
}
