package club.miletor.android.filesystem.grouping

import android.net.Uri
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil

/**
 * Only opens the PDF config dialog with the cards and target uri; nothing is written here.
 */
fun exportPdfWithCard(list: List<GroupingRVAdapter.GroupCardData>, uri: Uri, model: BaseViewModel, fragment: GroupingFragment) {
    // The timestamp is taken once, when the dialog opens.
    val time = TimeUtil.formatDateTime(System.currentTimeMillis())
    PopupDialogManage.exportPdfWithCardConfigDialog(time, list, uri, model, fragment.findNavController(), App.currentActivity)
}
