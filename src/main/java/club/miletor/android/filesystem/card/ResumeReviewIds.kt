package club.miletor.android.filesystem.card

import unnamed.UiUtils

/**
 * Wraps the dialog argument cardId with UiUtils.singletonLong for the update.
 */
fun resumeReviewIds(dialog: CardMemoryStateDialog) = UiUtils.singletonLong(dialog.args.cardId)
