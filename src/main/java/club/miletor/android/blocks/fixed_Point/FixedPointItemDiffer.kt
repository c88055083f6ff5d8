/*
 * Tells the adapter's list diffing how fixed-point records compare: identity by type alone,
 * content by equals, and a partial-update payload for check-state changes.
 */
package club.miletor.android.blocks.fixed_Point

import android.os.Bundle

import com.drake.brv.listener.ItemDifferCallback

// 检查定点记录类型
// 内容比较检查定点记录是否相等
// 差异比较记录项之间的差异
class FixedPointItemDiffer: ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldData = oldItem as FixedPointData
        val newData = newItem as FixedPointData
        // Identity uses only type, so any two records that share a type are matched as the same
        // item.
        return oldData.type == newData.type
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val oldData = oldItem as FixedPointData
        val newData = newItem as FixedPointData
        // A Bundle is returned only when type and both params match. It holds isChecked only for
        // text, audio or link records whose check state changed, and can be empty.
        return if (oldData.type == newData.type && oldData.firstParam == newData.firstParam && oldData.secondParam == newData.secondParam) {
            val diff = Bundle()
            if (oldData.isChecked != newData.isChecked && (newData.type == FixedType.FIXED_TYPE_TEXT ||
                        newData.type == FixedType.FIXED_TYPE_AUDIO || newData.type == FixedType.FIXED_TYPE_LINK)) {
                diff.putBoolean("isChecked", newData.isChecked)
            }
            diff
        } else null
    }
}
