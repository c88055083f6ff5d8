/*
 * Turns a CustomMemoryEntity into an UPDATE of memory_table that rewrites every column of the row
 * whose memory_id equals the entity's id. bind fills the ten SET placeholders with the same
 * conversions the insert adapter uses, then binds the id again for the WHERE clause, so both
 * adapters keep stored values in one format.
 */
package club.miletor.android.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryOne
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryThree
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryTwo
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

internal class CustomMemoryUpdateAdapter(
    private val dao: FmSystemDao_Impl,
) : EntityDeleteOrUpdateAdapter<CustomMemoryEntity>() {
    protected override fun createQuery(): String = "UPDATE `memory_table` SET `memory_id` = ?,`memory_name` = ?,`memory_intro` = ?,`peer_memory_id` = ?,`custom_memory` = ?,`custom_assist_min` = ?,`custom_assist_max` = ?,`is_default` = ?,`memory_create_time` = ?,`memory_update_time` = ? WHERE `memory_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CustomMemoryEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmpId.toLong())
        }
        statement.bindText(2, entity.memoryName)
        statement.bindText(3, entity.memoryIntro)
        val _cLocal = entity.peerMemory
        // This mapping must stay in step with the insert adapter's: PeerMemoryOne is 0,
        // PeerMemoryTwo is 1 and PeerMemoryThree is 2; other subtypes throw before the statement
        // runs.
        val _tmp: Int = when (_cLocal) {
            is PeerMemoryOne -> 0
            is PeerMemoryTwo -> 1
            is PeerMemoryThree -> 2
            else -> throw NoWhenBranchMatchedException()
        }
        statement.bindLong(4, _tmp.toLong())
        val _tmpCustomMemoryModel: String =
            Json.encodeToString(ListSerializer(MemoryTimeData.serializer()), entity.customMemoryModel)
        statement.bindText(5, _tmpCustomMemoryModel)
        statement.bindLong(6, entity.assistTimeMin)
        statement.bindLong(7, entity.assistTimeMax)
        // Booleans are stored as 1 for true and 0 for false.
        val _tmp_1: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.createTime)
        statement.bindLong(10, entity.updateTime)
        // Index 11 is the WHERE key. With a null id it binds NULL, and memory_id = NULL is never
        // true in SQL, so no row changes.
        if (_tmpId == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _tmpId.toLong())
        }
    }
}
