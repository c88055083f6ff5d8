/*
 * Shows the profile-changed toast, which updateArticleTop calls from the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun GroupingFragment.showAlterProfileSuccess() {
    PopupDialogManage.showToast(getString(R.string.alter_profile_success))
}
