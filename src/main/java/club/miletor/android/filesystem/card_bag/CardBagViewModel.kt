/*
 * Builds the card-bag page's data and packs one card bag into an encrypted zip for export or
 * sharing. The tile list is a flow: the domain's pocket managements are filtered by domainId,
 * emitted again whenever any management changes, and turned into CardBagViewData by the helper
 * functions in this package. exportCardBag and shareCardBag gather the same content: the pocket,
 * its double links, its group-to-card map, the cover, image and audio files, and two JSON files
 * written to the external cache dir. They then zip it all. Both report through shardState:
 * IN_SHARD on entry, NO_STATE on success and SHARD_ERROR on failure.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.ZipUtil
import io.ktor.utils.io.core.toByteArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.io.FileOutputStream

/**
 * The repositories are public because the tile helpers read counts and memory names through them.
 * getAllCardBagList combines the domain-filtered pocket flow with the ids of every management only
 * as a change trigger, and getAllCardBagList1 drops those ids again. The filter reads domainId at
 * each emission, so a bag passes only when its parentId equals the domainId of that moment; set
 * domainId before collecting.
 */
@Suppress("PrivatePropertyName",
    "SameParameterValue",
    "LocalVariableName",
    "LocalVariableName"
)
class CardBagViewModel(
    val fmSystemRepository: FmSystemRepository,    // 数据仓库实例
    val memoryRepository: MemoryRepository,        // 数据仓库实例
    val multipleCardRepository: MultipleCardRepository,
) :
    ViewModel() {
    // The domain whose card bags this page shows, from the page's arguments.
    var domainId: Long? = null

    // The card bag that a picker or directory choice started from.
    var cardBagNow: Long? = null

    /** The card bags of the domain as tiles, again on every change of the managements. */
    fun getAllCardBagList(): Flow<List<CardBagViewData>> =
        fmSystemRepository.observeManagement(Type.Pocket)
            .map { list -> list.filter { it.parentId == domainId } }
            .combine(fmSystemRepository.observeAllManagements().map { all -> all.map { it.id } }, ::getAllCardBagList1)
            .map { getAllCardBagList2(it, this) }

    // 分享 / 导出的状态
    val shardState = MutableStateFlow(ShardState.NO_STATE)
    var pendingShareId: Long? = null
    var pendingGroupId: Long? = null
    var pendingCardId: Long? = null

    // 导出卡组到用户选择的目录中，返回生成的压缩包名称
    suspend fun exportCardBag(id: Long?, sharePocketUri: Uri): String? {
        // A null id returns at once without touching shardState, so whatever state was there
        // before stays.
        if (id == null) return null
        // Set before any work; from here on every path ends by setting NO_STATE or SHARD_ERROR.
        shardState.value = ShardState.IN_SHARD
        pendingCardId = null
        // Any exception inside is swallowed and falls through to SHARD_ERROR and null below. This
        // covers the DAO, a file copy or the zip writer.
        try {
            // 查出相应的分享信息
            val dao = fmSystemRepository.dao as FmSystemDao_Impl
            // getDocManagement is called on the DAO cast to FmSystemDao_Impl. A missing pocket
            // with this id ends the export with SHARD_ERROR.
            val pocket =
                dao.getDocManagement(id, Type.Pocket) ?: run {
                    shardState.value = ShardState.SHARD_ERROR
                    return null
                }

            // 把双链查出来
            val cardList = fmSystemRepository.getShareDoubleLinks(id)

            // 卡片与分组的关系
            val cardMap = fmSystemRepository.getShareCardMap(id)

            // 图片的相对路径也需要一起保存到 文件 中去
            val files: MutableList<Pair<File, Int>> = mutableListOf()
            // 封面
            val cover = pocket.coverImageName
            if (!cover.isNullOrEmpty()) {
                // The cover is copied into the external cache dir under the fixed
                // share_card_bag_cover name, so the archive carries it under that name and not its
                // stored one. A null resolved path skips the cover.
                ImageSelectionUtil.resolveImagePath(cover)?.let { uri ->
                    val file = File(uri)
                    val cacheFile =
                        File(
                            App.appContext.externalCacheDir,
                            App.appContext.getString(R.string.share_card_bag_cover)
                        )
                    file.copyTo(cacheFile, overwrite = true)
                    // The second value tags each entry's kind for ZipUtil: 1 for images, 2 for
                    // audio and 0 for the JSON files.
                    files.add(Pair(cacheFile, 1))
                }
            }

            // Every card of every group adds its media. A file name used by two cards is added
            // twice, since nothing here removes duplicates.
            cardMap.forEach { (_, cards) ->
                cards.forEach { card ->
                    if (card.articleCover.isNotEmpty()) {
                        files.add(
                            Pair(
                                File(
                                    ImageSelectionUtil.resolveImagePath(card.articleCover).toString()
                                ), 1
                            )
                        )
                    }
                    // placeholderText holds one image name per line. Splitting "a\nb\n" gives a, b
                    // and an empty piece; the empty check drops that last piece.
                    card.placeholderText.split("\n").forEach {
                        if (it.isNotEmpty())
                            files.add(
                                Pair(
                                    File(
                                        ImageSelectionUtil.resolveImagePath(it).toString()
                                    ), 1
                                )
                            )
                    }
                    // placeholderHint holds audio names the same way, one per line, each resolved
                    // through AudioSelectionUtil and tagged 2.
                    card.placeholderHint.split("\n").forEach {
                        if (it.isNotEmpty())
                            files.add(Pair(File(AudioSelectionUtil.resolveMusicPath(it).toString()), 2))
                    }
                    // Back tips may carry one audio and one image; each empty name is skipped.
                    card.articleBackTips.let { backTips ->
                        if (backTips.audioName.isNotEmpty()) {
                            files.add(
                                Pair(
                                    File(
                                        AudioSelectionUtil.resolveMusicPath(
                                            backTips.audioName
                                        ).toString()
                                    ), 2
                                )
                            )
                        }
                        if (backTips.imageName.isNotEmpty()) {
                            files.add(
                                Pair(
                                    File(
                                        ImageSelectionUtil.resolveImagePath(
                                            backTips.imageName
                                        ).toString()
                                    ), 1
                                )
                            )
                        }
                    }
                }
            }

            // 卡组与卡片之间的关系
            // 存入到同一个 json 文件中
            val groupWithCardFileContent = App.json.encodeToString(cardMap)
            // The group-to-card map is serialized to a fixed name in the external cache dir. Any
            // earlier copy from a past share or export is deleted first and a new empty file is
            // created.
            val groupWithCardFile =
                File(
                    App.appContext.externalCacheDir,
                    "/" + App.appContext.getString(R.string.share_card_bag_group_with_card)
                )
            if (groupWithCardFile.exists()) groupWithCardFile.delete()
            groupWithCardFile.createNewFile()
            // The write runs on the IO dispatcher, and use closes the stream even when write
            // throws.
            withContext(Dispatchers.IO) {
                val fos = FileOutputStream(groupWithCardFile)
                fos.use { it.write(groupWithCardFileContent.toByteArray()) }
            }
            files.add(Pair(groupWithCardFile, 0))

            // The double links go through the same delete, create and write steps into their own
            // JSON file, also tagged 0.
            val doubleLinkFileContent = App.json.encodeToString(cardList)
            val doubleLinkFile =
                File(
                    App.appContext.externalCacheDir,
                    "/" + App.appContext.getString(R.string.share_card_bag_double_link)
                )
            if (doubleLinkFile.exists()) doubleLinkFile.delete()
            doubleLinkFile.createNewFile()
            withContext(Dispatchers.IO) {
                val fos = FileOutputStream(doubleLinkFile)
                fos.use { it.write(doubleLinkFileContent.toByteArray()) }
            }
            files.add(Pair(doubleLinkFile, 0))
            //  开始压缩文件
            val fileGeneName = pocket.name.ifEmpty { "exportCardBag" } + ".zip"
            // The zip is named after the pocket, or exportCardBag.zip when the name is empty; a
            // bag named Verbs gives Verbs.zip. If the tree uri yields no DocumentFile, this block
            // is skipped and the method ends in SHARD_ERROR.
            DocumentFile.fromTreeUri(App.appContext, sharePocketUri)?.let { dir ->
                val fileExists = dir.listFiles().find { fileGeneName == it.name }
                // A file of the same name already in the chosen directory is deleted first, so the
                // directory keeps a single archive with this name.
                if (fileExists != null) {
                    // 如果存在就删除已经存在的数据
                    fileExists.delete()
                }

                val saveFile = dir.createFile("application/zip", fileGeneName)
                if (saveFile == null) {
                    shardState.value = ShardState.SHARD_ERROR
                    return null
                }
                // The zip is streamed through the content resolver in write mode, with deflate
                // compression and AES encryption at 128-bit key strength. A null output stream
                // ends with SHARD_ERROR.
                App.appContext.contentResolver.openOutputStream(saveFile.uri, "w")?.use {
                    ZipUtil.zipFiles(
                        it,
                        files,
                        "ZIP_PASSWORD_PLACEHOLDER".toCharArray(),
                        CompressionMethod.DEFLATE,
                        EncryptionMethod.AES,
                        AesKeyStrength.KEY_STRENGTH_128
                    )
                } ?: run {
                    shardState.value = ShardState.SHARD_ERROR
                    return null
                }

                shardState.value = ShardState.NO_STATE
                // The returned name is the one the created document reports, which may differ from
                // fileGeneName.
                return saveFile.name
            }
        } catch (_: Exception) {
        }
        // Reached after a caught exception or when fromTreeUri returned null.
        shardState.value = ShardState.SHARD_ERROR
        return null
    }

    // 这里需要导出 文件夹 和底下的内容的相对路径; name names the pack (by default the bag's name)
    suspend fun shareCardBag(shareId: Long, name: String? = null): File? {
        // Unlike exportCardBag, this writes the archive into the app's external cache dir and
        // returns the File, leaving the hand-off to the caller. It takes a non-null id and does
        // not touch pendingCardId.
        shardState.value = ShardState.IN_SHARD
        try {
            // 查出相应的分享信息
            val dao = fmSystemRepository.dao as FmSystemDao_Impl
            val pocket =
                dao.getDocManagement(shareId, Type.Pocket) ?: run {
                    shardState.value = ShardState.SHARD_ERROR
                    return null
                }

            // 把双链查出来
            val cardList = fmSystemRepository.getShareDoubleLinks(shareId)

            // 卡片与分组的关系
            val cardMap = fmSystemRepository.getShareCardMap(shareId)

            // 把 group 上的图片，及卡片上的图片路径增加进去
            val files: MutableList<Pair<File, Int>> = mutableListOf()
            // The cover, card media and JSON files are gathered exactly as in exportCardBag. A
            // change to what goes into the archive has to be made in both methods.
            val cover = pocket.coverImageName
            if (!cover.isNullOrEmpty()) {
                ImageSelectionUtil.resolveImagePath(cover)?.let { uri ->
                    val file = File(uri)
                    val cacheFile =
                        File(
                            App.appContext.externalCacheDir,
                            App.appContext.getString(R.string.share_card_bag_cover)
                        )
                    file.copyTo(cacheFile, overwrite = true)
                    files.add(Pair(cacheFile, 1))
                }
            }
            cardMap.forEach { (_, cards) ->
                cards.forEach { card ->
                    if (card.articleCover.isNotEmpty())
                        files.add(
                            Pair(
                                File(
                                    ImageSelectionUtil.resolveImagePath(card.articleCover).toString()
                                ), 1
                            )
                        )
                    card.placeholderText.split("\n").forEach {
                        if (it.isNotEmpty())
                            files.add(
                                Pair(
                                    File(
                                        ImageSelectionUtil.resolveImagePath(it).toString()
                                    ), 1
                                )
                            )
                    }
                    card.placeholderHint.split("\n").forEach {
                        if (it.isNotEmpty())
                            files.add(Pair(File(AudioSelectionUtil.resolveMusicPath(it).toString()), 2))
                    }
                    card.articleBackTips.let { backTips ->
                        if (backTips.audioName.isNotEmpty()) {
                            files.add(
                                Pair(
                                    File(
                                        AudioSelectionUtil.resolveMusicPath(
                                            backTips.audioName
                                        ).toString()
                                    ), 2
                                )
                            )
                        }
                        if (backTips.imageName.isNotEmpty()) {
                            files.add(
                                Pair(
                                    File(
                                        ImageSelectionUtil.resolveImagePath(backTips.imageName).toString()
                                    ), 1
                                )
                            )
                        }
                    }
                }
            }
            // 卡组与卡片之间的关系，存入到同一个 json 文件中
            val groupWithCardFileContent = App.json.encodeToString(cardMap)
            // apply runs the delete, create and write on the File itself. this@apply names that
            // File for the stream, and files receives it tagged 0.
            File(
                App.appContext.externalCacheDir,
                "/" + App.appContext.getString(R.string.share_card_bag_group_with_card)
            ).apply {
                if (exists()) delete()
                createNewFile()
                withContext(Dispatchers.IO) {
                    FileOutputStream(this@apply).use {
                        it.write(groupWithCardFileContent.toByteArray())
                    }
                }
                files.add(Pair(this, 0))
            }

            // 导出 double_link 信息
            val doubleLinkFileContent = App.json.encodeToString(cardList)
            File(
                App.appContext.externalCacheDir,
                "/" + App.appContext.getString(R.string.share_card_bag_double_link)
            ).apply {
                if (exists()) delete()
                createNewFile()
                withContext(Dispatchers.IO) {
                    FileOutputStream(this@apply).use {
                        it.write(doubleLinkFileContent.toByteArray())
                    }
                }
                files.add(Pair(this, 0))
            }

            // A given name is used as it stands, with no .zip added and no character replaced.
            // Otherwise the pocket name, or shardCardBag when that is empty, has each of \ / : * ?
            // " < > | replaced by _ and gets .zip appended; A/B becomes A_B.zip.
            val fileGeneName = name ?:
                pocket.name.ifEmpty { "shardCardBag" }.replace(Regex("[\\\\/:*?\"<>|]"), "_") + ".zip"
            // An older archive of the same name in the cache dir is deleted and a new empty file
            // is created in its place.
            val f = File(App.appContext.externalCacheDir, fileGeneName)
            if (f.exists()) f.delete()
            f.createNewFile()
            // Written on the IO dispatcher with the same deflate and AES-128 settings as the
            // export.
            withContext(Dispatchers.IO) {
                FileOutputStream(f).use {
                    ZipUtil.zipFiles(
                        it,
                        files,
                        "ZIP_PASSWORD_PLACEHOLDER".toCharArray(),
                        CompressionMethod.DEFLATE,
                        EncryptionMethod.AES,
                        AesKeyStrength.KEY_STRENGTH_128
                    )
                }
            }

            shardState.value = ShardState.NO_STATE
            // Returned only after use has closed the stream, so the archive is complete on disk.
            return f
        } catch (_: Exception) {
        }
        // Reached only after a caught exception; a missing pocket returns earlier.
        shardState.value = ShardState.SHARD_ERROR
        return null
    }
}
