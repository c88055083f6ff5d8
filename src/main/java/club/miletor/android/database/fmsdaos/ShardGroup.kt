package club.miletor.android.database.fmsdaos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 标签分组 */
@Serializable
@SerialName("club.miletor.android.database.fmsdaos.PackageDao.ShardGroup")
data class ShardGroup(
    val id: Long,
    val name: String,
    /** 封面图片文件名（可为 null） */
    val coverImageName: String?,
    /** 是否为默认分组 */
    val isDefault: Boolean,
    val groupOrder: Int? = null,
)
