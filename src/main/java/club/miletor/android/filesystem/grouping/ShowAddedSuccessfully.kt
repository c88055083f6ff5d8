/*
 * Shows a toast with the added-successfully string from the fragment's resources.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

fun showAddedSuccessfully(fragment:GroupFilterAndGroupFragment){
    PopupDialogManage.showToast(fragment.getString(R.string.added_successfully));
}
