/*
 * Holds an option block whose content is a JSON list of OptionsData and duplicates it with a new
 * BlockId. copyBlock decodes that list and gives each type-2 option a copied image, taken either
 * through AudioSelectionUtil or from an external cache folder named by input. It then re-encodes
 * the list, and any failed image copy makes the whole call return null. The options getter decodes
 * the same content for reading only.
 */
package club.miletor.android.blocks.blocktypes

import android.os.Environment
import club.miletor.android.App
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import java.io.File
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * 选项块的实体类
 * @property [blockType] 块的类型
 * @property [blockId] 块的id
 * @property [content] 块的内容，为根据[OptionsData]对象序列化后的json串
 * @property [randomFlag] 是否随机
 * @property [textSizeFactor] 文字大小的乘数因子
 * @property [showState] 块的显示状态，默认为-1
 * @property [multipleState] 是否可选中多个项目
 *
 */
@ExperimentalSerializationApi
data class OptionBlockData(override val blockType: BlockType = BlockType.TYPE_OPTION,
                           override val blockId: BlockId = BlockId(),
                           val content: String,
                           val randomFlag: Boolean,
                           val textSizeFactor: Float = 1F,
                           val showState: Int = -1,
                           val multipleState: Boolean? = null) : InterfaceBlockType {
    override suspend fun copyBlock(input: String?, input2: Any?): InterfaceBlockType? {
        val optionsDataList = Json.decodeFromString<ArrayList<OptionsData>>(content).toMutableList()
        optionsDataList.forEachIndexed { index, optionsData ->
            // 类型为2的选项带有图片，复制图片后以新的图片名替换
            if (optionsData.type == 2) {
                // The ?: return null exits copyBlock itself, not just the lambda, because
                // forEachIndexed is inline.
                if (input == null){
                    optionsDataList[index] = optionsData.copy(imageName = AudioSelectionUtil.copyResource(optionsData.imageName,
                        AudioSelectionUtil.MediaType.IMAGE_TYPE) ?: return null)
                } else {
                    // 从外部缓存目录下的 input/DCIM 中复制图片
                    try {
                        // 存储图片
                        File(App.appContext.externalCacheDir, "$input/${Environment.DIRECTORY_DCIM}/${optionsData.imageName}").apply {
                            // A null resolved path fails the !! and is caught below, so copyBlock
                            // returns null.
                            val target = File(ImageSelectionUtil.resolveImagePath("IDM_${App.nextId()}.jpg")!!)
                            // copyTo throws if the target already exists, which also ends in null.
                            copyTo(target)
                            optionsDataList[index] = optionsData.copy(imageName = target.name)
                        }
                    } catch (_: Exception) {
                        return null
                    }
                }
            }
        }
        return copy(blockId = BlockId(), content = Json.encodeToString(optionsDataList))
    }

    val options
        get() = try {
            Json.decodeFromString<List<OptionsData>>(content)
        } catch (_: Exception) {
            // Malformed content gives an empty list here, while copyBlock lets the same decode
            // error propagate.
            emptyList()
        }
}
