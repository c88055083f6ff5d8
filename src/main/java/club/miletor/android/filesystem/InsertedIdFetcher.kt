package club.miletor.android.filesystem

/**
 * 负责从 Nav 参数中获取选择模式。
 * 主线程执行。
 */
internal class InsertedIdFetcher(private val fragment: SelectDialogFragment) {

    /**
     * Reads navArgs, so AddCardLinkAction calls this on the main thread.
     */
    fun fetch(): Int = fragment.navArgs.type
}
