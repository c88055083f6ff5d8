/*
 * Holds one image card: its main image name, an optional reverse side, display flags, and two JSON
 * strings for masks and fixed points that are only decoded when asked for. getMaskData and
 * getFixedPointData turn those strings into lists. getResourceNames and copyBlock both walk each
 * fixed-point group through parseFixedPoints and sort the points by FixedType. copyBlock builds a
 * duplicate with newly copied files and a new BlockId, importing either from an external cache
 * folder named by pParent or through AudioSelectionUtil. equals, hashCode and toString are written
 * out by hand over all fifteen constructor properties.
 */
package club.miletor.android.blocks.blocktypes

import android.os.Environment
import club.miletor.android.App
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageBlockFixedPointData
import club.miletor.android.blocks.imageblockutils.image_fixed_point.parseFixedPoints
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.AudioSelectionUtil.MediaType
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.io.File
import java.io.IOException

/**
 * 文件名：ImageBlockData
 * 描述：图片卡片 Data class
 */
@ExperimentalSerializationApi
data class ImageBlockData(
    val reverseFlag: Boolean = false,
    val reverseContent: String = "",
    val imageName: String = "",
    val maskJson: String = "[]",        // List<ImageBlockMaskData> 序列化
    val fixedPointJson: String = "[]",  // List<ImageBlockFixedPointData> 序列化
    override val blockType: BlockType = BlockType.TYPE_IMAGE,
    override val blockId: BlockId = BlockId(),
    val showState: Int = -1,
    val textSizeFactor: Float = 1f,
    val excludeColors: HashSet<Int> = hashSetOf(),
    val isInvertColor: Boolean = false,
    val remark: String = "",
    val isBlur: Boolean? = null,
    val multipleState: Boolean? = null,
    val anchorState: InterfaceBlockType.Companion.BlockArchState = InterfaceBlockType.Companion.BlockArchState.None
) :
    InterfaceBlockType {

    // 获取 maskData 解析失败则返回空列表
    fun getMaskData(): List<ImageBlockMaskData> {
        // Any decode error yields an empty list, including malformed JSON or a literal null, which
        // the non-nullable serializer rejects, so callers can't tell broken data from no masks.
        return try {
            Json.decodeFromString(
                ListSerializer(ImageBlockMaskData.serializer()),
                maskJson
            )
        } catch (ignore: Exception) {
            listOf()
        }
    }

    // 获取 fixedPointData 解析失败则返回空列表
    fun getFixedPointData(): List<ImageBlockFixedPointData> {
        // Same fallback as getMaskData, so in copyBlock a corrupt fixedPointJson makes the copy's
        // fixedPointJson "[]".
        return try {
            Json.decodeFromString(
                ListSerializer(ImageBlockFixedPointData.serializer()),
                fixedPointJson
            )
        } catch (ignore: Exception) {
            listOf()
        }
    }

    // 获取 多个文件名保存到列表中
    fun getResourceNames(): Triple<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        // Collects secondParam values as (image names, audio names, card ids) across all groups in
        // order, keeping duplicates and empty names. Example: points IMAGE "a.jpg", AUDIO "b.mp3",
        // IMAGE "c.jpg" give (["a.jpg","c.jpg"], ["b.mp3"], []).
        return Triple(ArrayList<String>(), ArrayList<String>(), ArrayList<String>()).also {
            getFixedPointData().forEach { fixedPointData ->
                // first => imageName  second => musicName
                val fp = fixedPointData.parseFixedPoints()
                it.first.addAll(
                    fp.filter { i -> i.type == FixedType.FIXED_TYPE_IMAGE }.map { j -> j.secondParam }
                )
                it.second.addAll(
                    fp.filter { i -> i.type == FixedType.FIXED_TYPE_AUDIO }.map { j -> j.secondParam }
                )
                // third => cardId
                it.third.addAll(
                    fp.filter { i -> i.type == FixedType.FIXED_TYPE_CARD }.map { j -> j.secondParam }
                )
            }
        }
    }

    /**
     * pParent selects an import from externalCacheDir/pParent; null copies local resources. data,
     * when a List, must hold Pairs of (old card id, new card id) as Numbers.
     */
    override suspend fun copyBlock(
        pParent: String?,
        data: Any?
    ): InterfaceBlockType? {
        // Any exception becomes a null result: a missing source, an existing target, a failed path
        // check or a bad cast on data.
        return try {
            return when {
                // Import branch: each referenced image or audio file is copied from the import
                // folder into app storage under a new name.
                pParent != null -> {
                    val fixedPointDataLocal = getFixedPointData().toMutableList()
                    // set on the list inside forEachIndexed only replaces elements and does not
                    // change the size, so iteration goes on over the updated list.
                    fixedPointDataLocal.forEachIndexed { index, fixedPointData ->
                        val resultFixedPoints = fixedPointData.parseFixedPoints().toMutableList()
                        resultFixedPoints.forEachIndexed { pointIndex, point ->
                            val type = point.type
                            val localName = point.secondParam
                            resultFixedPoints[pointIndex] = if (type == FixedType.FIXED_TYPE_IMAGE || type == FixedType.FIXED_TYPE_AUDIO) {
                                // An empty name stays empty and touches no file.
                                val mapping = if (localName.isNotEmpty()) {
                                    // Image points read from pParent/DCIM, audio points from
                                    // pParent/MUSIC.
                                    val source = resolveImportFile(
                                        pParent,
                                        if (point.type == FixedType.FIXED_TYPE_IMAGE)
                                            Environment.DIRECTORY_DCIM
                                        else
                                            Environment.DIRECTORY_MUSIC,
                                        localName
                                    )
                                    // 导入到 App 的 外部存储区
                                    File(
                                        if (point.type == FixedType.FIXED_TYPE_IMAGE)
                                            ImageSelectionUtil.resolveImagePath("IMAGE_${App.nextId()}.jpg")!!
                                        else {
                                            // The target name comes from App.nextId; File.copyTo
                                            // without overwrite throws if that file already
                                            // exists.
                                            AudioSelectionUtil.resolveMusicPath("${App.nextId()}.mp3")!!
                                        }
                                    ).also { source.copyTo(it) }
                                } else null
                                // The point keeps its other fields and only takes the new file's
                                // name, or "" when there was none.
                                point.copy(
                                    secondParam = mapping?.name ?: ""
                                )
                            } else if (type == FixedType.FIXED_TYPE_CARD && (data == null || data is List<*>)) {
                                // Here data is null or a List; null maps every card point to "-1".
                                // A non-null, non-List data leaves card points unchanged via the
                                // last else.
                                val newCardId = if (data == null || data !is List<*>) {
                                    // 未匹配到数据默认设置 -1
                                    "-1"
                                } else {
                                    // Ids are compared as Long strings. Example: data [(12L, 57L)]
                                    // and localName "12" give "57"; "13" gives "-1". An element
                                    // that is not a Pair throws and the copy fails.
                                    data.firstOrNull { m ->
                                        ((m as Pair<*, *>).first as Number).toLong().toString() == localName
                                    }.run {
                                        (this as Pair<*, *>?)?.let { (_, second) -> (second as Number).toLong().toString() } ?: "-1"
                                    }
                                }
                                point.copy(
                                    secondParam = newCardId
                                )
                            } else point
                        }
                        // The rewritten points are encoded back into this group's own
                        // fixedPointJson.
                        fixedPointDataLocal[index] = fixedPointData.copy(
                            fixedPointJson = Json.encodeToString(
                                ListSerializer(FixedPointData.serializer()),
                                resultFixedPoints
                            )
                        )
                    }
                    // 主图片
                    resolveImportFile(pParent, Environment.DIRECTORY_DCIM, imageName).let {
                        // The main image is imported the same way. An empty imageName resolves to
                        // the folder itself, fails the check in resolveImportFile, and the whole
                        // copy returns null.
                        val afterFile = File(ImageSelectionUtil.resolveImagePath("IMAGE_${App.nextId()}.jpg")!!)
                        it.copyTo(target = afterFile)
                        // 返回处理元素
                        copy(
                            imageName = afterFile.name,
                            fixedPointJson = Json.encodeToString(
                                ListSerializer(ImageBlockFixedPointData.serializer()),
                                fixedPointDataLocal
                            ),
                            blockId = BlockId()
                        )
                    }
                }
                else -> {
                    // Local branch: resources are duplicated through
                    // AudioSelectionUtil.copyResource instead of read from an import folder.
                    val fixedPointDataLocal = getFixedPointData().toMutableList()
                    fixedPointDataLocal.forEachIndexed { index, fixedPointData ->
                        val resultFixedPoints = fixedPointData.parseFixedPoints().toMutableList()
                        resultFixedPoints.forEachIndexed { pointIndex, point ->
                            val type = point.type
                            val localName = point.secondParam
                            // A null result from copyResource stores "". Card points remap only
                            // when data is a List. Other types, and card points without a List,
                            // skip the assignment and stay unchanged, while the import branch maps
                            // cards to "-1" when data is null.
                            val newName = if (type == FixedType.FIXED_TYPE_IMAGE || type == FixedType.FIXED_TYPE_AUDIO) {
                                if (localName.isNotEmpty()) {
                                    // 图片类型和音频类型
                                    AudioSelectionUtil.copyResource(
                                        localName,
                                        if (point.type == FixedType.FIXED_TYPE_IMAGE)
                                            MediaType.IMAGE_TYPE
                                        else
                                            MediaType.AUDIO_TYPE
                                    ) ?: ""
                                } else ""
                            } else if (type == FixedType.FIXED_TYPE_CARD && data is List<*>) {
                                // 面板类型
                                data.firstOrNull { m ->
                                    ((m as Pair<*, *>).first as Number).toLong().toString() == localName
                                }.run {
                                    (this as Pair<*, *>?)?.let { (_, second) -> (second as Number).toLong().toString() } ?: "-1"
                                }
                            } else return@forEachIndexed
                            // Only image, audio and mapped card points reach this assignment.
                            resultFixedPoints[pointIndex] = point.copy(
                                secondParam = newName
                            )
                        }
                        // The updated points are encoded back into the group's own fixedPointJson.
                        fixedPointDataLocal[index] = fixedPointData.copy(
                            fixedPointJson = Json.encodeToString(
                                ListSerializer(FixedPointData.serializer()),
                                resultFixedPoints
                            )
                        )
                    }
                    // If the main image copy returns null, copyBlock returns null.
                    return AudioSelectionUtil.copyResource(imageName, MediaType.IMAGE_TYPE)?.let { target ->
                        copy(
                            imageName = target,
                            fixedPointJson = Json.encodeToString(
                                ListSerializer(ImageBlockFixedPointData.serializer()),
                                fixedPointDataLocal
                            ),
                            blockId = BlockId()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Callers get null for every failure, with no cause.
            null
        }
    }

    // 解析导入目录中的资源文件，文件须位于对应子目录内
    private fun resolveImportFile(pParent: String, dirName: String, name: String): File {
        // Example: pParent "p1", dirName DCIM and name "a.jpg" give
        // externalCacheDir/p1/DCIM/a.jpg.
        val base = File(App.appContext.externalCacheDir, "$pParent/$dirName")
        val file = File(base, name)
        // Compares canonical paths, so a name like "../x.jpg" that leaves base is rejected. The
        // separator suffix also rejects a name that resolves to base itself.
        if (!file.canonicalPath.startsWith(base.canonicalPath + File.separator)) {
            throw IOException("Invalid resource name: $name")
        }
        return file
    }

    // 卡片遮罩 (若翻转) 与每个图片遮罩
    override fun getChildren(): List<CardWithMask> {
            // A reversed card adds one CardMask first, then one ImageMask follows for each mask
            // entry, carrying its markColor.
            return mutableListOf<CardWithMask>().also {
                if (reverseFlag) it.add(CardWithMask(MaskType.CardMask, null))
                // Unlike getMaskData, malformed JSON throws here. The nullable serializer turns a
                // literal null into no image masks.
                Json.decodeFromString(
                    ListSerializer(ImageBlockMaskData.serializer()).nullable,
                    maskJson
                )?.forEach { block ->
                    it.add(CardWithMask(MaskType.ImageMask, block.markColor))
                }
            }
        }

    /**
     * 重写 equals hashCode
     */

    override fun equals(other: Any?): Boolean {
        // Checks every property, unlike reference equality, which only returns early.
        if (this === other) return true
        if (other !is ImageBlockData) return false

        if (reverseFlag != other.reverseFlag) return false
        if (reverseContent != other.reverseContent) return false
        if (imageName != other.imageName) return false
        if (maskJson != other.maskJson) return false
        if (fixedPointJson != other.fixedPointJson) return false
        if (blockType != other.blockType) return false
        if (blockId != other.blockId) return false
        if (showState != other.showState) return false
        // Uses compareTo rather than != so that NaN factors compare equal, in line with
        // Float.hashCode below.
        if (textSizeFactor.compareTo(other.textSizeFactor) != 0) return false
        // HashSet equality is by content, not by instance.
        if (excludeColors != other.excludeColors) return false
        if (isInvertColor != other.isInvertColor) return false
        if (remark != other.remark) return false
        if (isBlur != other.isBlur) return false
        if (multipleState != other.multipleState) return false
        if (anchorState != other.anchorState) return false

        return true
    }

    /**
     * Mixes the same fields equals checks, each step multiplying by 31, so equal objects give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = reverseFlag.hashCode()
        result = 31 * result + reverseContent.hashCode()
        result = 31 * result + imageName.hashCode()
        result = 31 * result + maskJson.hashCode()
        result = 31 * result + fixedPointJson.hashCode()
        result = 31 * result + blockType.hashCode()
        result = 31 * result + blockId.hashCode()
        // showState is an Int and is added as is.
        result = 31 * result + showState
        result = 31 * result + textSizeFactor.hashCode()
        // The set's hash follows its contents, so changing excludeColors while the object sits in
        // a hashed collection changes its hash.
        result = 31 * result + excludeColors.hashCode()
        result = 31 * result + isInvertColor.hashCode()
        result = 31 * result + remark.hashCode()
        // A null flag adds 0.
        result = 31 * result + (isBlur?.hashCode() ?: 0)
        result = 31 * result + (multipleState?.hashCode() ?: 0)
        result = 31 * result + anchorState.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints maskJson and fixedPointJson as raw JSON, not decoded.
        return "ImageBlockData(" +
                "reverseFlag=$reverseFlag, " +
                "reverseContent=$reverseContent, " +
                "imageName=$imageName, " +
                "maskJson=$maskJson, " +
                "fixedPointJson=$fixedPointJson, " +
                "blockType=$blockType, " +
                "blockId=$blockId, " +
                "showState=$showState, " +
                "textSizeFactor=$textSizeFactor, " +
                "excludeColors=$excludeColors, " +
                "isInvertColor=$isInvertColor, " +
                "remark=$remark, " +
                "isBlur=$isBlur, " +
                "multipleState=$multipleState, " +
                "anchorState=$anchorState" +
                ")"
    }
}
