package club.miletor.android.blocks.blocktypes

import android.graphics.Color
import club.miletor.android.blocks.view_holder.SeparatorView.Companion.SeparatorStyle
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 分割线块的的实体类
 * @property [blockType] 块的类型
 * @property [blockId] 块的id
 * @property [showState] 块的显示状态，默认为-1
 * @property [separatorColor] 分割线颜色
 * @property [separatorStyle] 分割线风格
 * @property [textSizeFactor] 文字大小乘数因子
 * @property [multipleState] 是否可选中多个项目
 */
@ExperimentalSerializationApi
data class SeparatorBlockData(override val blockType: BlockType = BlockType.TYPE_SEPARATOR,
                              override val blockId: BlockId = BlockId(),
                              val showState: Int = -1,
                              val separatorColor: Int = Color.parseColor("#D2D2CA"),
                              val separatorStyle: SeparatorStyle = SeparatorStyle.SOLID_LINE,
                              val textSizeFactor: Float = 1F,
                              val multipleState: Boolean? = null) : InterfaceBlockType {
    /**
     * Both inputs are ignored. The copy keeps showState, color, style, textSizeFactor and
     * multipleState unchanged.
     */
    override suspend fun copyBlock(input: String?, input2: Any?): InterfaceBlockType? {
        // Only the id changes, because a separator refers to no files that would need duplicating.
        return copy(blockId = BlockId())
    }
}
