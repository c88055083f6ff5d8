/*
 * Defines the Room database behind this package: it creates a twelve-table SQLite schema at
 * version 12, checks an upgraded file against that schema, lists one auto-migration from each
 * older version straight to 12, and hands out DAO objects. Room gets its open delegate from
 * createOpenDelegate. A new file goes through createAllTables; an older one goes through the
 * migrations, then onValidateSchema and onPostMigrate; every open ends in onOpen, which starts
 * invalidation tracking. The same twelve table names appear in createInvalidationTracker,
 * clearAllTables, createAllTables, dropAllTables and onValidateSchema, so adding or renaming a
 * table means changing all five together with the version and identity hash.
 */
package club.miletor.android.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import club.miletor.android.database.fmsdaos.CardTemplateDao
import club.miletor.android.database.fmsdaos.CardTemplateDao_Impl
import club.miletor.android.database.fmsdaos.MultipleCardDao
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl
import club.miletor.android.database.fmsdaos.TemporaryRapidDao
import club.miletor.android.database.fmsdaos.TemporaryRapidDao_Impl

import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "SpellCheckingInspection")
/**
 * Extends the abstract DataBase and fills in what Room needs to open it. Each DAO is built at most
 * once, on its first request, and is bound to this instance.
 */
public class DataBase_Impl : DataBase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so threads that call fmSystemDao() at the same
   * moment still share a single FmSystemDao_Impl. The four fields below work the same way for
   * their DAOs.
   */
  private val fmSystemDaoLazy: Lazy<FmSystemDao> = lazy { FmSystemDao_Impl(this) }

  private val temporaryRapidDaoLazy: Lazy<TemporaryRapidDao> = lazy { TemporaryRapidDao_Impl(this) }

  private val multipleCardDaoLazy: Lazy<MultipleCardDao> = lazy { MultipleCardDao_Impl(this) }

  private val temporaryMemoryDaoLazy: Lazy<TemporaryMemoryDao> = lazy { TemporaryMemoryDao_Impl(this) }

  private val cardTemplateDaoLazy: Lazy<CardTemplateDao> = lazy { CardTemplateDao_Impl(this) }

  /**
   * Each migration goes straight from its source version to 12, so any file at versions 1 to 11
   * has a one-step path. For example, a file at version 7 uses only the 7→12 migration. A file
   * already at 12 needs none. No AutoMigrationSpec is required (see
   * getRequiredAutoMigrationSpecClasses), so the autoMigrationSpecs map is never read.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = buildList<Migration> {
    // The constructor arguments repeat the source and target versions that the class name carries.
    // The target 12 must equal the version passed to RoomOpenDelegate in createOpenDelegate.
    add(DataBase_AutoMigration_1_12_Impl(1, 12))
    add(DataBase_AutoMigration_2_12_Impl(2, 12))
    add(DataBase_AutoMigration_3_12_Impl(3, 12))
    add(DataBase_AutoMigration_4_12_Impl(4, 12))
    add(DataBase_AutoMigration_5_12_Impl(5, 12))
    add(DataBase_AutoMigration_6_12_Impl(6, 12))
    add(DataBase_AutoMigration_7_12_Impl(7, 12))
    add(DataBase_AutoMigration_8_12_Impl(8, 12))
    add(DataBase_AutoMigration_9_12_Impl(9, 12))
    add(DataBase_AutoMigration_10_12_Impl(10, 12))
    // No entry starts at 12. A future version 13 would need every path that ends at 12 extended or
    // new ones added, or files at older versions would have no way up.
    add(DataBase_AutoMigration_11_12_Impl(11, 12))
  }

  /**
   * Observers are notified when any of the tables listed here is written. A table left out of the
   * list would change without any query that reads it being refreshed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty because there are no FTS tables whose shadow-table writes would need mapping
    // back to a content table.
    val shadowTablesMap = mutableMapOf<String, String>()
    // Stays empty because the schema declares no views. A view would map its name to the set of
    // base tables it reads.
    val viewTables = mutableMapOf<String, Set<String>>()
    // Lists the same twelve names, in the same order, as clearAllTables and createAllTables.
    // Room's own room_master_table is left out on purpose, because it is bookkeeping rather than
    // observable data.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "article_table", "docManagement_table", "ladleCrossRef_table", "memory_table", "doubleLink_table", "temporary_card_table", "card_memory_log_table", "multiple_card_table", "temporary_rapid_table", "market_table", "article_amdt_table", "card_templates")
  }

  /**
   * Deletes every row in the twelve tables and keeps their structure. The first argument is false
   * because no table declares a foreign key (every _foreignKeys set below is empty), so no
   * foreign-key handling is needed while rows are removed.
   */
  override fun clearAllTables() {
    super.performClear(false, "article_table", "docManagement_table", "ladleCrossRef_table", "memory_table", "doubleLink_table", "temporary_card_table", "card_memory_log_table", "multiple_card_table", "temporary_rapid_table", "market_table", "article_amdt_table", "card_templates")
  }

  /**
   * Builds the object Room drives while it opens the file: schema version, identity hashes, and
   * the create, drop, migrate and validate hooks. Room calls this once per database instance.
   */
  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The version (12) must match the auto-migration targets. The first hash must equal the value
    // that createAllTables writes into room_master_table, because Room compares that stored value
    // on open to detect a schema that changed without a version bump.
    val _openDelegate = object : RoomOpenDelegate(12, "fbb9b4726716a8fefdc922ddf0725e88",
        "b6ab083408261b9fd40124e8a10835a9") {
      // Runs on a new file and again after a destructive rebuild, once dropAllTables has run.
      // Every statement uses IF NOT EXISTS, so running it on top of existing tables leaves them
      // untouched instead of failing. Each CREATE here must agree column for column with the
      // expectations in onValidateSchema.
      override fun createAllTables(connection: SQLiteConnection) {
        // article_Id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so SQLite never reuses an id,
        // even after the highest row is deleted. fixed_point_card, article_is_top and
        // article_is_blur carry SQL defaults, which validation expects as "''", "0" and "0".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_table` (`article_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article_json` TEXT, `article_name` TEXT, `article_cover` TEXT NOT NULL, `article_back_tips` TEXT NOT NULL, `article_text` TEXT, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `article_groupId` INTEGER NOT NULL, `article_order` INTEGER NOT NULL, `article_is_star` INTEGER NOT NULL, `article_is_rapid_access` INTEGER NOT NULL, `article_is_top` INTEGER NOT NULL DEFAULT 0, `article_is_blur` INTEGER NOT NULL DEFAULT 0, `article_memory_stage` INTEGER NOT NULL, `article_next_memory_time` INTEGER, `article_memory_is_assist` INTEGER NOT NULL, `article_memory_record` TEXT NOT NULL, `article_annotation` TEXT NOT NULL, `article_excl_mask_color` TEXT NOT NULL, `article_is_test` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL, `article_update_time` INTEGER NOT NULL)")
        // This unique index covers the primary-key column that is already unique. onValidateSchema
        // expects it as well, so removing it in one place but not the other makes validation fail.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_table_article_Id` ON `article_table` (`article_Id`)")
        // The five plain indexes on article_table from here on each cover one column used to
        // filter or sort cards. Each needs a matching TableInfo.Index in validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_groupId` ON `article_table` (`article_groupId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_star` ON `article_table` (`article_is_star`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_is_rapid_access` ON `article_table` (`article_is_rapid_access`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_memory_stage` ON `article_table` (`article_memory_stage`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_article_table_article_next_memory_time` ON `article_table` (`article_next_memory_time`)")
        // sign_color is the one column here with an explicit DEFAULT null. Validation expects its
        // default text as "null", so the two must change together.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `docManagement_table` (`management_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `management_order` INTEGER NOT NULL, `management_category` INTEGER NOT NULL, `management_name` TEXT NOT NULL, `cover_image_name` TEXT, `is_default` INTEGER NOT NULL, `is_rapid_access` INTEGER NOT NULL, `management_parent_id` INTEGER NOT NULL, `card_sort` INTEGER NOT NULL, `card_show_mode` INTEGER NOT NULL, `card_front_text_size` INTEGER NOT NULL, `card_back_text_size` INTEGER NOT NULL, `card_aspect_ratio` INTEGER NOT NULL DEFAULT 0, `sign_color` INTEGER DEFAULT null, `memory_model_id` INTEGER, `learn_card_sum_day` INTEGER NOT NULL, `learn_remind_time_day` INTEGER, `learn_update_time_day` INTEGER NOT NULL, `learn_new_card_order` INTEGER NOT NULL, `memory_card_order` INTEGER NOT NULL, `memory_card_count_today` INTEGER NOT NULL, `memory_count_update_time` INTEGER NOT NULL, `memory_pause_learning` INTEGER NOT NULL, `memory_review_order` INTEGER NOT NULL DEFAULT 0, `management_create_time` INTEGER NOT NULL, `management_update_time` INTEGER NOT NULL)")
        // This index is unique over four columns. Because management_id alone is already the
        // primary key, every row meets the uniqueness rule through that column.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_docManagement_table_management_id_management_order_is_default_is_rapid_access` ON `docManagement_table` (`management_id`, `management_order`, `is_default`, `is_rapid_access`)")
        // A link table keyed on the pair (management_id, article_Id), so the same pair can appear
        // only once. The column order in PRIMARY KEY sets the key positions 1 and 2 that
        // validation expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ladleCrossRef_table` (`management_id` INTEGER NOT NULL, `article_Id` INTEGER NOT NULL, PRIMARY KEY(`management_id`, `article_Id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ladleCrossRef_table_management_id_article_Id` ON `ladleCrossRef_table` (`management_id`, `article_Id`)")
        // Separate single-column indexes let each side of the link be looked up by itself.
        // Validation lists them as non-unique.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ladleCrossRef_table_management_id` ON `ladleCrossRef_table` (`management_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ladleCrossRef_table_article_Id` ON `ladleCrossRef_table` (`article_Id`)")
        // memory_id has AUTOINCREMENT but no NOT NULL. For that reason validation declares it with
        // notNull false, unlike the other primary keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `memory_table` (`memory_id` INTEGER PRIMARY KEY AUTOINCREMENT, `memory_name` TEXT NOT NULL, `memory_intro` TEXT NOT NULL, `peer_memory_id` INTEGER NOT NULL, `custom_memory` TEXT NOT NULL, `custom_assist_min` INTEGER NOT NULL, `custom_assist_max` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `memory_create_time` INTEGER NOT NULL, `memory_update_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_memory_table_memory_id` ON `memory_table` (`memory_id`)")
        // The primary key spans four columns in this order. Validation gives them key positions 1
        // to 4, and a reordering in either place breaks the match.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `doubleLink_table` (`doubleLink_from_card_id` INTEGER NOT NULL, `doubleLink_to_card_id` INTEGER NOT NULL, `doubleLink_from_id` INTEGER NOT NULL, `doubleLink_to_id` INTEGER NOT NULL, `doubleLink_content` TEXT NOT NULL, `doubleLink_create_time` INTEGER NOT NULL, `doubleLink_update_time` INTEGER NOT NULL, PRIMARY KEY(`doubleLink_from_card_id`, `doubleLink_to_card_id`, `doubleLink_from_id`, `doubleLink_to_id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_doubleLink_table_doubleLink_from_card_id_doubleLink_to_card_id_doubleLink_from_id_doubleLink_to_id` ON `doubleLink_table` (`doubleLink_from_card_id`, `doubleLink_to_card_id`, `doubleLink_from_id`, `doubleLink_to_id`)")
        // temporary_Id is a primary key without AUTOINCREMENT. SQLite still fills it from the
        // rowid when an insert leaves it out, but an id freed by deleting the highest row can be
        // handed out again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `temporary_card_table` (`temporary_Id` INTEGER NOT NULL, `card_Id` INTEGER NOT NULL, `memory_state` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, PRIMARY KEY(`temporary_Id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_temporary_card_table_temporary_Id_card_Id` ON `temporary_card_table` (`temporary_Id`, `card_Id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_memory_log_table` (`memory_log_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `memory_start_time` INTEGER NOT NULL, `memory_end_time` INTEGER NOT NULL, `memory_state` INTEGER NOT NULL, `memory_create_time` INTEGER NOT NULL, `memory_update_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_card_memory_log_table_memory_log_Id_card_id` ON `card_memory_log_table` (`memory_log_Id`, `card_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `multiple_card_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `multiple_card_id` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_multiple_card_table_id_multiple_card_id` ON `multiple_card_table` (`id`, `multiple_card_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `temporary_rapid_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rapid_access_id` INTEGER NOT NULL, `rapid_access_type` INTEGER NOT NULL, `article_create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_temporary_rapid_table_id_rapid_access_id` ON `temporary_rapid_table` (`id`, `rapid_access_id`)")
        // market_table also has no AUTOINCREMENT on id. Rows can therefore keep whatever id the
        // inserting code supplies.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `market_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `intro` TEXT NOT NULL, `downloads_total` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_market_table_id` ON `market_table` (`id`)")
        // is_star is declared with DEFAULT false. Validation expects the same default text,
        // "false", so both spellings must stay in step.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `article_amdt_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` INTEGER NOT NULL, `article_json` TEXT NOT NULL, `is_star` INTEGER NOT NULL DEFAULT false, `memory_address` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_article_amdt_table_id` ON `article_amdt_table` (`id`)")
        // card_templates is the only table here without a _table suffix. The name is used verbatim
        // in the tracker, the clear and drop lists, and validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cover_image_name` TEXT NOT NULL, `article_image` TEXT NOT NULL, `article_audio` TEXT NOT NULL, `fixed_point_card` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `display_text` TEXT NOT NULL, `tag_identifier` TEXT NOT NULL, `is_starred` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_name` ON `card_templates` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_is_starred` ON `card_templates` (`is_starred`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_card_templates_created_at` ON `card_templates` (`created_at`)")
        // Room's bookkeeping table. It is created last so that the identity hash is written only
        // after all entity tables exist.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 is the fixed row that holds the identity hash. INSERT OR REPLACE overwrites any
        // earlier hash instead of failing on the existing key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbb9b4726716a8fefdc922ddf0725e88')")
      }

      // Used for destructive rebuilds, before createAllTables runs again. It drops exactly the
      // twelve entity tables; room_master_table stays, and createAllTables then replaces its hash
      // row.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `article_table`")
        connection.execSQL("DROP TABLE IF EXISTS `docManagement_table`")
        connection.execSQL("DROP TABLE IF EXISTS `ladleCrossRef_table`")
        connection.execSQL("DROP TABLE IF EXISTS `memory_table`")
        connection.execSQL("DROP TABLE IF EXISTS `doubleLink_table`")
        connection.execSQL("DROP TABLE IF EXISTS `temporary_card_table`")
        connection.execSQL("DROP TABLE IF EXISTS `card_memory_log_table`")
        connection.execSQL("DROP TABLE IF EXISTS `multiple_card_table`")
        connection.execSQL("DROP TABLE IF EXISTS `temporary_rapid_table`")
        connection.execSQL("DROP TABLE IF EXISTS `market_table`")
        connection.execSQL("DROP TABLE IF EXISTS `article_amdt_table`")
        connection.execSQL("DROP TABLE IF EXISTS `card_templates`")
      }

      // Left empty, so creating a new file does nothing beyond createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration. It prepares the connection for the
      // tracker from createInvalidationTracker, and observers see no changes until this has run.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Left empty: nothing is prepared before the auto-migrations run.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      // Runs once migrations are done. It removes any FTS content-sync triggers still in the file,
      // since no FTS table here needs them.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Checks the file after migration, one table at a time in a fixed order. For each table it
      // builds the expected TableInfo, reads the real one with read(), and compares the two. It
      // returns on the first table that differs, so later tables go unchecked and only that one
      // mismatch is reported. If all twelve match, it returns success.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each TableInfo.Column takes name, declared type, notNull, primary-key position (0 for
        // none) and default SQL text. For example, article_Id below is INTEGER, not null, and key
        // position 1.
        val _columnsArticleTable = mutableMapOf<String, TableInfo.Column>()
        _columnsArticleTable.put("article_Id", TableInfo.Column("article_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_json", TableInfo.Column("article_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_name", TableInfo.Column("article_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_cover", TableInfo.Column("article_cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_back_tips", TableInfo.Column("article_back_tips", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_text", TableInfo.Column("article_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_image", TableInfo.Column("article_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_audio", TableInfo.Column("article_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is given as SQL text, so the empty-string default DEFAULT '' shows up here
        // as the two-character literal "''" rather than as an empty Kotlin string.
        _columnsArticleTable.put("fixed_point_card", TableInfo.Column("fixed_point_card", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_groupId", TableInfo.Column("article_groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_order", TableInfo.Column("article_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_is_star", TableInfo.Column("article_is_star", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_is_rapid_access", TableInfo.Column("article_is_rapid_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_is_top", TableInfo.Column("article_is_top", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_is_blur", TableInfo.Column("article_is_blur", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_memory_stage", TableInfo.Column("article_memory_stage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_next_memory_time", TableInfo.Column("article_next_memory_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_memory_is_assist", TableInfo.Column("article_memory_is_assist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_memory_record", TableInfo.Column("article_memory_record", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_annotation", TableInfo.Column("article_annotation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_excl_mask_color", TableInfo.Column("article_excl_mask_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_is_test", TableInfo.Column("article_is_test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_create_time", TableInfo.Column("article_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleTable.put("article_update_time", TableInfo.Column("article_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Stays empty because article_table declares no foreign keys. The file must have none
        // either, or the comparison fails.
        val _foreignKeysArticleTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesArticleTable = mutableSetOf<TableInfo.Index>()
        // Each Index takes its name, whether it is unique, its columns, and one sort order per
        // column. Name, uniqueness and columns must all match the CREATE INDEX statements above.
        _indicesArticleTable.add(TableInfo.Index("index_article_table_article_Id", true,
            listOf("article_Id"), listOf("ASC")))
        _indicesArticleTable.add(TableInfo.Index("index_article_table_article_groupId", false,
            listOf("article_groupId"), listOf("ASC")))
        _indicesArticleTable.add(TableInfo.Index("index_article_table_article_is_star", false,
            listOf("article_is_star"), listOf("ASC")))
        _indicesArticleTable.add(TableInfo.Index("index_article_table_article_is_rapid_access",
            false, listOf("article_is_rapid_access"), listOf("ASC")))
        _indicesArticleTable.add(TableInfo.Index("index_article_table_article_memory_stage", false,
            listOf("article_memory_stage"), listOf("ASC")))
        _indicesArticleTable.add(TableInfo.Index("index_article_table_article_next_memory_time",
            false, listOf("article_next_memory_time"), listOf("ASC")))
        // Combines the expected columns, foreign keys and indexes under the table name. equals
        // compares this against what the file reports.
        val _infoArticleTable = TableInfo("article_table", _columnsArticleTable,
            _foreignKeysArticleTable, _indicesArticleTable)
        // Reads the live table definition from the open connection (columns, foreign keys,
        // indexes), so what is compared is the file as it is, not as it was meant to be.
        val _existingArticleTable = read(connection, "article_table")
        // Any difference fails the check: a missing column, a changed notNull flag, a key
        // position, a default, or an index.
        if (!_infoArticleTable.equals(_existingArticleTable)) {
          // The message names the table and its entity class, then prints Expected and Found side
          // by side, so the differing field can be spotted. Room then stops the open with this
          // message.
          return RoomOpenDelegate.ValidationResult(false,
              "article_table(club.miletor.android.database.entitys.ArticleEntity).\n Expected:\n" +
              _infoArticleTable + "\n Found:\n" + _existingArticleTable)
        }
        val _columnsDocManagementTable = mutableMapOf<String, TableInfo.Column>()
        _columnsDocManagementTable.put("management_id", TableInfo.Column("management_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("management_order", TableInfo.Column("management_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("management_category", TableInfo.Column("management_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("management_name", TableInfo.Column("management_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("cover_image_name", TableInfo.Column("cover_image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("is_rapid_access", TableInfo.Column("is_rapid_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("management_parent_id", TableInfo.Column("management_parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("card_sort", TableInfo.Column("card_sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("card_show_mode", TableInfo.Column("card_show_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("card_front_text_size", TableInfo.Column("card_front_text_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("card_back_text_size", TableInfo.Column("card_back_text_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("card_aspect_ratio", TableInfo.Column("card_aspect_ratio", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The "null" default here mirrors DEFAULT null in the CREATE statement. Dropping it on
        // only one side counts as a mismatch.
        _columnsDocManagementTable.put("sign_color", TableInfo.Column("sign_color", "INTEGER", false, 0, "null", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("memory_model_id", TableInfo.Column("memory_model_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("learn_card_sum_day", TableInfo.Column("learn_card_sum_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("learn_remind_time_day", TableInfo.Column("learn_remind_time_day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("learn_update_time_day", TableInfo.Column("learn_update_time_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("learn_new_card_order", TableInfo.Column("learn_new_card_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("memory_card_order", TableInfo.Column("memory_card_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("memory_card_count_today", TableInfo.Column("memory_card_count_today", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("memory_count_update_time", TableInfo.Column("memory_count_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("memory_pause_learning", TableInfo.Column("memory_pause_learning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("memory_review_order", TableInfo.Column("memory_review_order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("management_create_time", TableInfo.Column("management_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDocManagementTable.put("management_update_time", TableInfo.Column("management_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDocManagementTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesDocManagementTable = mutableSetOf<TableInfo.Index>()
        // One unique index over four columns. The four "ASC" orders line up one for one with the
        // four column names.
        _indicesDocManagementTable.add(TableInfo.Index("index_docManagement_table_management_id_management_order_is_default_is_rapid_access", true, listOf("management_id", "management_order", "is_default", "is_rapid_access"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoDocManagementTable = TableInfo("docManagement_table", _columnsDocManagementTable,
            _foreignKeysDocManagementTable, _indicesDocManagementTable)
        val _existingDocManagementTable = read(connection, "docManagement_table")
        if (!_infoDocManagementTable.equals(_existingDocManagementTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "docManagement_table(club.miletor.android.database.entitys.DocManagementEntity).\n Expected:\n" +
              _infoDocManagementTable + "\n Found:\n" + _existingDocManagementTable)
        }
        // The link table's check. Its two columns carry key positions 1 and 2, following PRIMARY
        // KEY(management_id, article_Id).
        val _columnsLadleCrossRefTable = mutableMapOf<String, TableInfo.Column>()
        _columnsLadleCrossRefTable.put("management_id", TableInfo.Column("management_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLadleCrossRefTable.put("article_Id", TableInfo.Column("article_Id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLadleCrossRefTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLadleCrossRefTable = mutableSetOf<TableInfo.Index>()
        // The table has three indexes: the composite unique one plus the two single-column ones.
        // The file must have all three under these exact names.
        _indicesLadleCrossRefTable.add(TableInfo.Index("index_ladleCrossRef_table_management_id_article_Id", true, listOf("management_id", "article_Id"), listOf("ASC", "ASC")))
        _indicesLadleCrossRefTable.add(TableInfo.Index("index_ladleCrossRef_table_management_id",
            false, listOf("management_id"), listOf("ASC")))
        _indicesLadleCrossRefTable.add(TableInfo.Index("index_ladleCrossRef_table_article_Id",
            false, listOf("article_Id"), listOf("ASC")))
        val _infoLadleCrossRefTable = TableInfo("ladleCrossRef_table",
            _columnsLadleCrossRefTable, _foreignKeysLadleCrossRefTable,
            _indicesLadleCrossRefTable)
        val _existingLadleCrossRefTable = read(connection, "ladleCrossRef_table")
        if (!_infoLadleCrossRefTable.equals(_existingLadleCrossRefTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "ladleCrossRef_table(club.miletor.android.database.entitys.LadleCrossRef).\n Expected:\n" +
              _infoLadleCrossRefTable + "\n Found:\n" + _existingLadleCrossRefTable)
        }
        // The memory_table check, where the primary key is the one column declared nullable.
        val _columnsMemoryTable = mutableMapOf<String, TableInfo.Column>()
        // notNull is false because the CREATE statement gives memory_id no NOT NULL, yet it is
        // still key position 1.
        _columnsMemoryTable.put("memory_id", TableInfo.Column("memory_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("memory_name", TableInfo.Column("memory_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("memory_intro", TableInfo.Column("memory_intro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("peer_memory_id", TableInfo.Column("peer_memory_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("custom_memory", TableInfo.Column("custom_memory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("custom_assist_min", TableInfo.Column("custom_assist_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("custom_assist_max", TableInfo.Column("custom_assist_max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("memory_create_time", TableInfo.Column("memory_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemoryTable.put("memory_update_time", TableInfo.Column("memory_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMemoryTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMemoryTable = mutableSetOf<TableInfo.Index>()
        _indicesMemoryTable.add(TableInfo.Index("index_memory_table_memory_id", true,
            listOf("memory_id"), listOf("ASC")))
        val _infoMemoryTable = TableInfo("memory_table", _columnsMemoryTable,
            _foreignKeysMemoryTable, _indicesMemoryTable)
        val _existingMemoryTable = read(connection, "memory_table")
        if (!_infoMemoryTable.equals(_existingMemoryTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "memory_table(club.miletor.android.database.entitys.CustomMemoryEntity).\n Expected:\n" +
              _infoMemoryTable + "\n Found:\n" + _existingMemoryTable)
        }
        // The doubleLink_table check, built from its four-part primary key.
        val _columnsDoubleLinkTable = mutableMapOf<String, TableInfo.Column>()
        // Positions 1 to 4 on these four columns must follow the order inside PRIMARY KEY(...).
        // Swapping two columns in either place causes a mismatch.
        _columnsDoubleLinkTable.put("doubleLink_from_card_id", TableInfo.Column("doubleLink_from_card_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDoubleLinkTable.put("doubleLink_to_card_id", TableInfo.Column("doubleLink_to_card_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDoubleLinkTable.put("doubleLink_from_id", TableInfo.Column("doubleLink_from_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDoubleLinkTable.put("doubleLink_to_id", TableInfo.Column("doubleLink_to_id", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDoubleLinkTable.put("doubleLink_content", TableInfo.Column("doubleLink_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDoubleLinkTable.put("doubleLink_create_time", TableInfo.Column("doubleLink_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDoubleLinkTable.put("doubleLink_update_time", TableInfo.Column("doubleLink_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDoubleLinkTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesDoubleLinkTable = mutableSetOf<TableInfo.Index>()
        _indicesDoubleLinkTable.add(TableInfo.Index("index_doubleLink_table_doubleLink_from_card_id_doubleLink_to_card_id_doubleLink_from_id_doubleLink_to_id",
            true, listOf("doubleLink_from_card_id", "doubleLink_to_card_id", "doubleLink_from_id",
            "doubleLink_to_id"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoDoubleLinkTable = TableInfo("doubleLink_table", _columnsDoubleLinkTable,
            _foreignKeysDoubleLinkTable, _indicesDoubleLinkTable)
        val _existingDoubleLinkTable = read(connection, "doubleLink_table")
        if (!_infoDoubleLinkTable.equals(_existingDoubleLinkTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "doubleLink_table(club.miletor.android.database.entitys.DoubleLinkEntity).\n Expected:\n" +
              _infoDoubleLinkTable + "\n Found:\n" + _existingDoubleLinkTable)
        }
        // The temporary_card_table check, with key column temporary_Id and a unique index on
        // (temporary_Id, card_Id).
        val _columnsTemporaryCardTable = mutableMapOf<String, TableInfo.Column>()
        _columnsTemporaryCardTable.put("temporary_Id", TableInfo.Column("temporary_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryCardTable.put("card_Id", TableInfo.Column("card_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryCardTable.put("memory_state", TableInfo.Column("memory_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryCardTable.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryCardTable.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemporaryCardTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTemporaryCardTable = mutableSetOf<TableInfo.Index>()
        _indicesTemporaryCardTable.add(TableInfo.Index("index_temporary_card_table_temporary_Id_card_Id",
            true, listOf("temporary_Id", "card_Id"), listOf("ASC", "ASC")))
        val _infoTemporaryCardTable = TableInfo("temporary_card_table", _columnsTemporaryCardTable,
            _foreignKeysTemporaryCardTable, _indicesTemporaryCardTable)
        val _existingTemporaryCardTable = read(connection, "temporary_card_table")
        if (!_infoTemporaryCardTable.equals(_existingTemporaryCardTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "temporary_card_table(club.miletor.android.database.entitys.TemporaryCard).\n Expected:\n" +
              _infoTemporaryCardTable + "\n Found:\n" + _existingTemporaryCardTable)
        }
        // The card_memory_log_table check, with an autoincrement key and a unique index over
        // (memory_log_Id, card_id).
        val _columnsCardMemoryLogTable = mutableMapOf<String, TableInfo.Column>()
        _columnsCardMemoryLogTable.put("memory_log_Id", TableInfo.Column("memory_log_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardMemoryLogTable.put("card_id", TableInfo.Column("card_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardMemoryLogTable.put("memory_start_time", TableInfo.Column("memory_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardMemoryLogTable.put("memory_end_time", TableInfo.Column("memory_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardMemoryLogTable.put("memory_state", TableInfo.Column("memory_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardMemoryLogTable.put("memory_create_time", TableInfo.Column("memory_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardMemoryLogTable.put("memory_update_time", TableInfo.Column("memory_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCardMemoryLogTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCardMemoryLogTable = mutableSetOf<TableInfo.Index>()
        _indicesCardMemoryLogTable.add(TableInfo.Index("index_card_memory_log_table_memory_log_Id_card_id",
            true, listOf("memory_log_Id", "card_id"), listOf("ASC", "ASC")))
        val _infoCardMemoryLogTable = TableInfo("card_memory_log_table",
            _columnsCardMemoryLogTable, _foreignKeysCardMemoryLogTable,
            _indicesCardMemoryLogTable)
        val _existingCardMemoryLogTable = read(connection, "card_memory_log_table")
        if (!_infoCardMemoryLogTable.equals(_existingCardMemoryLogTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "card_memory_log_table(club.miletor.android.database.entitys.CardMemoryLogEntity).\n Expected:\n" +
              _infoCardMemoryLogTable + "\n Found:\n" + _existingCardMemoryLogTable)
        }
        // The multiple_card_table check, with three not-null INTEGER columns.
        val _columnsMultipleCardTable = mutableMapOf<String, TableInfo.Column>()
        _columnsMultipleCardTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipleCardTable.put("multiple_card_id", TableInfo.Column("multiple_card_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMultipleCardTable.put("article_create_time", TableInfo.Column("article_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMultipleCardTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMultipleCardTable = mutableSetOf<TableInfo.Index>()
        _indicesMultipleCardTable.add(TableInfo.Index("index_multiple_card_table_id_multiple_card_id",
            true, listOf("id", "multiple_card_id"), listOf("ASC", "ASC")))
        val _infoMultipleCardTable = TableInfo("multiple_card_table", _columnsMultipleCardTable,
            _foreignKeysMultipleCardTable, _indicesMultipleCardTable)
        val _existingMultipleCardTable = read(connection, "multiple_card_table")
        if (!_infoMultipleCardTable.equals(_existingMultipleCardTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "multiple_card_table(club.miletor.android.database.entitys.MultipleCardEntity).\n Expected:\n" +
              _infoMultipleCardTable + "\n Found:\n" + _existingMultipleCardTable)
        }
        // The temporary_rapid_table check. It has the same shape as multiple_card_table plus a
        // rapid_access_type column.
        val _columnsTemporaryRapidTable = mutableMapOf<String, TableInfo.Column>()
        _columnsTemporaryRapidTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryRapidTable.put("rapid_access_id", TableInfo.Column("rapid_access_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryRapidTable.put("rapid_access_type", TableInfo.Column("rapid_access_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTemporaryRapidTable.put("article_create_time", TableInfo.Column("article_create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemporaryRapidTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTemporaryRapidTable = mutableSetOf<TableInfo.Index>()
        _indicesTemporaryRapidTable.add(TableInfo.Index("index_temporary_rapid_table_id_rapid_access_id",
            true, listOf("id", "rapid_access_id"), listOf("ASC", "ASC")))
        val _infoTemporaryRapidTable = TableInfo("temporary_rapid_table",
            _columnsTemporaryRapidTable, _foreignKeysTemporaryRapidTable,
            _indicesTemporaryRapidTable)
        val _existingTemporaryRapidTable = read(connection, "temporary_rapid_table")
        if (!_infoTemporaryRapidTable.equals(_existingTemporaryRapidTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "temporary_rapid_table(club.miletor.android.database.entitys.TemporaryRapidEntity).\n Expected:\n" +
              _infoTemporaryRapidTable + "\n Found:\n" + _existingTemporaryRapidTable)
        }
        // The market_table check, where id is the primary key without AUTOINCREMENT and also has
        // its own unique index.
        val _columnsMarketTable = mutableMapOf<String, TableInfo.Column>()
        _columnsMarketTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketTable.put("author", TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketTable.put("cover_url", TableInfo.Column("cover_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketTable.put("intro", TableInfo.Column("intro", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketTable.put("downloads_total", TableInfo.Column("downloads_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMarketTable.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMarketTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMarketTable = mutableSetOf<TableInfo.Index>()
        _indicesMarketTable.add(TableInfo.Index("index_market_table_id", true, listOf("id"),
            listOf("ASC")))
        val _infoMarketTable = TableInfo("market_table", _columnsMarketTable,
            _foreignKeysMarketTable, _indicesMarketTable)
        val _existingMarketTable = read(connection, "market_table")
        if (!_infoMarketTable.equals(_existingMarketTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "market_table(club.miletor.android.database.entitys.MarketItemEntity).\n Expected:\n" +
              _infoMarketTable + "\n Found:\n" + _existingMarketTable)
        }
        // The article_amdt_table check, where article_json is NOT NULL, unlike the nullable column
        // of the same name in article_table.
        val _columnsArticleAmdtTable = mutableMapOf<String, TableInfo.Column>()
        _columnsArticleAmdtTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleAmdtTable.put("card_id", TableInfo.Column("card_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleAmdtTable.put("article_json", TableInfo.Column("article_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The "false" default matches DEFAULT false in the CREATE statement. It is compared as
        // text, just as the "0" defaults are.
        _columnsArticleAmdtTable.put("is_star", TableInfo.Column("is_star", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleAmdtTable.put("memory_address", TableInfo.Column("memory_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArticleAmdtTable.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArticleAmdtTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesArticleAmdtTable = mutableSetOf<TableInfo.Index>()
        _indicesArticleAmdtTable.add(TableInfo.Index("index_article_amdt_table_id", true,
            listOf("id"), listOf("ASC")))
        val _infoArticleAmdtTable = TableInfo("article_amdt_table", _columnsArticleAmdtTable,
            _foreignKeysArticleAmdtTable, _indicesArticleAmdtTable)
        val _existingArticleAmdtTable = read(connection, "article_amdt_table")
        if (!_infoArticleAmdtTable.equals(_existingArticleAmdtTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "article_amdt_table(club.miletor.android.database.entitys.ArticleAmdtEntity).\n Expected:\n" +
              _infoArticleAmdtTable + "\n Found:\n" + _existingArticleAmdtTable)
        }
        // The card_templates check: an autoincrement id, three non-unique indexes, and no foreign
        // keys.
        val _columnsCardTemplatesTable = mutableMapOf<String, TableInfo.Column>()
        _columnsCardTemplatesTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("cover_image_name", TableInfo.Column("cover_image_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("article_image", TableInfo.Column("article_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("article_audio", TableInfo.Column("article_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Same default as fixed_point_card in article_table: the SQL empty-string literal, kept as
        // "''".
        _columnsCardTemplatesTable.put("fixed_point_card", TableInfo.Column("fixed_point_card", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("display_text", TableInfo.Column("display_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("tag_identifier", TableInfo.Column("tag_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("is_starred", TableInfo.Column("is_starred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCardTemplatesTable.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCardTemplatesTable = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesCardTemplatesTable = mutableSetOf<TableInfo.Index>()
        _indicesCardTemplatesTable.add(TableInfo.Index("index_card_templates_name", false,
            listOf("name"), listOf("ASC")))
        _indicesCardTemplatesTable.add(TableInfo.Index("index_card_templates_is_starred", false,
            listOf("is_starred"), listOf("ASC")))
        _indicesCardTemplatesTable.add(TableInfo.Index("index_card_templates_created_at", false,
            listOf("created_at"), listOf("ASC")))
        val _infoCardTemplatesTable = TableInfo("card_templates", _columnsCardTemplatesTable,
            _foreignKeysCardTemplatesTable, _indicesCardTemplatesTable)
        // This is the last table checked. Reaching it means the eleven tables before it matched.
        val _existingCardTemplatesTable = read(connection, "card_templates")
        if (!_infoCardTemplatesTable.equals(_existingCardTemplatesTable)) {
          return RoomOpenDelegate.ValidationResult(false,
              "card_templates(club.miletor.android.database.entitys.CardTemplateEntity).\n Expected:\n" +
              _infoCardTemplatesTable + "\n Found:\n" + _existingCardTemplatesTable)
        }
        // All twelve tables matched, so the check succeeds and no message is given.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Returned as the marker type Room expects. Room uses the delegate's hooks and does not keep a
    // reference to this method.
    return _openDelegate
  }

  /**
   * Returns an empty set because no auto-migration in createAutoMigrations takes a spec. Room
   * therefore needs no spec instances from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the type converters it needs. Every list is empty, so no converter
   * has to be registered with the builder for these DAOs. LinkedHashMap keeps the entries in
   * insertion order.
   */
  protected override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // The five entries cover the same five DAOs that have lazy fields and accessors below. A new
    // DAO needs an entry here too.
    _typeConvertersMap.put(FmSystemDao::class, emptyList())
    _typeConvertersMap.put(TemporaryRapidDao::class, emptyList())
    _typeConvertersMap.put(MultipleCardDao::class, emptyList())
    _typeConvertersMap.put(TemporaryMemoryDao::class, emptyList())
    _typeConvertersMap.put(CardTemplateDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns the same instance on every call. The first call builds it, under the lazy delegate's
   * lock.
   */
  override fun fmSystemDao(): FmSystemDao = fmSystemDaoLazy.value

  override fun multipleCardDao(): MultipleCardDao = multipleCardDaoLazy.value

  override fun temporaryMemoryDao(): TemporaryMemoryDao = temporaryMemoryDaoLazy.value

  override fun cardTemplateDao(): CardTemplateDao = cardTemplateDaoLazy.value

  /**
   * Like the other four accessors: it builds the DAO once, on first use, and hands the same object
   * back on every later call.
   */
  override fun temporaryRapidDao(): TemporaryRapidDao = temporaryRapidDaoLazy.value
}
