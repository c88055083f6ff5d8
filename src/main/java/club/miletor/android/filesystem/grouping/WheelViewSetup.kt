/*
 * Fills the dialog's wheel picker with the daily new-card choices and preselects the group's
 * current daily limit.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.database.entitys.DocManagementEntity
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.dialogs.CustomDialog

class WheelViewSetup(
    private val dialog: CustomDialog,
    private val entity: DocManagementEntity,
    private val fragment: CardBagMemoryFragment,
    private val maxValue: Int
) {
    operator fun invoke(): WheelView {
        val wheelView = dialog.customView.findViewById<WheelView>(R.id.wheel_view)
        val data = mutableListOf<String>()
        // Offers 0 up to the new-card count, capped at 999, then a final all-cards entry; with 5
        // cards that is "0" to "5" plus the label.
        for (i in 0..minOf(999, maxValue)) {
            data += i.toString()
        }
        data += fragment.getString(R.string.group_memory_manage_all_learn_new_card)
        wheelView.setData(data)
        val p = entity.learnCardSumDay
        // A stored limit of -1 selects the all-cards entry, and any other value selects its
        // number.
        wheelView.setDefaultValue(if (p == -1) fragment.getString(R.string.group_memory_manage_all_learn_new_card) else p.toString())
        return wheelView
    }
}
