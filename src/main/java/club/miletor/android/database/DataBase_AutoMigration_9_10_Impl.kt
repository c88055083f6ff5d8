/*
 * Reaches version 10 by adding a single NOT NULL article_is_blur column that defaults to 0 for
 * every existing article row.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class DataBase_AutoMigration_9_10_Impl(version: Int) : Migration(version, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_blur` INTEGER NOT NULL DEFAULT 0")
    }
}
