/*
 * Serializable holder for one review time. Only reviewTime is serialized, because tag and the drag
 * orientation (default 3) are transient.
 */
package club.miletor.android.database.entitys

import com.drake.brv.item.ItemDrag
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MemoryTimeData(
    val reviewTime: Long,
    @Transient
    val tag: Long = 0,
    @Transient
    override var itemOrientationDrag: Int = 3
) : ItemDrag {
}
