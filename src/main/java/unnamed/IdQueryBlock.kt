package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import club.miletor.android.database.entitys.ConvertersEntity

/**
 * Database block keyed by a card id, run through performBlocking. Kind 10 clears the card's
 * memory record and returns the number of changed rows.
 */
class IdQueryBlock(private val id: Long, private val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val stmt = connection.prepare("UPDATE article_table SET article_memory_record = ? WHERE article_Id = ?")
        try {
            stmt.bindText(1, ConvertersEntity.encodeMemoryRecords(emptyList()))
            stmt.bindLong(2, id)
            stmt.step()
        } finally {
            stmt.close()
        }
        return getTotalChangedRows(connection)
    }
}
