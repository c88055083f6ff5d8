/*
 * Keeps the view model's daily and weekly usage counts in step with the database. Two Room flows
 * each rerun a query when their table changes, and combine merges their latest results into a
 * pair. CountsCollector writes each pair to the view model.
 */
package club.miletor.android

import androidx.room.coroutines.createFlow
import club.miletor.android.database.FmSystemDao_Impl
import kotlinx.coroutines.flow.combine
import unnamed.ArticleCountQuery
import unnamed.SystemQueryFunction

class CountsTask(private val viewModel: BaseViewModel) {
    suspend fun run() {
        // 文档表或文章表变化时重新查询，并合并两个结果
        createFlow(
            (viewModel.fmSystemRepository.dao as FmSystemDao_Impl).__db,
            false,
            arrayOf("docManagement_table")
        ) { SystemQueryFunction(4.toByte()).invoke(it) as Int }
            .combine(
                createFlow(
                    (viewModel.cardRepository.dao as FmSystemDao_Impl).__db,
                    false,
                    arrayOf("article_table")
                ) { ArticleCountQuery(false).invoke(it) as Int },
                CountsPairTransform()::transform
            )
            .collect(CountsCollector(viewModel))
    }

}
