/*
 * Shows the fragment's added_successfully string as a toast through PopupDialogManage each time it
 * is invoked.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

private class AddedSuccessTipsAction(
    private val fragment: PackageManagePagerFragment
) {
    suspend operator fun invoke() {
        val tips = fragment.getString(R.string.added_successfully)
        PopupDialogManage.showToast(tips)
    }
}
