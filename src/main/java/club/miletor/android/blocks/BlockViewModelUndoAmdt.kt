package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.ArticleBlockData

/**
 * Undo the pending amendment associated with [entityId].
 *
 * - Clears the search highlights of [ArticleBlockData] entries while in search state.
 * - Adopts the restored list as the card's [BlockViewModel.Contextual.blockItems] and updates the
 *   newest stored amendment with `isStar = false` and the identity hash of that list.
 *
 * Reads the amendment from the repository, clears the pending blocks, updates the contextual
 * state and persists the merged list via [BlockViewModel.saveArticleEntity].
 */
internal suspend fun BlockViewModel.undoAmdt(entityId: Long) {
    // Without a stored amendment nothing changes: pending blocks and the contextual state stay as
    // they are.
    val amdt = fmSystemRepository.getArticleAmdt(entityId) ?: return
    val undoList = amdt.articleJson.map { block ->
        if (block is ArticleBlockData && isSearchState == true) {
            block.copy(searchList = emptyList())
        } else block
    }
    // The identity hash marks this exact list instance, so an equal list built elsewhere gets a
    // different hash.
    fmSystemRepository.dao.queryArticleAmdt()?.let { existingAmdt ->
        fmSystemRepository.dao.updateArticleAmdt(
            existingAmdt.copy(
                isStar = false,
                memoryAddress = System.identityHashCode(undoList)
            )
        )
    }
    pendingBlocks.value = emptyList()
    contextualState.value = contextualState.value.copy(
        blockItems = undoList,
    )
    saveArticleEntity()
}
