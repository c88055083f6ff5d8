/*
 * Builds the card model for one article in the grouping list. It combines the group colour,
 * whether the article is marked for grouping in multi-select mode, whether its audio is playing
 * now, and the view model's tip text. The colour and grouping lookups run on Dispatchers.IO. The
 * colour list passed in is both read and appended to, so every card built with the same list
 * shares what it holds.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.buildCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buildGroupCard(
    article: ArticleEntity,
    groupColors: MutableList<Pair<Long, Int?>>,
    viewModel: GroupViewModel
): GroupingRVAdapter.GroupCardData {
    // Group colours are cached per group id for the current paging snapshot
    val color = groupColors.firstOrNull { it.first == article.groupId }?.second
        ?: withContext(Dispatchers.IO) { groupColorOf(viewModel, article) }
            .also { c -> groupColors.add(Pair(article.groupId, c)) }

    // The IO lookup runs only while multi-select is on, because && short-circuits; otherwise the
    // card is never marked as grouping.
    val isGrouping = viewModel.multiSelectFlowReadOnly.value
        && withContext(Dispatchers.IO) { isArticleGrouping(viewModel, article) }

    val isPlaying = KeAudioPlay.getPlayingAudioUrl() ==
        AudioSelectionUtil.resolveMusicPath(article.articleBackTips.audioName)

    // A group state that is not a String, or is empty, gives null tips, so the card gets no tip
    // text from here.
    val tipState = viewModel.getMutableGroupState().value as? String ?: ""
    val tips = if (tipState.isNotEmpty()) tipState else null

    val cardData = article.buildCardData(
        isGroup = isGrouping,
        groupColor = color,
        isAudioPlay = isPlaying,
        inputCardTipsString = tips
    )
    return GroupingRVAdapter.GroupCardData(
        cardData = cardData,
        isRapidAccess = article.isRapidAccess,
        groupId = article.groupId,
        articleName = article.articleName,
        isTest = article.isTest,
        isTop = article.isTop,
        cardRatio = App.defaultAspectRatio
    )
}
