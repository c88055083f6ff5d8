/*
 * Resolves the export_card_bag_pdf_empty_tips string through the fragment and shows it as a toast
 * whenever invoked.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

private class ExportCardBagEmptyTipsAction(
    private val fragment: PackageManagePagerFragment
) {
    operator fun invoke() {
        val tips = fragment.getString(R.string.export_card_bag_pdf_empty_tips)
        PopupDialogManage.showToast(tips)
    }
}
