package club.miletor.android.filesystem.card

/**
 * The article looked up for resuming is the one named by args.cardId.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun resumeArticleId(dialog: CardMemoryStateDialog) = dialog.args.cardId
