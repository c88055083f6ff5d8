/*
 * Brings a database forward to the schema these statements describe by creating article_amdt_table
 * and card_templates and rebuilding article_table. The single migrate method runs every statement
 * in a fixed order on the connection it receives. The new tables come first. Then article_table is
 * copied into _new_article_table, the old table is dropped and the new one is renamed. The
 * article_table indexes come last, because the drop removed them.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The start and end versions come from the caller and go to Migration unchanged, so this class
 * fixes only the SQL, not the versions it is registered for.
 */
@Suppress("unused", "ktlint")
internal class DataBase_AutoMigration_7_12_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    public override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS leaves an existing article_amdt_table untouched, columns included, so this
        // statement only shapes a table it creates itself.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
        // card_templates starts empty, since nothing is copied into it, so the three indexes below
        // are built over no rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover_image_name` TEXT NOT NULL, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `display_text` TEXT NOT NULL, `tag_identifier` TEXT NOT NULL, `is_starred` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_name` ON `card_templates` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_is_starred` ON `card_templates` (`is_starred`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_created_at` ON `card_templates` (`created_at`)")
        // The replacement table declares article_is_blur, which the INSERT below does not name;
        // every other column here is filled from a column of the same name in article_table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // Existing rows get article_is_blur = 0 from its default, and article_Id values are copied
        // as they are, so row ids stay the same. A NULL in any source column that is declared NOT
        // NULL here makes the whole INSERT fail.
        connection.execSQL("INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`")
        // Must come after the INSERT, because the old rows are gone once it runs. Must come before
        // the rename, which needs the name to be free. Without IF EXISTS it fails if article_table
        // is missing.
        connection.execSQL("DROP TABLE `article_table`")
        connection.execSQL("ALTER TABLE `_new_article_table` RENAME TO `article_table`")
        // Dropping the old table also dropped its indexes, so each one is created again here under
        // the final table name.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
    }
}
