/*
 * Turns each list of back-tips rows from the source flow into a list of playable audio items,
 * emitting one mapped list per source list. Rows with an empty audio name are filtered out first.
 */
package club.miletor.android.filesystem.grouping

import android.net.Uri
import club.miletor.android.audioPlay.AudioItem
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupCardWithAudiosFlow(private val source: Flow<List<BackTipsData>>) : Flow<List<AudioItem>> {
    override suspend fun collect(collector: FlowCollector<List<AudioItem>>) {
        source.collect { data ->
            collector.emit(data.filter { it.audioName.isNotEmpty() }.mapNotNull {
                // The photo stays null when no image name is set; otherwise it becomes a file URI
                // built from the resolved image path.
                var photoUri: Uri? = null
                if (it.imageName.isNotEmpty())
                    photoUri = Uri.parse("file://${ImageSelectionUtil.resolveImagePath(it.imageName)}")
                // When the music path does not resolve, the null result makes mapNotNull drop the
                // row.
                AudioSelectionUtil.resolveMusicPath(it.audioName)
                    ?.let { it1 -> AudioItem(it.text, it1, photoUri) }
            })
        }
    }
}
