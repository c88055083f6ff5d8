package club.miletor.android.database.entitys

import club.miletor.android.blocks.blocktypes.InterfaceBlockType

/**
 * 抽认卡修正版本
 */
data class ArticleAmdtEntity(
    val id: Long,
    val cardId: Long,

    val articleJson: List<InterfaceBlockType>,   // 修正后的Json数据
    val isStar: Boolean,                // 修正时卡片是否被收藏
    val memoryAddress: Int, // 记忆地址
    val createTime: Long               // 修订版本的创建时间
)
