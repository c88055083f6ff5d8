package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class DataBase_AutoMigration_4_12_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover_image_name` TEXT NOT NULL, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `display_text` TEXT NOT NULL, `tag_identifier` TEXT NOT NULL, `is_starred` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_name` ON `card_templates` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_is_starred` ON `card_templates` (`is_starred`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_created_at` ON `card_templates` (`created_at`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // fixed_point_card is copied here, so the old article_table must already have that column
        // or the statement fails. Only article_is_top and article_is_blur are left out, and each
        // takes its default of 0. Copying explicit article_Id values moves the AUTOINCREMENT
        // counter past the largest one: if the biggest copied id is 40, the next insert gets 41 or
        // more.
        connection.execSQL("INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`")
        connection.execSQL("DROP TABLE `article_table`")
        // The rename happens only after the drop, because the name article_table must be free
        // first.
        connection.execSQL("ALTER TABLE `_new_article_table` RENAME TO `article_table`")
        // The indexes are rebuilt after the rename so that they are attached to the new table
        // under the names article_table uses.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
    }
}
