/*
 * Watches the view model's contextual state. Once edits settle, it saves the block list with the
 * card id and the time through the repository's dao. Saving is skipped while searching, or when
 * the stored snapshot matches by identity hash and by equality.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.database.entitys.ArticleAmdtEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlin.time.Duration.Companion.milliseconds

internal class ContextualStateCollector(
    private val viewModel: BlockViewModel,
) {
    suspend fun collectContextualState() {
        @OptIn(FlowPreview::class)
        viewModel.contextualState
            .debounce(1000.milliseconds)
            .filter {
                // Drops a state whose items are all article blocks with empty text, such as two
                // blank article blocks.
                it.blockItems.isNotEmpty() && it.blockItems.any { item ->
                    !(item is ArticleBlockData && item.getArticleBlockText(false).isEmpty())
                }
            }.collect {
                // Throws if the coroutine was cancelled, so no save starts after cancellation.
                currentCoroutineContext().ensureActive()
                if (viewModel.isSearchState) {
                    return@collect
                }
                if (it.blockItems.isEmpty()) {
                    return@collect
                }
                // The query and the write run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    val blocks = it.blockItems
                    // Identity hash of this list object, stored with the snapshot for the next
                    // comparison.
                    val addressOfBlocks = System.identityHashCode(blocks)
                    val dao = viewModel.fmSystemRepository.dao
                    val entity = dao.queryArticleAmdt()
                    // Store a new snapshot only when the block list differs from the last saved one
                    if ((entity == null || addressOfBlocks != entity.memoryAddress) && blocks != entity?.articleJson) {
                        dao.saveSorting(listOf(
                            ArticleAmdtEntity(
                                0L,
                                it.cardId,
                                blocks,
                                false,
                                addressOfBlocks,
                                System.currentTimeMillis()
                            )
                        ))
                    }
                }
            }
    }
}
