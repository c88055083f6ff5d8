/*
 * On click, shows an alert titled with the important-text string and carrying the memory-card tips
 * message. The alert's action is a FragmentLaunchAction built from this fragment and the byte 2.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

class GroupingFragmentTipsClick(
    private val fragment: GroupingFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        PopupDialogManage.showAlertDialog(
            fragment.getString(R.string.important_text),
            fragment.getString(R.string.ahead_memory_card_tips),
            FragmentLaunchAction(fragment, 2.toByte()),
        )
    }
}
