/*
 * Adds article_is_blur to article_table and is_star to article_amdt_table, so article_amdt_table
 * must already exist at the start version.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class DataBase_AutoMigration_8_10_Impl(version: Int) : Migration(version, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_blur` INTEGER NOT NULL DEFAULT 0")
        // Existing rows get the false default, because the column is NOT NULL.
        connection.execSQL("ALTER TABLE `article_amdt_table` ADD COLUMN `is_star` INTEGER NOT NULL DEFAULT false")
    }
}
