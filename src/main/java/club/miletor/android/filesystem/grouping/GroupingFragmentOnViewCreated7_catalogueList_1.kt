/*
 * Turns one group card into the form shown in the grouping list, applying the card bag entity's
 * text sizes, show mode and aspect ratio plus a resolved background color. A null entity gives the
 * defaults: NORMAL text sizes, a shown card and App.defaultAspectRatio.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.App.Companion.CardAspectRatio
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.CardTextSize
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.utils.Util
import kotlin.random.Random

internal class GroupingFragmentOnViewCreated7_catalogueList_1(
    private val fragment: GroupingFragment,
    private val entity: DocManagementEntity?,
) {

    /**
     * Returns a new GroupCardData and leaves the input alone: cardData goes through copy() with
     * content set to null, and the group fields (groupId, articleName, isTest, isTop,
     * isRapidAccess) are passed through.
     */
    fun build(groupCardData: GroupingRVAdapter.GroupCardData): GroupingRVAdapter.GroupCardData {
        val baseCardData = groupCardData.cardData

        // 0. 预解析背景色
        val resolvedBackgroundColor = Util.resolveNeutralColor(
            color = baseCardData.backgroundColor,
            context = fragment.requireContext()
        )

        // 1. 预加载字号（使用默认字号作为兜底）
        val frontTextSize = (entity?.cardFrontTextSize?.size ?: CardTextSize.NORMAL.size).toFloat()
        // Example: with a null entity, or a null cardBackTextSize, tipSize becomes
        // CardTextSize.NORMAL.size as a Float.
        val backTextSize = (entity?.cardBackTextSize?.size ?: CardTextSize.NORMAL.size).toFloat()

        // 2. 计算卡片显示/隐藏状态
        val isCardShow = when (entity?.cardShowMode) {
            CardShowMode.HIDE -> false

            // 随机模式
            CardShowMode.RANDOM -> {
                val viewModel = fragment.groupViewModel
                // activeStartTime equal to lastActiveTime counts as a new active group. In that
                // case every card gets a fresh random state.
                val isActiveNewGroup =
                    viewModel.activeStartTime == viewModel.lastActiveTime

                // Otherwise the existing state is found in fragment.cardList by matching cardId,
                // so a card's visibility survives a list rebuild within the same active period.
                if (isActiveNewGroup) {
                    // 随机展示或隐藏
                    Random.nextBoolean()
                } else {
                    // 复用当前列表中该卡片的状态，找不到时随机
                    fragment.cardList.firstOrNull {
                        it.cardData.cardId == groupCardData.cardData.cardId
                    }?.cardData?.isShow ?: Random.nextBoolean()
                }
            }

            CardShowMode.SHOW -> true

            // 默认展示模式
            null -> true
        }

        // 3. 构建更新后的卡片数据
        val updatedCardData = baseCardData.copy(
            contentSize = frontTextSize,
            tipSize = backTextSize,
            content = null,
            isShow = isCardShow,
            backgroundColor = resolvedBackgroundColor
        )

        // 4. 返回包装后的卡片组
        return GroupingRVAdapter.GroupCardData(
            cardData = updatedCardData,
            isRapidAccess = groupCardData.isRapidAccess,
            groupId = groupCardData.groupId,
            articleName = groupCardData.articleName,
            isTest = groupCardData.isTest,
            isTop = groupCardData.isTop,
            cardRatio = if (entity != null && entity.cardAspectRatio != CardAspectRatio.RATION_DEFAULT) {
                // RATION_DEFAULT takes the same path as a null entity and uses
                // App.defaultAspectRatio; any other ratio is mapped through App.aspectRatioOf.
                App.aspectRatioOf(entity.cardAspectRatio)
            } else {
                App.defaultAspectRatio
            }
        )
    }
}
