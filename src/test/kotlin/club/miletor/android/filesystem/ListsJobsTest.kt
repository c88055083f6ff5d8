/*
 * Robolectric UI tests for card bags, tags, search, quick access, the test screen's card picker
 * and the recycle bin. Each test launches the app, seeds the database through fmSystemDao or
 * CardRepository on the IO dispatcher, navigates with the nav controller, then drives rows, popup
 * menus and dialogs. Nearly every wait goes through waitTicking, which moves the main looper's
 * clock 100 ms before each check so debounced flows and delayed posts get to run. Rows are found
 * by adapter position on the screen or in the latest dialog. Results are checked both on screen
 * and in the database. The bin helpers insert cards with group 0 and open a card's menu with a
 * synthetic single tap.
 */
package club.miletor.android.filesystem

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.LadleCrossRef
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.CardRepository
import com.google.android.material.chip.Chip
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Tags, search and quick access of a card bag, the test list's card picker, the recycle bin. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ListsJobsTest {
    @Test
    fun tagRowRenamesTheTagAndOpensItsCards() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bag = StartLauncher.insertCardBag(activity, 2)
        // addLabel hands the new tag's id to its callback, so it is captured before the cross-ref
        // links the tag to the bag's first card.
        val tag = runBlocking(Dispatchers.IO) {
            var id = 0L
            dao.addLabel("Nouns") { id = it }
            dao.addLadleCrossRef(LadleCrossRef(id, dao.getArticleIds(bag).first()))
            id
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_labelManageFragment)
        lateinit var row: View
        // The row is kept from the same pass that matched its name, so the later steps act on that
        // bound view.
        waitTicking("the tag's row") { row(activity, R.id.labelRV, 0)?.also { row = it }?.findViewById<TextView>(R.id.tagName)?.text == "Nouns" }
        // One cross-ref was added, so the row's count reads 1.
        assert(row.findViewById<TextView>(R.id.tag_card_count).text == "1")
        row.findViewById<View>(R.id.settingButton).performClick()
        // The settings button opens a PopupMenu, and its rename item raises the text dialog below.
        clickMenuItem(R.id.renameTag)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etUserInput)!!.setText("Verbs")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The rename is checked in the database, because the row may not have been rebound yet.
        waitTicking("the renamed tag") { runBlocking(Dispatchers.IO) { dao.getDocManagement(tag, Type.Label)?.name } == "Verbs" }
        // A tap on the tag's row opens the list of its cards, and the wait needs that list's first
        // row.
        row(activity, R.id.labelRV, 0)!!.performClick()
        waitTicking("the tag's card") { row(activity, R.id.cardRV, 0) != null }
    }

    @Test
    fun tagChipUntagsAndTagsTheCard() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bag = StartLauncher.insertCardBag(activity, 1)
        // Bag 1 was filled with one card, so first() is that card.
        val card = runBlocking(Dispatchers.IO) { dao.getArticleIds(bag).first() }
        val tag = runBlocking(Dispatchers.IO) {
            var id = 0L
            dao.addLabel("Nouns") { id = it }
            dao.addLadleCrossRef(LadleCrossRef(id, card))
            id
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalCardTagFragment(card))
        lateinit var chip: Chip
        // The chip starts checked because the cross-ref was written before the screen opened.
        waitTicking("the card's checked tag") { row(activity, R.id.cardTagRv, 0)?.findViewById<Chip>(R.id.tagChip)?.also { chip = it }?.isChecked == true }
        // Reads the card's tag ids afresh on each call.
        val tags = { runBlocking(Dispatchers.IO) { dao.findFileInfoList(card).map { it.id } } }
        chip.performClick()
        // The count text is read from the latest dialog, and both it and the database must show no
        // tags.
        waitTicking("the tag taken off") { tags().isEmpty() && text(activity, R.id.addedTagText) == activity.getString(R.string.card_teg_count, "0") }
        // The chip is found again, because the list may have rebound the row after the untag.
        row(activity, R.id.cardTagRv, 0)!!.findViewById<Chip>(R.id.tagChip).performClick()
        waitTicking("the tag put back") { tags() == listOf(tag) }
    }

    @Test
    fun cardBagFoundBySearchShowsItsRow() {
        val activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_searchFragment)
        idle()
        activity.findViewById<View>(R.id.searchTypeButton).performClick()
        // The type button switches what the search looks for; the wait lasts until its label names
        // card bags.
        waitTicking("the card bag search") { activity.findViewById<TextView>(R.id.searchTypeText).text == activity.getString(R.string.search_type_card_bag_text) }
        // A partial keyword: "Verb" has to match the bag "Verbs".
        activity.findViewById<EditText>(R.id.keywordEdit).setText("Verb")
        waitTicking("the bag's row") { row(activity, R.id.cardRV, 0)?.findViewById<TextView>(R.id.cardBagName)?.text == "Verbs" }
    }

    @Test
    fun cardFoundBySearchShowsItsToDoNameFromTheStart() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        runBlocking(Dispatchers.IO) {
            // Seeds a bag, a group whose parentId is the bag, and a card in that group whose name
            // is a checked to-do line.
            val bag = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Pocket, name = "Chores"))
            val group = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Group, name = "All", parentId = bag))
            CardRepository(dao).insertArticle(ArticleEntity(groupId = group, order = 0, articleName = "- [x] buy milk and bread for breakfast"), group)
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_searchFragment)
        idle()
        activity.findViewById<EditText>(R.id.keywordEdit).setText("breakfast")
        // Waits until the found card's name contains the keyword; the exact text is compared next.
        waitTicking("the card's row") { row(activity, R.id.cardRV, 0)?.findViewById<TextView>(R.id.cardName)?.text?.contains("breakfast") == true }
        // The name is a to-do line: it shows from its start, not from just before the word.
        assertEquals("buy milk and bread for breakfast", row(activity, R.id.cardRV, 0)!!.findViewById<TextView>(R.id.cardName).text.toString().trim())
    }

    @Test
    fun cardBagPutInQuickAccessShowsItsRowOnceOnEachVisit() {
        val activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        waitTicking("the card bag's tile") { row(activity, R.id.cardBagRV, 0) != null }
        // The tile's settings button opens the PopupMenu holding the quick-access item.
        row(activity, R.id.cardBagRV, 0)!!.findViewById<View>(R.id.cardBagSetting).performClick()
        clickMenuItem(R.id.rapidAccessCardBag)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_rapidAccessFragment)
        waitTicking("the bag's quick-access row") { row(activity, R.id.rapidAccessRV, 0)?.findViewById<TextView>(R.id.cardBagName)?.text == "Verbs" }
        // A second bag put in, then a second visit: the list is filled afresh and shows each bag once.
        activity.findNavController(R.id.nav_host_fragment).navigateUp()
        StartLauncher.createCardBagFromSheet(activity, "Nouns")
        val name = { list: Int, position: Int -> row(activity, list, position)?.findViewById<TextView>(R.id.cardBagName)?.text?.toString() }
        // The order of the two tiles is not fixed, so either position may hold "Nouns".
        waitTicking("the second bag's tile") { name(R.id.cardBagRV, 0) == "Nouns" || name(R.id.cardBagRV, 1) == "Nouns" }
        row(activity, R.id.cardBagRV, if (name(R.id.cardBagRV, 0) == "Nouns") 0 else 1)!!.findViewById<View>(R.id.cardBagSetting).performClick()
        clickMenuItem(R.id.rapidAccessCardBag)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // Waits until the dao's getAllCardBag returns two bags before the screen is visited again.
        waitTicking("the second quick bag") { runBlocking(Dispatchers.IO) { dao.getAllCardBag().size } == 2 }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_rapidAccessFragment)
        // Maps every adapter position to its name; positions without a bound row give null.
        val quickNames = { (0 until (activity.findViewById<RecyclerView>(R.id.rapidAccessRV)?.adapter?.itemCount ?: 0)).map { name(R.id.rapidAccessRV, it) } }
        waitTicking("the second bag's quick-access row") { "Nouns" in quickNames() }
        // Sorted, so the order of the rows does not matter; a duplicated row would make the list
        // longer than two.
        assertEquals(listOf("Nouns", "Verbs"), quickNames().sortedBy { it })
    }

    // A tablet's height: the three rows show whole.
    @Config(qualifiers = "w600dp-h1024dp")
    @Test
    fun multiSelectRemovesExactlyThePickedRows() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        runBlocking(Dispatchers.IO) {
            // Three bags already in quick access, with orders 0, 1 and 2.
            listOf("Verbs", "Nouns", "Adverbs").forEachIndexed { i, name -> dao.insertDocManagement(DocManagementEntity(order = i, category = Type.Pocket, name = name, isRapidAccess = true)) }
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_rapidAccessFragment)
        waitTicking("the three quick-access rows") { row(activity, R.id.rapidAccessRV, 2) != null }
        val name = { position: Int -> row(activity, R.id.rapidAccessRV, position)?.findViewById<TextView>(R.id.cardBagName)?.text.toString() }
        // The third row's name is read before any change. It is the bag neither pick touches.
        val kept = name(2)
        // The first row's menu starts multi-select with it; a tap picks the second.
        row(activity, R.id.rapidAccessRV, 0)!!.findViewById<View>(R.id.cardBagView).performLongClick()
        clickMenuItem(R.id.multiSelect)
        row(activity, R.id.rapidAccessRV, 1)!!.findViewById<View>(R.id.cardBagView).performClick()
        val picks = DataBase.getInstance(activity).multipleCardDao()
        // Picks are rows of multipleCardDao; only entries with a non-zero cardId count, and two
        // are expected.
        waitTicking("the two picks") { runBlocking(Dispatchers.IO) { picks.getAllCards().count { it.cardId != 0L } } == 2 }
        waitTicking("the remove button") { activity.findViewById<View>(R.id.removeButton).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.removeButton).performClick()
        // The database, the first row and the missing second row must all show that only the kept
        // bag is left.
        waitTicking("only the unpicked bag left") {
            runBlocking(Dispatchers.IO) { dao.getAllCardBag().map { it.name } } == listOf(kept) && name(0) == kept && row(activity, R.id.rapidAccessRV, 1) == null
        }
    }

    @Test
    fun showToggleTurnsTheQuickAccessCardsToTheirBack() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bag = StartLauncher.insertCardBag(activity, 1)
        // Puts every card of the bag in quick access straight through the dao.
        runBlocking(Dispatchers.IO) { dao.updateRapidAccess(dao.getArticleIds(bag), true) }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_rapidAccessFragment)
        // The card's front surface is VISIBLE while the card shows its front, and INVISIBLE once
        // it turns to its back.
        val front = { row(activity, R.id.rapidAccessRV, 0)?.findViewById<View>(R.id.cardContentSurface)?.visibility }
        waitTicking("the quick-access card on its front") { front() == View.VISIBLE }
        // StartLauncher.click waits until the toggle has its listener before pressing it.
        StartLauncher.click("the show toggle") { activity.findViewById(R.id.updateButton) }
        waitTicking("the card turned to its back") { front() == View.INVISIBLE }
    }

    @Test
    fun cardPickedFromTheTestScreenJoinsTheTest() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bag = StartLauncher.insertCardBag(activity, 2)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_cardTestFragment)
        idle()
        // Opens the card picker over the test screen.
        activity.findViewById<View>(R.id.addTestCardButton).performClick()
        lateinit var card: View
        // Position 1 is bound only once both of the bag's cards are listed; the second card is the
        // one tapped.
        waitTicking("the picker's cards") { row(activity, R.id.cardRv, 1)?.also { card = it } != null }
        tap(card)
        // Exactly one of the bag's cards must now carry isTest.
        waitTicking("a card in the test") { runBlocking(Dispatchers.IO) { CardRepository(dao).getArticlesByIds(dao.getArticleIds(bag)).count { it.isTest } } == 1 }
    }

    @Test
    fun binCardIsRestoredToItsChosenBag() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        // The bag is created through the UI, so the wait lasts until the dao returns it.
        waitTicking("the card bag") { runBlocking(Dispatchers.IO) { dao.loadDocManagements().count { it.category is Type.Pocket && it.name == "Verbs" } } == 1 }
        // The bin cards are inserted after the bag exists, with group 0.
        val cards = binCards(activity, 2)
        val bag = runBlocking(Dispatchers.IO) { dao.loadDocManagements().first { it.category is Type.Pocket && it.name == "Verbs" } }
        openBin(activity)
        // Restore: into the default card bag.
        binCardMenu(activity, 0, R.id.cardRecycleMenuReverseRecycle)
        // Reads a card's groupId afresh each call; the true flag is passed to this dao lookup.
        val group = { id: Long -> runBlocking(Dispatchers.IO) { dao.getArticlesByIds(listOf(id), true).first().groupId } }
        // After the restore, exactly one of the two cards has left group 0.
        waitTicking("a card out of the bin") { cards.count { group(it) != 0L } == 1 }
        // single() picks the card still in group 0 and fails if both or neither are.
        val binCard = cards.single { group(it) == 0L }
        // The bin list must shrink to one row before the next menu is opened on position 0.
        waitTicking("one card left in the bin") { activity.findViewById<RecyclerView>(R.id.cardRV).adapter!!.itemCount == 1 }
        // Restore to a card bag: the chosen bag's default group.
        binCardMenu(activity, 0, R.id.recycleMoveCard)
        lateinit var choice: View
        // The bag choice is a RecyclerView in the latest dialog, and its first row is picked.
        waitTicking("the card bag choice") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv -> rv.findViewHolderForAdapterPosition(0)?.itemView }?.also { choice = it } != null }
        choice.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The expected group is the id that findDocManagement returns for the bag's id; !! fails
        // if it returns nothing.
        val defaultGroup = runBlocking(Dispatchers.IO) { dao.findDocManagement(bag.id)!!.id }
        waitTicking("the bin's card in Verbs") { group(binCard) == defaultGroup }
    }

    @Test
    fun multiSelectDeletesTheBinCardsAndTheEmptyBinSaysSo() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val cards = binCards(activity, 2)
        openBin(activity)
        // Multi-select starts with card 0 picked, so one more tap picks both.
        binCardMenu(activity, 0, R.id.recycleMultipleCard)
        waitTicking("the multi-select buttons") { activity.findViewById<View>(R.id.deleteButton).visibility == View.VISIBLE }
        // tap is used rather than performClick, because the rows react to gestures that settle
        // after the double-tap wait.
        tap(row(activity, R.id.cardRV, 1)!!)
        // The picks stored in multipleCardDao must equal the two inserted ids as a set.
        waitTicking("both cards picked") { runBlocking(Dispatchers.IO) { DataBase.getInstance(activity).multipleCardDao().getAllCards().map { it.cardId }.toSet() } == cards.toSet() }
        // Both rows must show the select mark, not only the database entry.
        waitTicking("both cards marked") { (0..1).all { row(activity, R.id.cardRV, it)?.findViewById<View>(R.id.selectView)?.visibility == View.VISIBLE } }
        activity.findViewById<View>(R.id.deleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dao returns nothing for either id once they are deleted.
        waitTicking("the cards deleted") { runBlocking(Dispatchers.IO) { dao.getArticlesByIds(cards, true) }.isEmpty() }
        // The hint counts only when it is shown, not merely present in the layout.
        waitTicking("the empty bin's hint") { textShown(activity.window.decorView, activity.getString(R.string.recycle_bin_empty_card)) }
    }

    @Test
    fun aPickedBinCardIsMarkedOnItsOwnRow() {
        val activity = StartLauncher.launch()
        binCards(activity, 2)
        openBin(activity)
        binCardMenu(activity, 0, R.id.recycleMultipleCard)
        waitTicking("the multi-select buttons") { activity.findViewById<View>(R.id.deleteButton).visibility == View.VISIBLE }
        // The row is kept so it can be compared with the row bound after the tap.
        val card = row(activity, R.id.cardRV, 1)!!
        tap(card)
        waitTicking("the picked card marked") { row(activity, R.id.cardRV, 1)?.findViewById<View>(R.id.selectView)?.visibility == View.VISIBLE }
        // The mark is put on the row in place: the card is not taken out and put back.
        assertSame(card, row(activity, R.id.cardRV, 1))
    }

    @Test
    fun aTapOnABinCardOnItsWayOutIsIgnored() {
        val activity = StartLauncher.launch()
        binCards(activity, 1)
        openBin(activity)
        // The row is taken before the delete, so the later tap lands on a view that is on its way
        // out.
        val card = row(activity, R.id.cardRV, 0)!!
        binCardMenu(activity, 0, R.id.recycleDeleteCard)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The adapter is empty before the stale row is tapped.
        waitTicking("the card out of the bin's list") { activity.findViewById<RecyclerView>(R.id.cardRV).adapter!!.itemCount == 0 }
        // Tapping the old row must leave the bin empty, with its hint still shown.
        tap(card)
        waitTicking("the empty bin's hint") { textShown(activity.window.decorView, activity.getString(R.string.recycle_bin_empty_card)) }
    }

    /**
     * Runs the queued main-looper work without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks only in the latest dialog; null when there is no dialog, no such view, or no text.
     */
    private fun text(activity: Activity, id: Int): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    /** Waits with the main looper's clock running, so the screens' debounces and delays pass. */
    private fun waitTicking(what: String, condition: () -> Boolean) =
        waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /** The row at [position] of the list [list], on the screen or in the dialog on top of it. */
    private fun row(activity: Activity, list: Int, position: Int): View? =
        (activity.findViewById(list) ?: ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(list))
            ?.findViewHolderForAdapterPosition(position)?.itemView

    private fun clickMenuItem(id: Int) {
        // Running queued work first makes sure the popup menu has been shown before it is fetched.
        idle()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's listener directly with the item, which skips laying out and clicking
        // the menu's views.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        idle()
    }

    /** A single tap in the middle of the view, then the double tap's wait. */
    private fun tap(view: View) {
        // Both events share one timestamp, so the pair reads as a quick tap rather than a press.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The events land at the view's centre; for a 200 by 80 view, at (100, 40).
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
        // Waiting past the double-tap timeout lets a gesture detector confirm the single tap. With
        // a timeout of 300 ms, the clock moves 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50L))
    }

    /** [count] cards in the recycle bin (group 0), as a delete leaves them. */
    private fun binCards(activity: Activity, count: Int): List<Long> = runBlocking(Dispatchers.IO) {
        // Each card gets order equal to its index and group 0, and the list of returned ids keeps
        // that order.
        val repository = CardRepository(DataBase.getInstance(activity).fmSystemDao())
        (0 until count).map { repository.insertArticle(ArticleEntity(groupId = 0, order = it), 0) }
    }

    private fun openBin(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_recycleBinFragment)
        // The bin screen's list is filled asynchronously, so the wait lasts until its first row is
        // bound.
        waitTicking("the bin's cards") { row(activity, R.id.cardRV, 0) != null }
    }

    /** Taps the bin's card at [position] (its row menu) and picks [item]. */
    private fun binCardMenu(activity: Activity, position: Int, item: Int) {
        // The !! fails if no row is bound at that position.
        tap(row(activity, R.id.cardRV, position)!!)
        clickMenuItem(item)
    }

    /**
     * Recursive search: isShown also requires every ancestor to be visible, and the text must
     * match exactly.
     */
    private fun textShown(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { textShown(view.getChildAt(it), text) }
        else -> false
    }
}
