package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

/**
 * Shows the alter-profile-success string as a toast, so callers must be on the main thread.
 */
internal fun GroupingFragment.showAlterProfileSuccess() {
    PopupDialogManage.showToast(getString(R.string.alter_profile_success))
}
