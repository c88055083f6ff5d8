/*
 * Shows a success toast after a catalogue rename, reusing the profile-change success string.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal fun GroupFilterAndGroupFragment.renameCatalogueSuccess() {
    PopupDialogManage.showToast(getString(R.string.alter_profile_success))
}
