/*
 * Gives every model and position the popup_label_rv_item layout.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R

internal class LabelItemType2 : (Any?, Int) -> Any {
    override fun invoke(p1: Any?, p2: Int): Any {
        return R.layout.popup_label_rv_item
    }
}
