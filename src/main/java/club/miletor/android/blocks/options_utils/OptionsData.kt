/*
 * Holds one option's type, text, image name and correctness flag as a serializable value that the
 * list adapter lets the user drag only up or down.
 */
package club.miletor.android.blocks.options_utils

import androidx.recyclerview.widget.ItemTouchHelper
import com.drake.brv.item.ItemDrag
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OptionsData(
    val type: Int = 1,  // 选项类型
    val text: String = "",  // 选项文本
    val imageName: String = "",  // 选项图片名称
    val isTrue: Boolean = false,  // 是否为正确选项
    @Transient
    val isChecked: Boolean = false,  // 是否选中
) : ItemDrag {
    // 拖拽方向，不参与 equals/hashCode/toString
    override var itemOrientationDrag: Int = ItemTouchHelper.DOWN or ItemTouchHelper.UP
}
