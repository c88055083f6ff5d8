/*
 * Adds articles as cards to the card bag found for docId, records the edit time, adds an empty
 * multiple card and toasts the count on the main thread. If no bag is found, it does nothing.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.PopupDialogManage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PackageManagePagerFragment.addCardToBag(docId: Long, articles: List<ArticleEntity>) {
    val model = baseViewModel
    // The cards go into the card bag's default group.
    val cardBagData = model.fmSystemRepository.findDocManagement(docId)
        ?: return
    val cardBagId = cardBagData.id
    // Articles are inserted last-first. An empty list still updates the edit time and toasts a
    // count of 0.
    for (article in articles.reversed()) {
        model.cardRepository.insertArticle(article, cardBagId, null)
    }
    UserData.changeLastEditTime(App.appContext)
    model.multipleCardRepository.insertEmptyCard()
    withContext(Dispatchers.Main) {
        PopupDialogManage.showToast(getString(R.string.card_bag_drag_count_tips, articles.size))
    }
}
