/*
 * Passes already-built import items to whichever optional callbacks are set: a flattened block
 * list, the items unchanged, and article entities built by the view model.
 */
package club.miletor.android

import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.database.entitys.ArticleEntity

internal class ImportTxtItemsBlock(
    private val viewModel: BaseViewModel,
    private val items: List<Pair<List<ImageBlockData>, String>>,
    private val onFlattened: ((List<ImageBlockData>) -> Unit)?,
    private val onItems: ((List<Pair<List<ImageBlockData>, String>>) -> Unit)?,
    private val onConverted: ((List<ArticleEntity>) -> Unit)?
) {

    suspend fun run() {
        // With no items, no callback fires.
        if (items.isNotEmpty()) {
            onFlattened?.let { onFlattened ->
                val blocks = ArrayList<ImageBlockData>()
                // Blocks keep item order, with each item's list appended in turn.
                items.forEach { blocks.addAll(it.first) }
                onFlattened.invoke(blocks)
            }
            onItems?.invoke(items)
            onConverted?.let { onConverted ->
                val articles = viewModel.toArticleEntities(items)
                onConverted.invoke(articles)
            }
        }
    }
}
