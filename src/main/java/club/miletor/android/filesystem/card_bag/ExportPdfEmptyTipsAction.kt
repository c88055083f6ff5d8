/*
 * Looks up the localized tip for exporting an empty card bag to PDF and shows it as a toast.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils

class ExportPdfEmptyTipsAction {
    suspend operator fun invoke() {
        val tip = StringUtils.getString(R.string.export_card_bag_pdf_empty_tips)
        PopupDialogManage.showToast(tip)
    }
}
