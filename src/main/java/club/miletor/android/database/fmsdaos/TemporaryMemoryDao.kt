/*
 * Declares a Room data-access interface for the temporary_memory card table: inserting card
 * batches, moving a card's cardState (optionally with its start and end times), deleting rows,
 * counting rows and exposing ordered card lists as Flows. Room generates the implementation, so
 * the Flow-returning queries re-emit when the table changes, while the plain methods run
 * synchronously on the calling thread.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.database.entitys.TemporaryCardState
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * This opt-in marker spreads to callers, so code that uses this DAO must itself opt in to the
 * experimental serialization API.
 */
@ExperimentalSerializationApi
@Dao
interface TemporaryMemoryDao {

    /**
     * A card that collides with an existing unique key is overwritten in place instead of failing
     * the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(cards: ArrayList<TemporaryCard>)

    @Query("UPDATE temporary_memory SET cardState = :state WHERE id = :id")
    fun updateCardState(id: Long, state: TemporaryCardState)

    /**
     * Writes the state and both times in one statement, so they can never be seen half-updated; an
     * unknown id changes nothing.
     */
    @Query("UPDATE temporary_memory SET cardState = :state, startTimeMs = :startTime, endTimeMs = :endTime WHERE id = :id")
    fun updateCardStateWithTimes(id: Long, state: TemporaryCardState, startTime: Long, endTime: Long)

    @Query("DELETE FROM temporary_memory WHERE id = :id")
    fun deleteById(id: Int)

    /**
     * Returns the largest stored id; for example, rows 3, 7 and 12 give 12.
     */
    @Query("SELECT MAX(id) FROM temporary_memory")
    fun getMaxId(): Long

    @Query("SELECT COUNT(*) FROM temporary_memory")
    fun count(): Int

    /**
     * Only rows whose stored cardState text is NEW or STALE are counted.
     */
    @Query("SELECT COUNT(*) FROM temporary_memory WHERE cardState = 'NEW' OR cardState = 'STALE'")
    fun countPending(): Int

    /** 全部卡片，按 ID 排序 */
    @Query("SELECT * FROM temporary_memory ORDER BY id")
    fun observeAll(): Flow<List<Long>>


    @Query("SELECT COUNT(*) FROM temporary_memory")
    fun countEntries(): Int

    /**
     * Empties the whole table regardless of endTimeMs, unlike removeExpired.
     */
    @Query("DELETE FROM temporary_memory")
    fun clearAll()

    /** 删除已过期的卡片（endTimeMs 早于当前毫秒时间） */
    @Query("DELETE FROM temporary_memory WHERE endTimeMs < (CAST(strftime('%s', 'now') AS INTEGER) * 1000)")
    fun removeExpired()

    /**
     * 观察卡片。
     *
     * @param includeAllCardState 是否包含全部状态，false=仅 NEW/STALE
     */
    @Query("SELECT * FROM temporary_memory WHERE (:includeAllCardState OR cardState = 'NEW' OR cardState = 'STALE') ORDER BY startTimeMs ASC, id ASC")
    fun observeByGroup(groupId: Long?, includeAllCardState: Boolean): Flow<List<Long>>

    /** 统计当前卡池大小 */
    @Query("SELECT COUNT(*) FROM temporary_memory")
    fun countStale(): Int

    /** The session's cards in one state (remembered, forgotten, not yet graded). */
    @Query("SELECT COUNT(*) FROM temporary_card_table WHERE memory_state = :state")
    fun countByState(state: TemporaryCardState): Int

    /** When the session's first card started (0 for an empty table). */
    @Query("SELECT MIN(start_time) FROM temporary_card_table")
    fun getFirstStartTime(): Long

    /** 获取最大的 endTimeMs */
    @Query("SELECT endTimeMs FROM temporary_memory ORDER BY endTimeMs DESC LIMIT 1")
    fun getLastTouchTime(): Long
}
