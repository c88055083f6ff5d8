/*
 * Upgrades a version-1 database straight to 12. It adds three columns to docManagement_table and
 * creates market_table, article_amdt_table and card_templates with their indexes. Last, it
 * rebuilds article_table. The added columns carry defaults, so existing rows get a value without a
 * backfill. The copy into the new article_table omits fixed_point_card, article_is_top and
 * article_is_blur, so every carried-over row takes the declared defaults of '' and 0 for them.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "SpellCheckingInspection", "PropertyName")
internal class DataBase_AutoMigration_1_12_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * SQLite's ADD COLUMN rejects a NOT NULL column that has no non-null default, so
     * card_aspect_ratio and memory_review_order both default to 0.
     */
    override fun migrate(db: SQLiteConnection) {
        // docManagement_table 新增 card_aspect_ratio、sign_color
        db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0")
        // sign_color stays nullable, so existing rows read null until a value is set.
        db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `sign_color` INTEGER DEFAULT null")
        // docManagement_table 新增 memory_review_order
        db.execSQL("ALTER TABLE `docManagement_table` ADD COLUMN `memory_review_order` INTEGER NOT NULL DEFAULT 0")
        // 新建 market_table
        db.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The id column is a plain integer key with no AUTOINCREMENT, so inserts must supply it.
        // The unique index repeats the primary key's guarantee.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        // 新建 article_amdt_table
        db.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        // The table is new, so no rows exist yet. is_star's default applies only to later inserts
        // that leave it out.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
        // 新建 card_templates
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover_image_name` TEXT NOT NULL, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `display_text` TEXT NOT NULL, `tag_identifier` TEXT NOT NULL, `is_starred` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        // The three card_templates indexes serve lookups and sorting by name, by starred state and
        // by creation time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_name` ON `card_templates` (`name`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_is_starred` ON `card_templates` (`is_starred`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_created_at` ON `card_templates` (`created_at`)")
        // 重建 article_table（新增 fixed_point_card, article_is_top, article_is_blur 列）
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // Copies 21 of the 24 columns by name. The three omitted columns are filled from the new
        // table's defaults. article_Id is copied, so existing ids are preserved.
        db.execSQL("INSERT INTO `_new_article_table` (`article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time`) SELECT `article_Id`,`article_json`,`article_name`,`article_cover`,`article_back_tips`,`article_text`,`article_image`,`article_audio`,`article_groupId`,`article_order`,`article_is_star`,`article_is_rapid_access`,`article_memory_stage`,`article_next_memory_time`,`article_memory_is_assist`,`article_memory_record`,`article_annotation`,`article_excl_mask_color`,`article_is_test`,`article_create_time`,`article_update_time` FROM `article_table`");
        // Runs only after the copy has finished. Dropping the table also removes its indexes.
        db.execSQL("DROP TABLE `article_table`");
        // The entity's table name now refers to the rebuilt table.
        db.execSQL("ALTER TABLE `_new_article_table` RENAME TO `article_table`");
        // article_Id gets a unique index again. The remaining five are plain lookup indexes,
        // recreated because the dropped table took the old ones with it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)");
        // This completes the article_table schema of version 12.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
    }
}
