/*
 * Imports a password-protected zip of shared cards and turns it into new ArticleEntity objects.
 * run() empties a cache folder and extracts the archive into it. It then reads the card list from
 * a JSON file named by a string resource and gives every card a fresh id before building any of
 * them. Next it copies each card's cover, back image and back audio into app storage through
 * copyResource, rewrites the blocks and passes the list to onComplete. On an exception, the copied
 * files still named by the tracking variables are deleted and an error task runs on the main
 * thread; the cache folder and tips text are cleared either way.
 */
package club.miletor.android

import android.net.Uri
import android.os.Environment
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResourceSimple
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.fmsdaos.ShardCard
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.io.inputstream.ZipInputStream
import java.io.File
import java.io.FileOutputStream

class BaseViewModelImportCard1(
    private val viewModel: BaseViewModel,
    private val uri: Uri,
    private val onComplete:(List<ArticleEntity>) -> Unit
){

    suspend fun run(){
        viewModel.tipsState.value = App.appContext.getString(R.string.in_import_card)
        // Assigned only once the cache folder exists, so the finally block has nothing to delete
        // if the failure comes earlier.
        var decompressDir: File? = null
        // Declared outside the try so the catch block can delete the files they name; each holds
        // the name written for the card being processed, or "" when that card has no such
        // resource.
        var cover = ""
        var image = ""
        var audio = ""
        try {
            // 清空临时文件夹
            val cacheDir = File(App.appContext.externalCacheDir, "importCards")
            // Removes leftovers from an earlier import so old entries cannot be read as part of
            // this archive.
            if (cacheDir.exists()){
                cacheDir.deleteRecursively()
            }
            cacheDir.mkdir()
            decompressDir = cacheDir

            // Cover and back images are later looked up under DCIM and audio under MUSIC, so those
            // subfolders must exist before entries are written into them.
            val imageDir = File(cacheDir,Environment.DIRECTORY_DCIM)
            imageDir.mkdir()
            val audioDir = File(cacheDir,Environment.DIRECTORY_MUSIC)
            audioDir.mkdir()

            // 复制到解压文件夹
            val inputStream = App.appContext.contentResolver.openInputStream(uri) ?: return
            inputStream.use {
                val zipInputStream = ZipInputStream(
                    inputStream,
                    "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
                )
                zipInputStream.use {
                    val buffer = ByteArray(4096)
                    var zipEntry = zipInputStream.nextEntry
                    while (null != zipEntry) {
                        // 指定解压出来的文件的存放路径（存放在Cache中）
                        val file = File(cacheDir.path, zipEntry.fileName)
                        // 拒绝指向临时文件夹之外的条目
                        if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                            throw Exception("invalid zip entry")
                        }
                        // createNewFile makes no parent folders, so an entry in any subfolder
                        // other than the two made above fails and aborts the import.
                        file.createNewFile()
                        val outputStream = FileOutputStream(file)
                        outputStream.use {
                            // A read of -1 marks the end of the current entry, not of the archive,
                            // so the outer loop then moves to the next entry.
                            while (true) {
                                val count = zipInputStream.read(buffer)
                                if (-1 == count) {
                                    break
                                }
                                // 写入数据
                                outputStream.write(buffer, 0, count)
                            }
                        }
                        zipEntry = zipInputStream.nextEntry
                    }
                }


                // 读取卡片
                val json = App.json
                val jsonData = File(
                    cacheDir,
                    App.appContext.getString(R.string.share_card_data)
                ).readText()
                // A missing or malformed data file throws here and ends in the catch block.
                val cards :ArrayList<ShardCard> = json.decodeFromString(jsonData)

                // 预配置新ID
                val LastToNewId = mutableListOf<Pair<Long,Long>>()
                for (card in cards){
                    LastToNewId.add(Pair(card.articleId,App.nextId()))
                }

                val newCards = ArrayList<ArticleEntity>()
                for (card in cards){
                    // 拷贝卡片主图
                    if (card.articleCover.isNotEmpty()){
                        val oldName = card.articleCover
                        cover = copyResource(
                            resolveResource(imageDir, oldName),
                            ImageSelectionUtil.resolveImagePath("IMAGE_" + App.nextId() + ".jpg")
                        )
                    }
                    else cover = ""

                    // 拷贝复习模式背面图
                    if (card.articleBackTips.imageName.isNotEmpty()){
                        val oldName = card.articleBackTips.imageName
                        image = copyResource(
                            resolveResource(imageDir, oldName),
                            ImageSelectionUtil.resolveImagePath("IMAGE_" + App.nextId() + ".jpg")
                        )
                    }
                    else image = ""

                    // 拷贝复习模式背面音频
                    if (card.articleBackTips.audioName.isNotEmpty()){
                        val oldName = card.articleBackTips.audioName
                        audio = copyResource(
                            resolveResource(audioDir, oldName),
                            AudioSelectionUtil.resolveMusicPath(App.nextId().toString()+".mp3")
                        )
                    }
                    else audio = ""

                    // A card with no blocks leaves newJson and resourceData null, so its image and
                    // audio lists become "".
                    val newJson: MutableList<InterfaceBlockType>? = card.articleJson?.toMutableList()
                    // Each block is replaced in place by index with a copy made by copyBlock,
                    // which is given the cache folder's name.
                    newJson?.forEachIndexed { index, it ->
                        // 复制块资源到新地址
                        var newBlock = it.copyBlock(cacheDir.name)

                        // The copy's frontContent is replaced with the original block's value.
                        if (it is ArticleBlockData){
                            newBlock = (newBlock as? ArticleBlockData)?.copy(frontContent = it.frontContent)
                        }

                        // A null from copyBlock or a failed cast aborts the whole import.
                        newBlock = newBlock?: throw Exception("copy Block error")

                        if (newBlock is CardLinkBlockData){
                            val toCardId = newBlock.toCardId
                            // A link target that is not in the archive gets a fresh id instead of
                            // keeping its old one.
                            newBlock = newBlock.copy(toCardId = LastToNewId.firstOrNull{
                                it.first==toCardId
                            }?.second?:App.nextId())
                        }
                        newJson[index] = newBlock
                    }

                    val resourceData = newJson?.let{
                        // Collects the image and audio names used by the rewritten blocks for the
                        // card's resource fields.
                        buildCardResourceSimple(it)
                    }

                    val newArticle = ArticleEntity(
                        id = LastToNewId.firstOrNull{
                            it.first==card.articleId
                        }?.second?:App.nextId(),
                        articleJson = newJson,
                        articleName = card.articleName,
                        articleCover = cover,
                        articleBackTips = card.articleBackTips.copy(
                            imageName = image,
                            audioName = audio
                        ),
                        articleText = card.articleText,
                        articleImage = resourceData?.imageNames ?: "",
                        articleAudio = resourceData?.audioNames ?: "",
                        // The card bag and order are set when the card is inserted.
                        groupId = 0L,
                        order = 0,
                        memoryStage = App.memoryStage,
                    )
                    newCards.add(newArticle)
                }

                // Runs inside the stream block, before finally deletes the extracted files.
                onComplete(newCards)
            }
        }
        catch (e: Exception){
            // 导入失败，删除已拷贝的资源
            ImageSelectionUtil.deleteImageFile(image.ifEmpty { null }, true)
            // ifEmpty turns an empty name into null before the delete call.
            ImageSelectionUtil.deleteImageFile(cover.ifEmpty { null }, true)
            AudioSelectionUtil.deleteMusicFile(audio.ifEmpty { null }, true)
            // The error task is switched to the main thread; run itself may be on any dispatcher.
            withContext(Dispatchers.Main){
                importCardErrorTask()
            }
        }
        finally {
            // 删除解压得到的临时文件夹
            decompressDir?.deleteRecursively()
            viewModel.tipsState.value = ""
        }
    }
    /**
     * Applies the same containment check to resource names taken from the JSON, so a name like
     * "../x" is rejected.
     */
    private fun resolveResource(dir: File, name: String): File {
        val file = File(dir, name)
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            throw Exception("invalid resource name")
        }
        return file
    }

    /**
     * Returns only the file name, not the full path, which is what the entity fields store; a null
     * target throws so run's catch block handles it.
     */
    private fun copyResource(source: File, target: String?): String{
        if (target != null) {
            val targetFile = File(target)
            source.copyTo(targetFile)
            return targetFile.name
        }
        else
            throw Exception()
    }
}
