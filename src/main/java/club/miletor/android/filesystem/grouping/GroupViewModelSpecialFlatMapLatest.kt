/*
 * Builds and runs a raw SQL query that lists the back-tips text of the audio cards in one card
 * bag, filtered by the current selection, and feeds the decoded results to the collector. Filters
 * come from the GroupingSelectData argument, and the label list and search text are read from the
 * view model's live state. Room re-runs the query whenever one of the three tables it reads
 * changes. Each new result is decoded and passed through GroupCardWithAudiosFlow into the
 * collector.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import club.miletor.android.audioPlay.AudioItem
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ConvertersEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun groupViewModelSpecialFlatMapLatest(
    collector: FlowCollector<List<AudioItem>>,
    selectData: GroupViewModel.GroupingSelectData,
    viewModel: GroupViewModel,
) {

    val fmSystemRepository = viewModel.fmSystemRepository

    val cardBagId = selectData.cardBagId

    val filterTag = selectData.filterTag

    // Read from the view model's current state rather than from selectData. The values 0 and -1
    // are dropped, so only real label ids reach the IN list.
    val newList = (viewModel.getMutableSelectData().value.selectLabelList as Iterable<Long>).mapNotNull {
        if (it != 0L && it != -1L) {
            it
        } else {
            null
        }
    }

    val selectGroupId = selectData.selectGroupId

    val labelList = selectData.selectLabelList

    // A 0 in selectData's own label list switches on the star filter further down (see starValue).
    val contain0 = labelList.any { it == 0L }

    val groupFilterText = viewModel.getMutableGroupState().value as String

    val isTest = selectData.isTest

    val memoryEndTime = selectData.memoryEndTime

    // Whitespace-only text becomes null, which binds NULL and turns the text filter off.
    val whereBuildStringNull = groupFilterText.trim().ifEmpty {
        null
    }

    val dao = fmSystemRepository.dao as FmSystemDao_Impl

    val hasLabels = newList.isNotEmpty()

    // For "cat" this gives "%cat%", which matches the text anywhere in the card's text or name.
    val likeText = if (whereBuildStringNull != null) "%$whereBuildStringNull%" else null

    val builder = StringBuilder()
    builder.append("SELECT article_back_tips FROM ")
    // This one-row derived table, cross-joined with the cards, carries the bag's card_sort into
    // ORDER BY. If no category-2 row matches the id, the join is empty and no rows come back.
    builder.append("(SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, ")
    builder.append("(SELECT * FROM article_table ")
    builder.append("WHERE article_back_tips LIKE '%audioName%' ")
    // 有限制内容
    builder.append("AND CASE WHEN ? IS NULL THEN (article_Id != 0) ELSE (article_text LIKE ? OR article_name LIKE ?) END ")
    // isTest = true / isTest = false / 全部
    builder.append("AND (CASE WHEN (? IS NULL) THEN (article_Id != 0) ELSE (article_is_test = ?) END ) AND ")
    //Learn Or Memory
    builder.append("(CASE WHEN (? IS NULL) THEN (article_Id != 0) ELSE (article_table.article_next_memory_time IS NOT NULL AND article_table.article_next_memory_time < ? ) END ) AND ")
    //带有分组筛选
    builder.append("( CASE WHEN (? IS NULL) THEN article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?) ELSE article_groupId = ? END) AND ")
    // 新卡 / 学习卡 / 背诵中 / 待移除 / 背诵卡 /  搁置卡
    builder.append("(CASE WHEN (? = 0) THEN article_table.article_create_time != 0 ELSE article_table.article_create_time = 0 END OR ")
    // The same filterTag is bound to all six placeholders. With filterTag 0 the first case matches
    // every card with a non-zero create time. Otherwise each set bit among 1, 2, 4, 8 and 16 adds
    // its own condition with OR.
    builder.append("CASE WHEN (? & 1 > 0) THEN (article_table.article_memory_stage = 0 AND article_table.article_next_memory_time IS NULL) END OR ")
    builder.append("CASE WHEN (? & 2 > 0) THEN (article_table.article_memory_stage >-1 AND (article_table.article_memory_stage & 1073741824 = 0) AND article_table.article_next_memory_time IS NOT NULL)  END OR ")
    builder.append("CASE WHEN (? & 4 > 0) THEN article_table.article_memory_stage = -1 ELSE article_table.article_create_time = 0 END OR ")
    builder.append("CASE WHEN (? & 8 > 0) THEN (article_table.article_memory_stage >-1 AND (article_table.article_memory_stage & 1073741824 = 1073741824)) END OR ")
    builder.append("CASE WHEN (? & 16 > 0) THEN article_table.article_memory_stage = -2 END) AND ")
    // ladle
    builder.append("(CASE WHEN (? = 0 ) THEN (article_table.article_create_time != 0) ")
    builder.append("ELSE article_table.article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id IN (")
    appendPlaceholders(builder, newList.size)
    // The card must carry every selected label. With labels [5, 7] the list becomes "?, ?" and the
    // count must be 2, so a card tagged only with 5 is left out.
    builder.append(") GROUP BY article_Id HAVING COUNT(DISTINCT management_id) = ")
    builder.append("?")
    builder.append(") END ) AND ")
    builder.append("(CASE WHEN (article_back_tips LIKE '%audioName%') ")
    builder.append("THEN article_table.article_create_time != 0 ELSE article_table.article_create_time = 0 END) AND ")
    //收藏 / 未收藏 / 全部（包括收藏和未收藏）
    builder.append("(CASE WHEN (")
    builder.append("?")
    builder.append(" = 0) THEN (article_table.article_create_time != 0) ELSE article_table.article_is_star = ")
    builder.append("?")
    builder.append(" END )) as cards ")
    // Cards are ordered by their group's management_order, then top cards first, then by the
    // column that card_sort selects. For any other sort value each CASE gives NULL and adds no
    // ordering.
    builder.append("ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,")
    builder.append("CASE WHEN sort.card_sort = 0 THEN article_order END DESC,")
    builder.append("CASE WHEN sort.card_sort = 1 THEN article_name END ASC,")
    builder.append("CASE WHEN sort.card_sort = 2 THEN article_name END DESC,")
    builder.append("CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,")
    builder.append("CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC")
    val sql = builder.toString()

    // The table names tell Room which tables to watch. A write to any of them re-runs this block
    // and emits a new list.
    val audioTips = createFlow(
        dao.__db,
        false,
        arrayOf("docManagement_table", "article_table", "ladleCrossRef_table")
    ) { connection ->
        connection.prepare(sql).use { statement ->
            // Values are bound in the order of the ? placeholders.
            var index = 1
            fun bindNullableText(value: String?) {
                if (value == null) statement.bindNull(index) else statement.bindText(index, value)
                index++
            }
            fun bindNullableLong(value: Long?) {
                if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
                index++
            }
            // A null isTest binds NULL twice, which turns the test filter off. Otherwise true or
            // false becomes 1 or 0.
            val isTestValue = isTest?.let { if (it) 1L else 0L }
            // The same value fills both star placeholders. A 0 leaves the filter off, and a 1
            // keeps only cards with article_is_star = 1.
            val starValue = if (contain0) 1L else 0L
            bindNullableLong(cardBagId)
            bindNullableText(likeText)
            bindNullableText(likeText)
            bindNullableText(likeText)
            bindNullableLong(isTestValue)
            bindNullableLong(isTestValue)
            bindNullableLong(memoryEndTime)
            bindNullableLong(memoryEndTime)
            bindNullableLong(selectGroupId)
            bindNullableLong(cardBagId)
            bindNullableLong(selectGroupId)
            repeat(6) {
                bindNullableLong(filterTag.toLong())
            }
            bindNullableLong(if (hasLabels) 1L else 0L)
            for (item in newList) {
                bindNullableLong(item)
            }
            // This binds the HAVING count, which must equal the number of label placeholders bound
            // just above.
            bindNullableLong(newList.size.toLong())
            bindNullableLong(starValue)
            bindNullableLong(starValue)
            val result = mutableListOf<String>()
            while (statement.step()) {
                result.add(statement.getText(0))
            }
            result
        }
    }

    // Each row holds one card's BackTipsData, whose audio becomes an AudioItem in row order.
    collector.emitAll(GroupCardWithAudiosFlow(audioTips.map { tips ->
        tips.map { ConvertersEntity.decodeBackTips(it) }
    }))
}
