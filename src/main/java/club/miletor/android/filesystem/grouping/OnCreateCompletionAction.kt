package club.miletor.android.filesystem.grouping

import club.miletor.android.detectAndPromptPdfExport

/**
 * 选取的音频处理完成后执行的挂起动作。
 * Suspend action executed after a picked audio file has been handled.
 */
internal class OnCreateCompletionAction(
    private val fragment: GroupingFragment,
) {
    /**
     * Callers run this on Dispatchers.Main, as the picked-audio action does.
     */
    suspend operator fun invoke() {
        fragment.detectAndPromptPdfExport()
    }
}
