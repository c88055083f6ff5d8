/*
 * Passes cardId and the selected tag id to the DAO's countByTwoIds.
 */
package club.miletor.android.filesystem.card_tag

internal suspend fun CardTagViewMode.deleteCardTag(cardId:Long) {
    fmSystemRepository.dao.countByTwoIds(cardId, selectedTagId.value)
}
