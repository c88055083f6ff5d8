package club.miletor.android.database.fmsdaos

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import club.miletor.android.database.entitys.MultipleCardEntity

@Suppress("UNCHECKED_CAST")
public class MultipleCardDao_Impl(
  public val db: RoomDatabase,
) : MultipleCardDao {
  public val upsertAdapter: EntityUpsertAdapter<MultipleCardEntity>

  /**
   * Upsert runs the insert first and falls back to the update when the insert hits a
   * unique-constraint conflict.
   */
  init {this.upsertAdapter = EntityUpsertAdapter<MultipleCardEntity>(MultipleCardInsertAdapter(),
      MultipleCardUpdateAdapter())

  }
}
