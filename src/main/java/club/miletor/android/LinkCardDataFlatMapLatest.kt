/*
 * Works out a list of card ids, either from a comma-separated string or from the article's
 * card-link blocks. It then queries which of those ids still belong to a group, and emits the
 * result each time the article table changes. The query rows pass through linkCardFlow, so the
 * output follows the order of the resolved ids.
 */
package club.miletor.android

import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<List<Long>>.linkCardDataFlatMapLatest(
    article: ArticleEntity?,
    articleIds: String,
    viewModel: BaseViewModel
) {
    // Unparsable and zero entries are dropped, so "3,x,0,5" gives [3, 5]; the article's card-link
    // block ids are used only when nothing survives, and the result is null if the article or its
    // json is null.
    val cardIdsDataList = articleIds.split(",").map { it.toLongOrNull() ?: 0L }.filter { it != 0L }
        .ifEmpty { article?.articleJson?.filterIsInstance<CardLinkBlockData>()?.map { it.toCardId } }
    val cardRepository: CardRepository = viewModel.cardRepository
    val queryIds = cardIdsDataList ?: emptyList()
    val dao = cardRepository.dao as FmSystemDao_Impl
    // Keeps only the ids of articles that are still placed in a group
    val sql = StringBuilder().apply {
        append("SELECT article_Id FROM article_table WHERE article_Id IN (")
        appendPlaceholders(this, queryIds.size)
        append(") AND article_groupId != 0")
    }.toString()
    // Room re-runs this query block whenever article_table changes, so callers receive fresh
    // results without asking again.
    val queryFlow = createFlow(dao.__db, false, arrayOf("article_table")) { connection ->
        val statement = connection.prepare(sql)
        try {
            // Statement arguments are 1-based and bound in the same order as the placeholders
            // appended above.
            var argIndex = 1
            for (id in queryIds) {
                statement.bindLong(argIndex, id)
                argIndex++
            }
            val result = mutableListOf<Long>()
            while (statement.step()) {
                result.add(statement.getLong(0))
            }
            result
        } finally {
            statement.close()
        }
    }
    emitAll(
        linkCardFlow(
            queryFlow,
            cardIdsDataList
        )
    )
}
