package club.miletor.android.database.fmsdaos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import club.miletor.android.database.entitys.CardTemplateEntity
import club.miletor.android.database.entitys.ConvertersEntity

@Suppress("UNCHECKED_CAST")
public class CardTemplateDao_Impl(
  public val db: RoomDatabase,
) : CardTemplateDao {
  public val converters: ConvertersEntity = ConvertersEntity()

  public val insertAdapter: EntityInsertAdapter<CardTemplateEntity>

  public val deleteAdapter: EntityDeleteOrUpdateAdapter<CardTemplateEntity>
  /**
   * The insert adapter keeps this DAO so it can reach converters while binding. The delete adapter
   * needs only the entity id.
   */
  init {this.insertAdapter = CardTemplateInsertAdapter(this)
    this.deleteAdapter = CardTemplateDeleteAdapter()

  }
}
