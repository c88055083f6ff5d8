/*
 * Copies each picked audio Uri into app storage and stores its display name and saved path in the
 * matching slot of tempList, showing progress through tipsState. It then passes the blocks that
 * received a path to whichever of the three callbacks are set: as new card entities, as plain
 * blocks, or as one-block card lists. A RuntimeException shows the error toast on the main thread
 * and deletes the audio saved so far. tipsState is cleared on every exit.
 */
package club.miletor.android

import android.net.Uri
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * tempList needs at least as many entries as importAudioList, because each Uri overwrites the
 * tempList slot with the same index.
 */
internal suspend fun BaseViewModel.importAudioTask(
    importAudioList: List<Uri?>,
    onAddNewCard: ((List<ArticleEntity>) -> Unit)?,
    onAddBlocks: ((List<AudioBlockData>) -> Unit)?,
    tempList: ArrayList<AudioBlockData>,
    onAddNewCardList: ((List<Pair<List<AudioBlockData>, String>>) -> Unit)?,
) {
    try {
        importAudioList.forEachIndexed { index, it ->
            if (it == null) {
                tipsState.value = ""
                return
            }
            val audioName = Util.getDisplayName(App.appContext, it) ?: ""
            val audioPathName = AudioSelectionUtil.saveAudio(it, App.appContext)
            // When saveAudio returns null, the slot keeps its empty path and is dropped by the
            // non-empty path filters below.
            audioPathName?.let { pathName ->
                tempList[index] = tempList[index].copy(
                    audioName = audioName,
                    audioPathName = pathName
                )
                // For example, with two of five slots saved the text reads "2 / 5".
                tipsState.value = "${tempList.count() { ts -> ts.audioPathName.isNotEmpty() }} / ${tempList.size}"
            }
        }
        // Each saved block becomes its own card entity holding just that block.
        onAddNewCard?.invoke(tempList.filter { e -> e.audioPathName.isNotEmpty() }.map { td ->
            val resource = buildCardResource(listOf(td), false)
            // The card bag and order are set when the card is inserted.
            ArticleEntity(
                articleJson = listOf(td),
                articleText = resource.text,
                articleImage = resource.imageNames,
                articleAudio = resource.audioNames,
                groupId = 0L,
                order = 0,
                memoryStage = App.memoryStage
            )
        })
        onAddBlocks?.invoke(tempList.filter { e -> e.audioPathName.isNotEmpty() })
        onAddNewCardList?.invoke(tempList.filter { e -> e.audioPathName.isNotEmpty() }.map { Pair(listOf(it), "") })
    }catch (e : RuntimeException) {
        withContext(Dispatchers.Main) {
            showImportErrorToast(e)
        }
        // 导入失败，删除已保存的音频
        tempList.forEach {
            // Slots without a saved path are passed as null instead of an empty string.
            AudioSelectionUtil.deleteMusicFile(it.audioPathName.ifEmpty { null }, true)
        }
    } finally {
        tipsState.value = ""
    }
}
