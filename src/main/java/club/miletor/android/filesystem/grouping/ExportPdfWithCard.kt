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
    // The export reads card ids: the chosen cards' ids, in the order that the grid shows them.
    val shown = (fragment.binding.catalogueRV.adapter as GroupingRVAdapter).snapshot().items.map { it.cardData.cardId }
    PopupDialogManage.exportPdfWithCardConfigDialog(time, list.map { it.cardData.cardId }.sortedBy { shown.indexOf(it) }, uri, model, fragment.findNavController(), App.currentActivity)
}
