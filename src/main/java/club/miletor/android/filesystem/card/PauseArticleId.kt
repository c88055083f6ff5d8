package club.miletor.android.filesystem.card

/**
 * The article looked up for pausing is the one named by args.cardId.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun pauseArticleId(dialog: CardMemoryStateDialog) = dialog.args.cardId
