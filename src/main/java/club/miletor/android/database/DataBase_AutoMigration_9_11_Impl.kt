/*
 * Rebuilds `article_table` in the schema of version 11, starting from whatever version the caller
 * passes in. A new table is created, the old rows are copied into it, the old table is dropped,
 * and the new one takes its name. The indexes are then created again. The steps must run in this
 * order, because each one relies on the table state left by the one before.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class DataBase_AutoMigration_9_11_Impl : Migration {
    /**
     * Only the start version varies; the end version is always 11.
     */
    constructor(startVersion: Int) : super(startVersion, 11)

    override fun migrate(connection: SQLiteConnection) {
        // `article_is_blur` is the one column here that the copy below leaves out, so every
        // existing row gets its DEFAULT of 0.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)"
        )
        // The explicit column list means the old table must have each of these 23 columns, or this
        // statement fails. `article_Id` values are copied as they are, so existing ids stay
        // unchanged.
        connection.execSQL(
            "INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`fixed_point_card`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_is_top`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`"
        )
        // The drop has to come before the rename, because the name `article_table` must be free
        // first; it also removes the old table's indexes.
        connection.execSQL("DROP TABLE `article_table`")
        connection.execSQL(
            "ALTER TABLE `_new_article_table` RENAME TO `article_table`"
        )
        // The indexes are created again because the drop removed them. IF NOT EXISTS keeps each
        // statement from failing if an index is already there.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)"
        )
        // Ending here leaves the table with one unique index and five plain ones.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)"
        )
    }
}
