/*
 * Drives the card picker through the app's own navigation under Robolectric: each test launches
 * the activity, may seed cards through the DAO on the IO dispatcher, opens the picker and polls
 * with waitFor until a view or database row reaches the wanted state. The picker helper at the end
 * looks the picker up as the nav host's last child fragment, so it yields null once the picker has
 * been popped.
 */
package club.miletor.android.filesystem

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The card picker's "new card and link" button makes a card in the card's group and links the card to it. */
@RunWith(RobolectricTestRunner::class)
class SelectDialogNewCardTest {
    @Test
    fun newCardButtonAddsALinkedCardToTheGroup() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // No group row is inserted for 42; the id is only stored on the card and later compared
        // with the new card's groupId.
        val groupId = 42L
        val cardId = runBlocking(Dispatchers.IO) { dao.insertArticle(ArticleEntity(groupId = groupId, order = 0)) }
        // Type 1: the picked (or new) card gets a double link from the card.
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalSelectDialogFragment(1, -1, cardId, groupId))
        // Assigned inside the poll's also, so it is read only after the condition has held.
        lateinit var button: View
        waitFor("the picker's new card button") {
            // Looked up on every poll, since the host's child fragments change once the navigation
            // completes.
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            (host.childFragmentManager.fragments.lastOrNull() as? SelectDialogFragment)?.view?.findViewById<View>(R.id.addNewCard)?.also { button = it } != null
        }
        button.performClick()

        waitFor("the new card, linked from the card") {
            // first() reads the flow's current value; polling again covers a link that is written
            // only some time after the click.
            val linked = runBlocking(Dispatchers.IO) { dao.getDoubleLinkToArticles(cardId).first() }.values
            // Exactly one linked card, not the card itself, in the same group: a new card rather
            // than a self-link.
            linked.size == 1 && linked.single().id != cardId && linked.single().groupId == groupId
        }
    }

    /** The picker opened by the test list's "Add cards" closes on its Back and leaves the test list showing. */
    @Test
    fun backOnThePickerLeavesTheTestList() {
        val activity = StartLauncher.launch()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        activity.findViewById<View>(R.id.testButton).performClick()
        // Waits for a listener, not only for the view, so the click below is not lost.
        waitFor("the test list's add button") { activity.findViewById<View>(R.id.addTestCardButton)?.hasOnClickListeners() == true }
        activity.findViewById<View>(R.id.addTestCardButton).performClick()
        waitFor("the picker's back button") { picker(activity)?.view?.findViewById<View>(R.id.backButton)?.hasOnClickListeners() == true }
        picker(activity)!!.requireView().findViewById<View>(R.id.backButton).performClick()
        waitFor("the picker closed") { picker(activity) == null }
        // Moves the main looper 600 ms on so that delayed posts run before the destination is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(R.id.cardTestFragment, nav.currentDestination?.id)
    }

    /** The picker's tiles show the cards' front text. */
    @Test
    fun thePickersTilesShowTheCardsText() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val (cardId, _) = runBlocking(Dispatchers.IO) {
            // mapIndexed gives orders 0 and 1; the destructuring keeps the first card's id as the
            // card doing the linking.
            listOf("Linking card", "Irregular verbs").mapIndexed { i, text -> dao.insertArticle(ArticleEntity(groupId = 42L, order = i, articleText = text)) }
        }
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalSelectDialogFragment(1, -1, cardId, 42L))
        lateinit var tile: View
        // The first tile is expected to be "Irregular verbs", so the linking card is not the tile
        // at position 0.
        waitFor("the other card's tile") { picker(activity)?.view?.findViewById<RecyclerView>(R.id.cardRv)?.getChildAt(0)?.also { tile = it } != null }
        assertEquals(View.VISIBLE, tile.findViewById<Group>(R.id.cardContentSurface).visibility)
        assertEquals("Irregular verbs", tile.findViewById<TextView>(R.id.cardText).text.toString())
    }

    private fun picker(activity: android.app.Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.lastOrNull() as? SelectDialogFragment
}
