package club.miletor.android.database.fmsdaos

import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.database.entitys.AnnotationData
import club.miletor.android.database.entitys.BackTipsData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 碎记显示态
 */
@Serializable
@SerialName("club.miletor.android.database.fmsdaos.PackageDao.ShardCard")
class ShardCard(
    val articleId: Long,
    val articleName: String? = null,
    val articleJson: List<InterfaceBlockType>?,
    val articleCover: String,
    val articleBackTips: BackTipsData,
    val articleText: String?=null,
    @Transient val placeholderText: String = "",
    @Transient val placeholderHint: String = "",
    val isTop: Boolean = false,
    /** 所属分组 ID */
    val groupId: Long ,
    /** 排序值 */
    val order: Int,
    val annotation: List<AnnotationData>,
    val exclMaskColor: Set<Int>
)
