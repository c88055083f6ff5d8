/*
 * Turns a CustomMemoryEntity into one INSERT on memory_table. createQuery gives the statement with
 * ten placeholders, and bind fills them in the same column order. Along the way it converts the
 * types SQLite lacks: the peer memory kind becomes a small integer, the time list becomes JSON
 * text and the flag becomes 0 or 1.
 */
package club.miletor.android.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryOne
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryThree
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryTwo
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class CustomMemoryInsertAdapter(
    private val dao: FmSystemDao_Impl,
) : EntityInsertAdapter<CustomMemoryEntity>() {
    protected override fun createQuery(): String = "INSERT INTO `memory_table` (`memory_id`,`memory_name`,`memory_intro`,`peer_memory_id`," +
        "`custom_memory`,`custom_assist_min`,`custom_assist_max`,`is_default`,`memory_create_time`," +
        "`memory_update_time`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CustomMemoryEntity) {
        val _tmpId: Long? = entity.id
        // A null id binds SQL NULL into memory_id instead of a number.
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpId.toLong())
        }
        statement.bindText(2, entity.memoryName)
        statement.bindText(3, entity.memoryIntro)
        val _cLocal = entity.peerMemory
        // Stores the peer memory kind as 0, 1 or 2 according to its runtime class; any other
        // subtype throws, so no row is written.
        val _tmp: Int = when (_cLocal) {
            is PeerMemoryOne -> 0
            is PeerMemoryTwo -> 1
            is PeerMemoryThree -> 2
            else -> throw NoWhenBranchMatchedException()
        }
        statement.bindLong(4, _tmp.toLong())
        // The whole list goes into one text column as a JSON array, so an empty list is stored as
        // [].
        val _tmpCustomMemoryModel: String =
            Json.encodeToString(ListSerializer(MemoryTimeData.serializer()), entity.customMemoryModel)
        statement.bindText(5, _tmpCustomMemoryModel)
        statement.bindLong(6, entity.assistTimeMin)
        statement.bindLong(7, entity.assistTimeMax)
        val _tmp_1: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.createTime)
        statement.bindLong(10, entity.updateTime)
    }
}
