/*
 * Passes parsed block lists to the caller's callbacks in a fixed order: onStart gets every block
 * flattened into one list, onReady gets the per-file pairs, and onFailed gets the entities from
 * viewModel.toArticleEntities.
 */
package club.miletor.android

import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.database.entitys.ArticleEntity

class ImportWordResultHandler (
    private val viewModel: BaseViewModel,
    private val listBlocks: List<Pair<List<InterfaceBlockType>, String>>,
    private val onStart: ((blocks: List<InterfaceBlockType>) -> Unit)?,
    private val onReady: ((listBlocks: List<Pair<List<InterfaceBlockType>, String>>) -> Unit)?,
    private val onFailed: ((articles: List<ArticleEntity>) -> Unit)?
    ) {

    /**
     * An empty listBlocks invokes no callback.
     */
    fun run() {

        // 处理解析结果并执行相应回调
        if (listBlocks.isNotEmpty()) {
            // 执行开始回调
            onStart?.invoke(listBlocks.flatMap { it.first })

            // 执行准备完成回调
            onReady?.invoke(listBlocks)

            // 转换解析结果后回调
            onFailed?.invoke(viewModel.toArticleEntities(listBlocks))
        }
    }
}
