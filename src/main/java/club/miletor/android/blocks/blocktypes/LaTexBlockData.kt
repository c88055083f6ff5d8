package club.miletor.android.blocks.blocktypes

import android.graphics.Color
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle

/**latex数据块
 *@param reverseContent 逆向编辑内容*/
data class LaTexBlockData constructor(
    val reverseFlag: Boolean = false,  //是否设置了逆向编辑内容
    val reverseContent: String = "",  //逆向编辑内容
    val formula: String, //latex公式
    val color: Int = Color.parseColor("#1C1C14"),  //公式颜色
    val fontSize: Int = 16,   //字体大小
    val center: Boolean = true,  //公式居中
    val backColor: Int? = null, //背景颜色
    val borderStyle: BlockBackGroundStyle = BlockBackGroundStyle.NOME, //边框效果
    val borderFrame: BlockBackFrameStyle = BlockBackFrameStyle.ALL,//边框类型
    val borderColor: Int? = null, //边框颜色
    override val blockType: BlockType = BlockType.TYPE_LATEX,
    override val blockId: BlockId = BlockId(),
    val showState: Int = -1,  //块状态
    val textSizeFactor: Float = 1.0f,  //块的文字大小=基础文字大小*块缩放因子
    val multipleState: Boolean? = null,  //多项选择块存储的条件
) : InterfaceBlockType {
    //块复制处理
    override suspend fun copyBlock(ids: String?, cardDataItem: Any?): InterfaceBlockType? {
        // Only the id changes, so the copy keeps formula, style and reverse content but counts as
        // a separate block.
        return copy(blockId = BlockId())
    }

    //获得子卡片蒙层信息
    override fun getChildren(): List<CardWithMask> {
        val childrenLIst = mutableListOf<CardWithMask>()

        // Only a block with reverse content set adds a CardMask child; otherwise the list is
        // empty.
        if (reverseFlag)
            childrenLIst.add(CardWithMask(MaskType.CardMask, null))

        return childrenLIst
    }
}

/** The text block's plain text as a formula block in its place (same id, reverse side and background). */
@kotlinx.serialization.ExperimentalSerializationApi
fun ArticleBlockData.toLatexBlock(): LaTexBlockData = LaTexBlockData(
    reverseFlag = reverseFlag,
    reverseContent = reverseContent,
    formula = getArticleBlockText(true),
    backColor = backColor,
    blockId = blockId,
)
