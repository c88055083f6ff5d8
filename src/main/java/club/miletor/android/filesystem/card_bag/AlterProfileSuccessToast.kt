/*
 * Shows a toast with the alter-profile success string, resolved through the given fragment's
 * resources.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

internal fun alterProfileSuccessToast(fragment: PackageManagePagerFragment) {
    PopupDialogManage.showToast(fragment.getString(R.string.alter_profile_success))
}
