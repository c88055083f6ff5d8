/*
 * Stops audio playback on the main dispatcher, then saves the card through the view model only
 * when saveAfter is false.
 */
package club.miletor.android.blocks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviseEditStateBlock(
    private val saveAfter: Boolean,
    private val viewModel: BlockViewModel
) {
    suspend fun invoke() {
        withContext(Dispatchers.Main) {
            ReviseEditStateInnerBlock().invoke() //停止播放
        }
        if (!saveAfter) {
            viewModel.saveArticleEntity() //保存卡片信息
        }
    }
}
