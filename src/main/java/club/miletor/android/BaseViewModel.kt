package club.miletor.android

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

open class BaseViewModel : ViewModel() {
    private val tipsState: MutableStateFlow<String> = MutableStateFlow("")
    fun importImage(
        uris: List<Uri>,
        onArticles: ((List<ArticleEntity>) -> Unit)? = null,
        onImages: ((List<ImageBlockData>) -> Unit)? = null,
        onPages: ((List<Pair<List<ImageBlockData>, String>>) -> Unit)? = null,
    ) {
        // Runs on the IO dispatcher, so the callbacks below are also invoked off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            tipsState.value = StringUtils.getString(R.string.import_image_tips)
            // One entry per uri, in uri order, created before either import part starts.
            val imageBlocks = uris.map {
                ImageBlockData()
            }
            val cardResources = uris.map {
                listOf(ImageBlockData()) to ""
            }
            // Two parts with start indexes 0 and 1 run concurrently on the same lists. Both are
            // awaited before any callback, and an exception from either reaches the catch.
            try {
                (0..1).map { startIndex ->
                    async {
                        importImagePart(
                            uris,
                            startIndex,
                            onPages,
                            onArticles,
                            this@BaseViewModel,
                            imageBlocks,
                            cardResources
                        )
                    }
                }.forEach { it.await() }

                onArticles?.invoke(
                    cardResources.map {
                        val (blocks, backgroundImage) = it
                        val (introduction, images, audioNames) = buildCardResource(
                            blocks,
                            false
                        )
                        ArticleEntity(
                            blocks = blocks,
                            backgroundImage = backgroundImage,
                            introduction = introduction,
                            images = images,
                            audioNames = audioNames,
                            memoryStage = App.memoryStage
                        )
                    }
                )
                onImages?.invoke(imageBlocks)
                onPages?.invoke(cardResources)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(App.getAppContext().getString(R.string.import_error) + e.message)
                }
                imageBlocks.forEach { ImageSelectionUtil.deleteImageFile(it.imageName.ifEmpty { null }, true) }
                cardResources.forEach { ImageSelectionUtil.deleteImageFile(it.second.ifEmpty { null }, true) }
            } finally {
                tipsState.value = ""
            }
        }
    }

}
