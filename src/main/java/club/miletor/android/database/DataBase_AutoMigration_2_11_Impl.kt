/*
 * Brings an older database to version 11. docManagement_table gains sign_color and
 * memory_review_order but not card_aspect_ratio, which the migration starting lower does add. Two
 * new tables with unique id indexes are created, and article_table is rebuilt through a create,
 * copy, drop, rename and re-index sequence that must keep that order.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class DataBase_AutoMigration_2_11_Impl : Migration {
    /**
     * The caller passes the start version, and the end version is fixed at 11.
     */
    public constructor(version: Int) : super(version, 11)

    public override fun migrate(connection: SQLiteConnection) {
        // No default other than NULL is given, so sign_color is NULL on every existing row.
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null")
        // A NOT NULL column can be added only with a non-null default, so old rows read 0.
        connection.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0")
        // Created with IF NOT EXISTS and filled by nothing in this migration, so it starts empty.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        // is_star's default applies only to later inserts that leave it out, since the table
        // begins with no rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
        // The defaults on fixed_point_card, article_is_top and article_is_blur matter here,
        // because the copy below leaves those three columns out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // For a copied row, the missing three come out as '', 0 and 0. A NULL in a source column
        // that is NOT NULL here stops the INSERT with a constraint error, and that happens before
        // the drop runs.
        connection.execSQL("INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`")
        connection.execSQL("DROP TABLE `article_table`")
        // This rename can only follow the drop, because until then the name article_table is
        // taken.
        connection.execSQL("ALTER TABLE `_new_article_table` RENAME TO `article_table`")
        // The old table's indexes went with it, so the unique index on article_Id and the five
        // plain ones are rebuilt.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
    }
}
