/*
 * Creates a new card in folder cardIfBelongsId with order 0, then reads the selection mode on the
 * main thread and acts on it. Mode 0 inserts a card link block into the block list, mode 1 records
 * a double link from id to the new card, and mode 3 adds the card as a fixed point; any other mode
 * only creates the card. Every path then updates the user's last edit time and pops the back stack
 * on the main thread.
 */
package club.miletor.android.filesystem

import club.miletor.android.App
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.filesystem.user.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 新建卡片，并按选择模式插入卡片链接块、建立双向链接或加入固定点，协程执行。
 * 内部通过 [withContext] 切换至主线程读取选择模式和完成导航跳转。
 *
 * @param cardIfBelongsId 所属文件夹 ID
 * @param id              目标卡片 ID
 */
internal class AddCardLinkAction(
    private val fragment: SelectDialogFragment,
    private val cardIfBelongsId: Long,
    private val id: Long,
) {

    suspend fun run() {
        val newId = fragment.selectViewMode.cardRepository.insertArticle(
            ArticleEntity(groupId = cardIfBelongsId, order = 0), cardIfBelongsId, null
        )
        when (withContext(Dispatchers.Main) { InsertedIdFetcher(fragment).fetch() }) {
            0 -> {
                val addOneData = CardLinkBlockData(toCardId = newId)
                val vm = fragment.blockViewModelLazy.value
                val blocks = vm.contextualFlow.value as BlockViewModel.Contextual
                // A currentPos of -1 targets the last block; otherwise the index is offset by
                // pageIndex, e.g. currentPos 2 with pageIndex 1 gives 3.
                val lastOne = if (fragment.navArgs.currentPos == -1)
                    blocks.blockItems.size - 1 else fragment.navArgs.currentPos + fragment.pageIndex
                // getOrNull makes an out-of-range index, such as -1 for an empty list, count as
                // appendable; only an article block with empty text does not.
                val lastIsCanAppend =
                    blocks.blockItems.getOrNull(lastOne) !is ArticleBlockData ||
                            (blocks.blockItems.getOrNull(lastOne) as ArticleBlockData)
                                .getArticleBlockText(false).isNotEmpty()

                // pageIndex grows only in the appendable case, so a later insert from a fixed
                // position lands after this link.
                if (lastIsCanAppend) fragment.pageIndex += 1
                vm.insertBlocks(lastOne, listOf(addOneData))
            }

            1 -> {
                fragment.selectViewMode.cardRepository.insertDoubleLink(
                    DoubleLinkEntity(id, newId, 0, 0)
                )
            }

            3 -> {
                fragment.fixedPointViewModelLazy.value.addItem(
                    FixedPointData(FixedType.FIXED_TYPE_CARD, secondParam = "$newId"), null
                )
            }
        }
        UserData.changeLastEditTime(App.appContext)

        withContext(Dispatchers.Main) {
            PopBackStackAction(fragment).run()
        }
    }
}
