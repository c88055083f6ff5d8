/*
 * Upgrades a version-11 database to 12 by adding only the card_templates table and its indexes on
 * name, is_starred and created_at. article_table is left untouched, unlike on the paths from 1, 2
 * and 10.
 */
package club.miletor.android.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "SpellCheckingInspection", "PropertyName")
internal class DataBase_AutoMigration_11_12_Impl(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SQLiteConnection) {
        // The table definition is the same text as in the other three migrations, so every upgrade
        // path ends with an identical card_templates schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover_image_name` TEXT NOT NULL, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `display_text` TEXT NOT NULL, `tag_identifier` TEXT NOT NULL, `is_starred` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_name` ON `card_templates` (`name`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_is_starred` ON `card_templates` (`is_starred`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_created_at` ON `card_templates` (`created_at`)")
    }
}
