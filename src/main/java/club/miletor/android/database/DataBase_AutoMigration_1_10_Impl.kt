/*
 * Brings a schema at the start version passed in up to version 10 by adding columns to
 * article_table and docManagement_table, then creating market_table and article_amdt_table, each
 * with a unique index on its id. Statements run top to bottom, and each index is created only
 * after its table exists.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The target is fixed at 10 but the start version comes from the caller, and every ALTER below
 * fails if its column already exists.
 */
internal class DataBase_AutoMigration_1_10_Impl(version: Int) : Migration(version, 10) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite accepts a NOT NULL column here only because a default is given, so each existing
        // article row gets an empty string.
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_top` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_blur` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0")
        // sign_color is the one nullable column added, so rows already in the table read it back
        // as null rather than 0.
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null")
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // IF NOT EXISTS lets these CREATE statements pass when the table or index is already
        // there.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
    }
}
