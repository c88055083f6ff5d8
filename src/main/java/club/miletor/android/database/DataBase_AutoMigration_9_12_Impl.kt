/*
 * Creates card_templates and rebuilds article_table so that it gains article_is_blur, and leaves
 * article_amdt_table as it is. migrate runs each statement in turn on the given connection. The
 * article_table rebuild copies into _new_article_table, drops the old table, renames the new one
 * and recreates the indexes, and only that order works.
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
internal class DataBase_AutoMigration_9_12_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    public override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS keeps any card_templates already present. A new one starts empty, so its
        // indexes below cover no rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover_image_name` TEXT NOT NULL, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `display_text` TEXT NOT NULL, `tag_identifier` TEXT NOT NULL, `is_starred` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_name` ON `card_templates` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_is_starred` ON `card_templates` (`is_starred`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_created_at` ON `card_templates` (`created_at`)")
        // Only article_json, article_name, article_text and article_next_memory_time accept NULL
        // here. Every other column copied below must hold a value in each source row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // article_is_blur is the one column not named, so each copied row takes its default of 0.
        // article_Id values are copied as they are, so row ids do not change.
        connection.execSQL("INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`")
        // The copy must already be done, since this removes the old rows. The rename below needs
        // the name to be free. The DROP fails if article_table is missing.
        connection.execSQL("DROP TABLE `article_table`")
        connection.execSQL("ALTER TABLE `_new_article_table` RENAME TO `article_table`")
        // The indexes of the dropped table went with it, so each one is created again here on the
        // renamed table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
    }
}
