package club.miletor.android.filesystem

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card picker's "new card and link" button makes a card in the card's group and links the card to it. */
@RunWith(RobolectricTestRunner::class)
class SelectDialogNewCardTest {
    @Test
    fun newCardButtonAddsALinkedCardToTheGroup() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val groupId = 42L
        val cardId = runBlocking(Dispatchers.IO) { dao.insertArticle(ArticleEntity(groupId = groupId, order = 0)) }
        // Type 1: the picked (or new) card gets a double link from the card.
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalSelectDialogFragment(1, -1, cardId, groupId))
        lateinit var button: View
        waitFor("the picker's new card button") {
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            (host.childFragmentManager.fragments.lastOrNull() as? SelectDialogFragment)?.view?.findViewById<View>(R.id.addNewCard)?.also { button = it } != null
        }
        button.performClick()

        waitFor("the new card, linked from the card") {
            val linked = runBlocking(Dispatchers.IO) { dao.getDoubleLinkToArticles(cardId).first() }.values
            linked.size == 1 && linked.single().id != cardId && linked.single().groupId == groupId
        }
    }
}
