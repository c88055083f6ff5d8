/*
 * Holds what a quick-access card bag item shows: name, review count, card count text, next review
 * time and selection, keyed by cardBagId.
 */
package club.miletor.android.filesystem.rapidaccess

import club.miletor.android.database.entitys.NewCardLearningMode

data class RapidAccessCardBag(
        val cardBagId: Long,
        val cardBagName: String,
        val waitingReviewCardCount: Int,
        val cardBagCardCount: String,
        val nextMemoryTime: String,
        val isSelect: Boolean,
        val learnNewCardOrder: NewCardLearningMode
)
