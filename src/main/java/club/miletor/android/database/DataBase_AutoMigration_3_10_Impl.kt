/*
 * Moves a schema from the start version passed in to version 10 by adding article_table flags and
 * fixed_point_card, adding the nullable sign_color, and creating the market and article_amdt
 * tables with unique id indexes. memory_review_order is not added here, so the source schema must
 * already have it.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The target stays 10 and the start version is supplied when the object is built.
 */
internal class DataBase_AutoMigration_3_10_Impl(version: Int) : Migration(version, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `fixed_point_card` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_top` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `article_table` ADD COLUMN `article_is_blur` INTEGER NOT NULL DEFAULT 0")
        // No NOT NULL here, so existing docManagement rows hold null.
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        // article_amdt_table gets AUTOINCREMENT ids, so new ids keep rising and deleted ids are
        // not reused.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
    }
}
