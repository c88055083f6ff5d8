/*
 * Writes the two day estimates into the dialog's learn and review TextViews. Each line is a label
 * followed by the day count and a day suffix, or the unknown text when the estimate is null.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.CustomDialog

class LearnTextUpdater(
    private val dialog: CustomDialog,
    private val fragment: CardBagMemoryFragment,
    private val times: Pair<Int?, Int?>
) {
    /**
     * Touches views, so callers run it on the main thread. Both lines fall back to the same
     * unknown string.
     */
    fun update() {
        dialog.customView.findViewById<TextView>(R.id.learnCardTime).setText(
            fragment.getString(R.string.group_memory_manage_new_card_day_sum_learn_all_card_time) +
                    (times.first?.let { "${it}${fragment.getString(R.string.day)}" } ?: fragment.getString(R.string.group_memory_manage_new_card_day_sum_learn_all_card_time_unknown))
        )
        dialog.customView.findViewById<TextView>(R.id.reviewCardTime).setText(
            fragment.getString(R.string.group_memory_manage_new_card_day_sum_memory_all_card_time) +
                    (times.second?.let { "${it}${fragment.getString(R.string.day)}" } ?: fragment.getString(R.string.group_memory_manage_new_card_day_sum_learn_all_card_time_unknown))
        )
    }
}
