package club.miletor.android.filesystem.card

/**
 * The flag passed to the update is the dialog's isChangeMemoryRecord argument.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun pauseReviewFlag(dialog: CardMemoryStateDialog) = dialog.args.isChangeMemoryRecord
