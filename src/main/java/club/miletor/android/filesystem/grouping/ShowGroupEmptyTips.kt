/*
 * Shows a toast with the group-empty tip string from the fragment's resources.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun showGroupEmptyTips(fragment:GroupFilterAndGroupFragment){
    PopupDialogManage.showToast(fragment.getString(R.string.group_empty_tips));
}
