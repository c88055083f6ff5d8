/*
 * Works out which card bag the cards go into, then passes that id and the cards to addCardNavigate
 * on the main dispatcher. A given id is used as is. Otherwise the default management's id is
 * taken. Failing that, a blocking query reads view rows, queryCardsByArrangement is called for the
 * first row with the localized default name, and element 1 of its result is used.
 */
package club.miletor.android

import androidx.lifecycle.lifecycleScope
import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MultiQueryFunction

internal fun MainActivity.addCardCoroutine(
    cardBagId: Long?,
    cards: List<ArticleEntity>
) {
    var id: Long? = cardBagId
    if (cardBagId == null) {
        // No card bag given: use the default one, else create one under the first view entry
        id = baseViewModel.fmSystemRepository.getDefaultManagement()?.id ?: (performBlocking(
            (baseViewModel.fmSystemRepository.dao as FmSystemDao_Impl).__db, true, false, MultiQueryFunction(15)
        ) as List<ViewData>)
            .getOrNull(0)?.let { item ->
                baseViewModel.fmSystemRepository.queryCardsByArrangement(
                    item.id,
                    getString(R.string.default_cardBag_name),
                    null, null, null, null
                ).getOrNull(1)
            }
    }
    // If every lookup fails, id stays null and addCardNavigate does nothing beyond clearing blocks
    // and drawing an id.
    lifecycleScope.launch(Dispatchers.Main) {
        addCardNavigate(id, cards)
    }
}
