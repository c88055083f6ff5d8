package club.miletor.android.filesystem.review_day

import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import club.miletor.android.database.CardWithMemoryLogPagingSource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The memory logs of the day of [cardLineMemoryTime], latest first, with their cards: cards in the
 * recycle bin and in the card bags [cardBagIds] are left out, [filterMemoryState] keeps only logs
 * of that state, and [isDistinct] keeps one row, the latest, per card.
 */
fun ReviewDayPagingSource(
    cardLineMemoryTime: Long,
    cardBagIds: Set<Long>,
    filterMemoryState: MemoryLogState?,
    isDistinct: Boolean,
    cardRepository: CardRepository,
    scope: CoroutineScope,
): PagingSource<Int, CardDao.CardWithLog> {
    val dao = cardRepository.dao as FmSystemDao_Impl
    val (startTime, endTime) = TimeUtil.getDayRangeOf(cardLineMemoryTime)
    val bagIds = cardBagIds.toList()
    val sql = buildString {
        append("SELECT article_Id, article_name, article_back_tips, article_text, article_cover, article_is_star, ")
        append("memory_start_time, memory_end_time, memory_state, article_create_time, MAX(memory_start_time) ")
        append("FROM card_memory_log_table INNER JOIN article_table ON card_id = article_Id WHERE article_groupId != 0 ")
        append("AND article_groupId NOT IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 ")
        append("AND management_parent_id IN (${bagIds.joinToString(",") { "?" }})) ")
        append("AND memory_start_time >= ? AND memory_start_time <= ? ")
        if (filterMemoryState != null) append("AND memory_state = ? ")
        append(if (isDistinct) "GROUP BY article_Id " else "GROUP BY memory_log_Id ")
        append("ORDER BY memory_start_time DESC")
    }
    val query = RoomRawQuery(sql) { statement ->
        var index = 1
        bagIds.forEach { statement.bindLong(index++, it) }
        statement.bindLong(index++, startTime)
        statement.bindLong(index++, endTime)
        if (filterMemoryState != null) {
            statement.bindLong(index, ConvertersEntity.memoryLogStateToInt(filterMemoryState).toLong())
        }
    }
    // multiple_card_table: the show toggle's empty row reloads the rows, so they turn to the other face.
    return CardWithMemoryLogPagingSource(query, dao, dao.database, "card_memory_log_table", "article_table", "docManagement_table", "multiple_card_table")
}
