/*
 * Looks up the card and picks a title, using its article name or else its formatted creation time.
 * It then opens the PDF export config dialog for this single card, aimed at the given URI. The
 * navigation controller and current activity are fetched on the main thread. If the card is not
 * found, the task returns without dismissing the fragment.
 */
package club.miletor.android.filesystem.card_info

import android.net.Uri
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareCardPdfTask(cardInfoFragment: CardInfoFragment, uriString: String) {

    val cardId = cardInfoFragment.args.cardId

    val cardEntity =
        cardInfoFragment.viewModel.cardRepository.dao.findArticle(cardId) ?: return


    var time = cardEntity.articleName
    if (time == null) {
        time = TimeUtil.formatDateTime(cardEntity.createTime)
    }

    val cardIds = arrayListOf(cardInfoFragment.args.cardId)


    PopupDialogManage.exportPdfWithCardConfigDialog(
        time,
        cardIds,
        Uri.parse(uriString),
        cardInfoFragment.getViewModel(),
        withContext(Dispatchers.Main) {
            cardInfoFragment.findNavController()
        },
        withContext(Dispatchers.Main) {
            App.currentActivity
        }
    )
    withContext(Dispatchers.Main) {
        cardInfoFragment.dismiss()
    }
}
