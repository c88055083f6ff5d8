/*
 * Turns a recycle-bin article into card display data. The card is always in delete mode, has
 * multi-select enabled and shows no update icon. Outside multi-select mode a card is never marked
 * selected. Inside it, the card is selected when the article's id is in the selection table. A
 * card counts as playing when the player's current URL equals the path resolved from the article's
 * music name.
 */
package club.miletor.android.filesystem.recycle

import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardDesMode
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.buildCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecycleBinFragment.buildRecycleCard(entity: ArticleEntity): CardBuildData {
    val mode =  CardDesMode.DELETE
    val formattedTime = TimeUtil.formatDateTime(entity.updateTime)
    // The mode is read once per card, so cards already built keep their selection flag if the mode
    // changes later.
    return if (!viewModel.multiSelectState.value) {
        buildCardData(
            entity = entity,
            isSelected = false,
            isMultiSelectable = true,
            showUpdateIcon = null,
            formattedTime = formattedTime,
            mode = mode,
            isPlaying = KeAudioPlay.playingAudioUrl == AudioSelectionUtil.resolveMusicPath(entity.articleBackTips.musicName)
        )
    } else {
        // The selection lookup hits the database, so it runs off the main thread
        val isSelected = withContext(Dispatchers.IO) { containsEntry(entity) }
        buildCardData(
            entity = entity,
            isSelected = isSelected,
            isMultiSelectable = true,
            showUpdateIcon = null,
            formattedTime = formattedTime,
            mode = mode,
            isPlaying = KeAudioPlay.playingAudioUrl == AudioSelectionUtil.resolveMusicPath(entity.articleBackTips.musicName)
        )
    }
}
