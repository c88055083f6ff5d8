/*
 * Brings an older database straight to version 11 in one pass. It adds three columns to
 * docManagement_table, creates market_table and article_amdt_table with their indexes, then
 * rebuilds article_table. In that rebuild, three columns the copy does not read start from their
 * declared defaults.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class DataBase_AutoMigration_1_11_Impl : Migration {
    /**
     * The start version comes from the caller, and the end version is fixed at 11.
     */
    public constructor(version: Int) : super(version, 11)

    public override fun migrate(connection: SQLiteConnection) {
        // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given. Existing
        // rows therefore get 0 here, and also in memory_review_order two lines below.
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0")
        // sign_color is nullable, so rows already present read NULL.
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null")
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0")
        // IF NOT EXISTS lets the step pass if the table is already there. Unlike
        // article_amdt_table, its id is declared without AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
        // The replacement has 24 columns, but the INSERT below fills only 21 of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // Example: every copied row gets fixed_point_card '', article_is_top 0 and article_is_blur
        // 0 from the defaults above, because none of the three appear in either column list. A
        // NULL in a source column declared NOT NULL makes the whole statement fail.
        connection.execSQL("INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`")
        // The drop is reached only after the copy succeeded.
        connection.execSQL("DROP TABLE `article_table`")
        // The rename waits for the drop to free the name, and the indexes below refer to the final
        // name.
        connection.execSQL("ALTER TABLE `_new_article_table` RENAME TO `article_table`")
        // The indexes were lost with the dropped table, so each one is created again. article_Id
        // gets the only UNIQUE index.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
    }
}
