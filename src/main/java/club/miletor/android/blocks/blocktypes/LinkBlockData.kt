/*
 * Describes a link block by url and title plus per-block display state; buildCardResource shows it
 * only as a WebLink marker with its title.
 */
package club.miletor.android.blocks.blocktypes

import kotlinx.serialization.ExperimentalSerializationApi

/**链接块数据(支持网页链接)
 *@param title 链接标题
 *@param url 链接url
 */
@ExperimentalSerializationApi
data class LinkBlockData constructor(
    val url: String,
    val title: String,
    override val blockType: BlockType = BlockType.TYPE_LINK_SIMPLE,
    override val blockId: BlockId = BlockId(),
    val showState: Int = -1,  //块状态
    val textSizeFactor: Float = 1.0f,  //块的文字大小=基础文字大小*块缩放因子
    val multipleState: Boolean? = null,  //多项选择块存储的条件
) : InterfaceBlockType {
    //块复制处理
    override suspend fun copyBlock(ids: String?, cardDataItem: Any?): InterfaceBlockType? {
        // The copy gets a fresh BlockId while every other field carries over.
        return copy(blockId = BlockId())
    }
}
