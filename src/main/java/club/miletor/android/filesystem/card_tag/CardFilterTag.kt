package club.miletor.android.filesystem.card_tag

import club.miletor.android.database.entitys.DocManagementEntity

/**
 * 标签筛选实体类
 * @param entity 标签实体类
 * @param checked 是否选中该筛选条件
 */
data class CardFilterTag(
    val entity: DocManagementEntity,
    val checked: Boolean
)
