/*
 * Stores cards directly in a default card bag and then shows its grouping. The bag id is found as
 * in addCardCoroutine. Cards are inserted last to first. Then the edit time is updated, and
 * navigateToGrouping is launched on the main dispatcher when the default group has a parent.
 */
package club.miletor.android

import androidx.lifecycle.lifecycleScope
import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.filesystem.user.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MultiQueryFunction

internal suspend fun MainActivity.addCardWithDefCardBagCoroutine(cards: List<ArticleEntity>) {
    val defaultCardBagId: Long? =
        baseViewModel.fmSystemRepository.getDefaultManagement()?.id ?: (performBlocking(
            (baseViewModel.fmSystemRepository.dao as FmSystemDao_Impl).__db, true, false, MultiQueryFunction(15)
        ) as List<ViewData>)
            .getOrNull(0)?.let { item ->
                baseViewModel.fmSystemRepository.queryCardsByArrangement(
                    item.id,
                    getString(R.string.default_cardBag_name),
                    null, null, null, null
                ).getOrNull(1)
            }
    // With an empty list the null check never runs, so the edit time still changes even when there
    // is no card bag.
    cards.reversed().forEach {
        val cardRepository = baseViewModel.cardRepository
        // Without a card bag nothing more is done
        if (defaultCardBagId == null) return
        cardRepository.insertArticle(it, defaultCardBagId, null)
    }
    UserData.changeLastEditTime(App.appContext)
    // Navigation needs the default card bag (the parent of its default group). Without one, only
    // the edit time changes.
    baseViewModel.fmSystemRepository.dao.queryDocManagement()?.parentId?.let {
        lifecycleScope.launch(Dispatchers.Main) {
            navigateToGrouping(it)
        }
    }
}
