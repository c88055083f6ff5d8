package club.miletor.android

import androidx.room.coroutines.createFlow
import club.miletor.android.database.FmSystemDao_Impl
import kotlinx.coroutines.flow.combine
import unnamed.ArticleQuery
import unnamed.DocManagementQuery

class CountsTask(private val viewModel: BaseViewModel) {
    /**
     * combine emits only after both queries have produced a value, then again whenever either one
     * changes.
     */
    suspend fun run() {
        // 文档表或文章表变化时重新查询，并合并两个结果
        createFlow(
            (viewModel.fmSystemRepository.dao as FmSystemDao_Impl).__db,
            false,
            arrayOf("docManagement_table"),
            DocManagementQuery(4.toByte())
        )
            .combine(
                createFlow(
                    (viewModel.cardRepository.dao as FmSystemDao_Impl).__db,
                    false,
                    arrayOf("article_table"),
                    ArticleQuery(false)
                ),
                CountsPairTransform()::transform
            )
            .collect(CountsCollector(viewModel))
    }

}
