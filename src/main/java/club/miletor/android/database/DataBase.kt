/*
 * Declares the Room database over twelve entity tables at schema version 12 and exposes five DAO
 * accessors. It also builds one shared instance on demand. getInstance uses double-checked locking
 * on the companion object: it reads the volatile field without a lock, then checks it again inside
 * synchronized, so two threads cannot both build the database. The builder's onCreate callback
 * runs only when the database file is first created, and it seeds one row through the adapter of
 * the generated FmSystemDao_Impl. Upgrades from versions 1, 2, 10 and 11 go straight to 12 through
 * the listed auto-migrations.
 */
package club.miletor.android.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.SQLiteConnection
import club.miletor.android.R
import club.miletor.android.database.entitys.*
import club.miletor.android.database.fmsdaos.CardTemplateDao
import club.miletor.android.database.fmsdaos.MultipleCardDao
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao
import club.miletor.android.database.fmsdaos.TemporaryRapidDao
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Each auto-migration maps its start version directly to 12, so an upgrade runs one migration
 * class and does not chain steps. Room generates auto-migrations from exported schemas, which is
 * why exportSchema is true.
 */
@Database(

    entities = [ArticleEntity::class, DocManagementEntity::class, LadleCrossRef::class, CustomMemoryEntity::class, DoubleLinkEntity::class, TemporaryCard::class, CardMemoryLogEntity::class, MultipleCardEntity::class, TemporaryRapidEntity::class, MarketItemEntity::class, ArticleAmdtEntity::class, CardTemplateEntity::class],
    version = 12,
    autoMigrations = [AutoMigration(from = 10, to = 12), AutoMigration(from = 11, to = 12), AutoMigration(from = 2, to = 12), AutoMigration(from = 1, to = 12)],
    exportSchema = true
)
/**
 * Room converts column types it cannot store directly through the converter methods in
 * ConvertersEntity.
 */
@TypeConverters(ConvertersEntity::class)
@ExperimentalSerializationApi
abstract class DataBase : RoomDatabase() {
    /**
     * Room generates the implementations of these accessors, and onCreate depends on fmSystemDao
     * returning the generated FmSystemDao_Impl for its cast.
     */
    abstract fun fmSystemDao(): FmSystemDao
    abstract fun multipleCardDao(): MultipleCardDao
    abstract fun temporaryMemoryDao(): TemporaryMemoryDao
    abstract fun cardTemplateDao(): CardTemplateDao
    abstract fun temporaryRapidDao(): TemporaryRapidDao

    companion object {
        /** Null before the first build and after a restore closes and clears it. */
        @Volatile
        var instance: DataBase? = null
        /**
         * Always returns the same object until instance is cleared; the first caller pays for
         * building it.
         */
        fun getInstance(context: Context): DataBase {
            // This fast path skips locking once the instance exists.
            if (instance == null) {
                synchronized(this) {
                    // A thread that waited on the lock while another built the database returns
                    // that result here instead of building a second one.
                    if (instance != null) return instance!!
                    // The application context is captured for onCreate to load the default name,
                    // so no shorter-lived context is kept.
                    val appContext = context.applicationContext
                    // onCreate reads instance!!, which relies on the callback running after this
                    // assignment; Room opens the file on first use, not inside build().
                    instance = Room
                        .databaseBuilder(
                            context.applicationContext,
                            DataBase::class.java,
                            "kj_data.db"
                        )
                        .addCallback(object : Callback() {
                            // A new database starts with one domain, so the home screen has a
                            // place for card bags.
                            override fun onCreate(connection: SQLiteConnection) {
                                // Writes through the connection that Room hands to onCreate,
                                // within the creation step, instead of going through a DAO call.
                                // The row gets order 0 and category Type.Category.
                                DocManagementInsertAdapter(instance!!.fmSystemDao() as FmSystemDao_Impl).insert(connection,
                                    DocManagementEntity(order = 0, category = Type.Category,
                                        name = appContext.getString(R.string.default_domain_name)))
                            }
                        })
                        .build()
                }
            }
            // By this point either the fast path saw a value or the locked block assigned one.
            return instance!!
        }
    }
}
