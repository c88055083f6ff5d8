/*
 * Inverts the multi-card selection. It reads the filter state from GroupViewModel and builds one
 * SQL query that returns the IDs of cards that match the filters but are absent from
 * multiple_card_table. It then clears that table and writes those IDs back. The query must run
 * before the clear, because its NOT IN subquery reads the old selection. The read goes through
 * Room's performBlocking as a read-only call without a transaction, and the insert goes through it
 * as a write inside a transaction.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.MultipleCardEntity
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl

import unnamed.SqliteBindFunction
import unnamed.TaggedLambda

/**
 * 模块：卡片组
 * 功能：反向多选卡片 —— 查询满足当前筛选条件且尚未选中的卡片，
 *       清空原有选中记录后将这些卡片写入多选卡片表（取反逻辑）
 */
class InverseMultiSelectCardJob(private val viewModel: GroupViewModel) {

    /**
     * 方法功能描述：执行反向多选卡片操作。
     * 实现步骤：
     * 1. 获取当前筛选条件（卡片袋、标签、分组、搜索文本、测试状态、记忆时间等）；
     * 2. 查询出所有满足条件且未被选中的卡片ID；
     * 3. 清空现有多选卡片记录；
     * 4. 将查出的全部ID批量写入多选卡片表，完成反向选择。
     */
    fun run() {
        val multiSelectCardRepository = viewModel.multipleCardRepository
        val inputCardId = mutableListOf<MultipleCardEntity>()
        val dataRepository = viewModel.fmSystemRepository

        val cardBagId = viewModel.getSelectData().value.cardBagId
        val filterTag = viewModel.getSelectData().value.filterTag
        // Label IDs 0 and -1 are dropped, so only real label IDs reach the IN list; 0 is still
        // checked on the unfiltered list through containCreateGroup.
        val labelList = viewModel.getSelectData().value.selectLabelList.filterNot { it == 0L || it == -1L }
        val selectGroupId = viewModel.getSelectData().value.selectGroupId
        val containCreateGroup = viewModel.getSelectData().value.selectLabelList.contains(0L)
        // A non-String value in the group state flow falls back to an empty search text.
        val searchText = viewModel.getGroupStateFlow().value as? String ?: ""
        val test = viewModel.getSelectData().value.isTest
        val memoryNowTime = viewModel.getSelectData().value.memoryEndTime

        // Blank text becomes null, so the query's ? IS NULL branch skips the text filter; for
        // example "  " turns into null, while " cat " becomes "cat" and then "%cat%".
        val msg = searchText.trim().ifEmpty { null }

        val dao = dataRepository.dao
        val isLadleTag = labelList.isNotEmpty()
        val labelListSize = labelList.size
        val likeText = if (msg != null) "%$msg%" else null
        val daoImpl = dao as FmSystemDao_Impl
        val builder = StringBuilder()
        // The cross join with the one-row sort subquery exposes the card bag's card_sort to ORDER
        // BY. Each set bit of filterTag adds one ORed memory-stage condition, and 0 keeps every
        // card with a nonzero create time. For example, 5 matches stage-0 cards with no next
        // memory time, stage -1 cards and cards whose create time is 0. The count and order of ?
        // here must match the arguments given to SqliteBindFunction.
        builder.append("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE  article_Id NOT IN (SELECT multiple_card_id FROM multiple_card_table WHERE multiple_card_id != 0 ) AND CASE WHEN ? IS NULL THEN (article_Id != 0) ELSE (article_text LIKE ? OR article_name LIKE ?) END AND (CASE WHEN (? IS NULL) THEN (article_Id != 0) ELSE (article_is_test = ?) END ) AND (CASE WHEN (? IS NULL) THEN (article_Id != 0) ELSE (article_table.article_next_memory_time IS NOT NULL AND article_table.article_next_memory_time < ? ) END ) AND ( CASE WHEN (? IS NULL) THEN article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?) ELSE article_groupId = ? END) AND (CASE WHEN (? = 0) THEN article_table.article_create_time != 0 ELSE article_table.article_create_time = 0 END OR CASE WHEN (? & 1 > 0) THEN (article_table.article_memory_stage = 0 AND article_table.article_next_memory_time IS NULL) END OR CASE WHEN (? & 2 > 0) THEN (article_table.article_memory_stage >-1 AND (article_table.article_memory_stage & 1073741824 = 0) AND article_table.article_next_memory_time IS NOT NULL)  END OR CASE WHEN (? & 4 > 0) THEN article_table.article_memory_stage = -1 ELSE article_table.article_create_time = 0 END OR CASE WHEN (? & 8 > 0) THEN (article_table.article_memory_stage >-1 AND (article_table.article_memory_stage & 1073741824 = 1073741824)) END OR CASE WHEN (? & 16 > 0) THEN article_table.article_memory_stage = -2 END) AND (CASE WHEN (? = 0 ) THEN (article_table.article_create_time != 0) ELSE article_table.article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id IN (")
        /** 每个标签ID对应一个占位符 */
        val inputSize = labelList.size
        // One ? goes in per label, and an empty list appends none. With HAVING COUNT(DISTINCT
        // management_id) = ?, a card must be linked to every selected label; for example, two
        // labels need two distinct matching rows in ladleCrossRef_table.
        appendPlaceholders(builder, inputSize)
        builder.append(") GROUP BY article_Id HAVING COUNT(DISTINCT management_id) = ").append("?")
            .append(") END ) AND (CASE WHEN (")
        builder.append("?")
            .append(" = 0) THEN (article_table.article_create_time != 0) ELSE article_table.article_is_star = ")
            .append("?")
            .append(" END )) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC")
        val sql = builder.toString()

        /**
         * 查询未选中且满足筛选条件的卡片ID
         */
        val uuidList = performBlocking(
            daoImpl.__db, true, false,
            SqliteBindFunction(
                sql,
                cardBagId,
                likeText,
                test,
                memoryNowTime,
                selectGroupId,
                filterTag,
                isLadleTag,
                labelList,
                inputSize,
                labelListSize,
                containCreateGroup,
                2
            )
        )
        /**
         * 遍历构建多选卡片实体
         */
        uuidList.forEach {
            inputCardId.add(
                MultipleCardEntity(
                    it
                )
            )
        }
        /**清空选中卡片数据*/
        multiSelectCardRepository.clearCards()
        /**写入新的选中卡片ID*/
        val multipleCardDao = multiSelectCardRepository.multipleCardDao as MultipleCardDao_Impl
        // The insert runs after the clear above, so the table ends up holding only the IDs the
        // query returned.
        performBlocking(multipleCardDao.__db, false, true, TaggedLambda(multipleCardDao, inputCardId, 13))
    }
}
