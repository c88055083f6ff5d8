/*
 * Runs a card bag's grouping screen under Robolectric on a tablet-sized screen. It covers the
 * filter sheet, search box, multi-select toolbar, memory screen, move dialog and sharing. Each
 * test seeds the database through the DAO, then opens the bag with openBag, which waits until the
 * grid holds the expected number of cards. It then acts through clicks, dialogs and tap, and waits
 * until views or stored rows show the result. cards lists the first group's cards in grid order,
 * so its indexes line up with card(activity, i). Sheets and questions are found as the latest
 * shown dialog, so opening another dialog changes what later lookups see.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.StartLauncher.Companion.waitFor
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.core.view.allViews
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import com.drake.brv.utils.models
import club.miletor.android.repository.CardRepository
import org.junit.Assert.assertEquals
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.utils.AudioSelectionUtil
import java.io.File
import java.util.zip.ZipFile
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.repository.MemoryRepository
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The grouping screen's filter sheet, search, review ahead, and multi-select. */
@OptIn(ExperimentalSerializationApi::class)
// A tablet's height: the filter sheet shows its label rows whole.
@Config(qualifiers = "w600dp-h1024dp")
@RunWith(RobolectricTestRunner::class)
class GroupingSelectionTest {
    @Test
    fun dueTodayOffersReviewAheadOfTheDueCards() {
        val activity = StartLauncher.launch()
        // The bag starts with three cards, the number openBag expects by default.
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        runBlocking(Dispatchers.IO) {
            // The bag learns by a memory model; two of its cards are due later today.
            dao.changeMemoryIdOfCard(bagId, MemoryRepository(dao).insertMemories(listOf(CustomMemoryEntity(memoryName = "Basic")))[0])
            // take(2) follows cards' grid order, so the first two cards shown get the current time
            // as their next review; the third keeps its stored time.
            cards(dao, bagId).take(2).forEach { dao.updateArticle(it.copy(memoryNextTime = TimeUtil.currentTimeMillis())) }
        }
        openBag(activity, bagId)
        activity.findViewById<View>(R.id.filterButton).performClick()
        lateinit var labels: RecyclerView
        val dueToday = activity.getString(R.string.group_filter_review_today_name)
        // The label is matched by its text from the string resource, and the wait stores the label
        // list once that row exists.
        waitFor("the due-today label") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.labelRV)?.also { labels = it }?.let { row(it, dueToday) } != null }
        // Clicking the row turns the due-today filter on; the grid is checked only after the sheet
        // closes.
        row(labels, dueToday)!!.performClick()
        // Back closes the sheet, and the grid under it follows the filter.
        ShadowDialog.getLatestDialog().onBackPressed()

        // Both must hold together: the review-ahead button is visible and the grid has shrunk from
        // three cards to the two due ones.
        waitFor("the review-ahead button over the two due cards") {
            activity.findViewById<View>(R.id.aheadMemoryButton).visibility == View.VISIBLE && grid(activity).childCount == 2
        }
        activity.findViewById<View>(R.id.aheadMemoryButton).performClick()
        // The review-ahead click asks a question first, and confirming it opens the card browser.
        waitFor("the review-ahead question") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // pagerCount reads position/total, so "1/2" means the browser opened on the first of
        // exactly two cards.
        waitFor("the browser over the two due cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }
    }

    @Test
    fun theFilterSheetsRowsAreNamedAndTheTestRowFilters() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // Only the first card in grid order becomes a test card.
        runBlocking(Dispatchers.IO) { cards(dao, bagId).first().let { dao.updateArticle(it.copy(isTest = true)) } }
        openBag(activity, bagId)
        activity.findViewById<View>(R.id.filterButton).performClick()
        val inTest = activity.getString(R.string.group_filter_test_card_name)
        lateinit var name: TextView
        waitFor("the filter sheet's row named \"$inTest\"") {
            // Every TextView in the sheet's window is searched for the label, since this row is
            // found by its text, not through the label list.
            ShadowDialog.getLatestDialog()?.window?.decorView?.allViews?.filterIsInstance<TextView>()?.firstOrNull { it.text.toString() == inTest }?.also { name = it } != null
        }
        (name.parent.parent as View).performClick()
        ShadowDialog.getLatestDialog().onBackPressed()
        waitFor("the grid of the one test card") { grid(activity).childCount == 1 }
    }

    @Test
    fun theGridShowsGroupColoursAndChecksTheChosenCards() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // A fixed colour lets the test compare exact ints with each card's background.
        val red = Color.rgb(200, 40, 40)
        runBlocking(Dispatchers.IO) {
            // Only the first card's group is recoloured; the test expects all three cards to show
            // red, so all three are in that group.
            val group = cards(dao, bagId).first().groupId
            dao.updateDocManagement(dao.getDocManagement(group, Type.Group)!!.copy(signColor = red))
        }
        openBag(activity, bagId)
        waitFor("the cards in their group's colour") { (0 until 3).all { card(activity, it).findViewById<CardView>(R.id.cardView).cardBackgroundColor.defaultColor == red } }

        // The card menu starts the choice with card 0; after that, a plain tap adds card 2.
        StartLauncher.chooseFromCardMenu(activity, card(activity, 0))
        tap(card(activity, 2))
        // The check marks must follow the choice exactly: cards 0 and 2 marked, card 1 not.
        waitFor("the check marks of the two chosen cards") {
            (0 until 3).map { card(activity, it).findViewById<View>(R.id.selectView).visibility == View.VISIBLE } == listOf(true, false, true)
        }
    }

    @Test
    fun theMultiSelectToolbarFollowsTheChosenCards() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // Only the first card is starred and in quick access, so the toolbar changes once a plain
        // card joins the choice.
        runBlocking(Dispatchers.IO) { cards(dao, bagId).first().let { dao.updateArticle(it.copy(isStar = true, isRapidAccess = true)) } }
        openBag(activity, bagId)
        val starText = activity.findViewById<TextView>(R.id.starButtonText)

        // The one chosen card is starred and in quick access: the star button takes the star off.
        StartLauncher.chooseFromCardMenu(activity, card(activity, 0))
        waitFor("the unstar button") {
            starText.text.toString() == activity.getString(R.string.group_card_remove_star) &&
                activity.findViewById<View>(R.id.rapidAccessButton).visibility == View.GONE
        }
        tap(card(activity, 1))
        // With an unstarred card also chosen, the button offers to set the star and quick access
        // shows again.
        waitFor("the star button") {
            starText.text.toString() == activity.getString(R.string.group_card_set_star) &&
                activity.findViewById<View>(R.id.rapidAccessButton).visibility == View.VISIBLE
        }
        activity.findViewById<View>(R.id.starButton).performClick()
        // cards returns grid order, so the expected list says the two chosen cards, at positions 0
        // and 1, are starred and the third is not.
        waitFor("both chosen cards starred") { runBlocking(Dispatchers.IO) { cards(dao, bagId).map { it.isStar } } == listOf(true, true, false) }
    }

    @Test
    fun theStartButtonLearnsTheDueCards() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // The bag's three new cards are today's to learn.
        runBlocking(Dispatchers.IO) { dao.changeMemoryIdOfCard(bagId, MemoryRepository(dao).insertMemories(listOf(CustomMemoryEntity(memoryName = "Basic")))[0]) }
        openBag(activity, bagId)
        // The start button is waited for before the click, since it only shows once the screen has
        // loaded.
        waitFor("the start button") { activity.findViewById<View>(R.id.startMemoryButton).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.startMemoryButton).performClick()
        // "1/3" means the session opened on the first of all three new cards.
        waitFor("the memory session of the three cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/3" }
    }

    @Test
    fun pausingTheBagsLearningIsConfirmedFirst() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        // The single-card bag needs openBag to expect one card.
        openBag(activity, bagId, 1)
        activity.findViewById<View>(R.id.memoryButton).performClick()
        // The memory screen counts as ready once its pause text shows the close string.
        waitFor("the memory screen") { activity.findViewById<TextView>(R.id.pauseLearningText)?.text.toString() == activity.getString(R.string.group_mange_pause_learn_close) }
        activity.findViewById<View>(R.id.pauseLearning).performClick()
        waitFor("the pause question") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // The bag's Pocket row is polled until its pauseLearning turns true after the question is
        // confirmed.
        waitFor("the paused bag") { runBlocking(Dispatchers.IO) { dao.getDocManagement(bagId, Type.Pocket)!!.pauseLearning } }
    }

    @Test
    fun movingChosenCardsOffersTheOtherCardBags() {
        val activity = StartLauncher.launch()
        // Both bags are made through the sheet, so the test finds them afterwards by name.
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        StartLauncher.createCardBagFromSheet(activity, "Nouns")
        val dao = DataBase.getInstance(activity).fmSystemDao()
        lateinit var verbs: DocManagementEntity
        // The wait ends once both Pocket rows exist, and it keeps the Verbs row for its id.
        waitFor("the two card bags") {
            runBlocking(Dispatchers.IO) { dao.loadDocManagements() }.filter { it.category is Type.Pocket }
                .also { bags -> bags.firstOrNull { it.name == "Verbs" }?.let { verbs = it } }.size == 2
        }
        runBlocking(Dispatchers.IO) {
            val group = dao.loadDocManagements().first { it.category is Type.Group && it.parentId == verbs.id }.id
            // Two cards go into the Verbs bag's group with orders 0 and 1, matching the two cards
            // openBag then expects.
            repeat(2) { CardRepository(dao).insertArticle(ArticleEntity(groupId = group, order = it), group) }
        }
        openBag(activity, verbs.id, 2)
        StartLauncher.chooseFromCardMenu(activity, card(activity, 0))
        activity.findViewById<View>(R.id.moveCardBagButton).performClick()
        // Every other card bag, as "domain/bag", this one left out.
        var bags = listOf<String>()
        waitFor("the card bags to move to") {
            // The move dialog's list models are ViewData; the loop polls until the list has names
            // to read.
            bags = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView)?.models.orEmpty().map { (it as ViewData).name }
            bags.isNotEmpty()
        }
        // Only the part after the last slash of each path is compared, so the domain's name does
        // not matter.
        assertEquals(listOf("Nouns"), bags.map { it.substringAfterLast('/') })
    }

    @Test
    fun theGridFollowsTheSearchBoxWhileItsCardsTurn() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // zip pairs the names with the cards in grid order, so the grid reads cherry pie, apple,
        // cherry.
        runBlocking(Dispatchers.IO) { cards(dao, bagId).zip(listOf("cherry pie", "apple", "cherry")).forEach { (card, name) -> dao.updateArticle(card.copy(articleName = name)) } }
        openBag(activity, bagId)
        waitFor("the bag's name") { activity.findViewById<TextView>(R.id.cardBagName).text.toString() == "Verbs" }
        activity.findViewById<View>(R.id.searchButton).performClick()
        lateinit var search: EditText
        waitFor("the search box") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.searchManager)?.also { search = it } != null }
        // The paging adapter's snapshot gives the loaded items, so results are read from data
        // rather than from the grid's views.
        val adapter = grid(activity).adapter as GroupingRVAdapter
        search.setText("cherry")
        // Both names containing "cherry" match, in grid order, and apple drops out.
        waitFor("the cards found by cherry") { adapter.snapshot().items.map { it.articleName } == listOf("cherry pie", "cherry") }
        // The show-mode button turns the found cards to their backs, and the search goes on while they turn
        // (each frame moves the clock by 1 ms, not 15, so their turns, 0 to 379 ms later, begin after it).
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1))
        activity.findViewById<View>(R.id.updateButton).performClick()
        // isShow false on every item means the show mode turned all found cards to their backs.
        waitFor("the cards' backs") { adapter.snapshot().items.none { it.cardData.isShow } }
        search.setText("zzz")
        // A search that matches nothing empties the snapshot while the turns may still be running.
        waitFor("no card found by zzz") { adapter.snapshot().items.isEmpty() }
        // The turns end, those of the cards that have left the grid too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun theInverseChoiceTakesTheOtherCardsTheSearchFound() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        runBlocking(Dispatchers.IO) { cards(dao, bagId).zip(listOf("cherry pie", "apple", "cherry")).forEach { (card, name) -> dao.updateArticle(card.copy(articleName = name)) } }
        openBag(activity, bagId)
        activity.findViewById<View>(R.id.searchButton).performClick()
        lateinit var search: EditText
        waitFor("the search box") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.searchManager)?.also { search = it } != null }
        // The search box keeps the space typed after the word; the grid finds by the word.
        search.setText("cherry ")
        // Two grid children means the trailing space did not stop either cherry card matching.
        waitFor("the two cards found by cherry") { grid(activity).childCount == 2 }
        // The search dialog is closed so the card menu can be reached on the grid.
        ShadowDialog.getLatestDialog().dismiss()
        StartLauncher.chooseFromCardMenu(activity, card(activity, 0))
        // The inverse button flips the choice among the two found cards, so card 0 loses its mark
        // and card 1 gains one.
        activity.findViewById<View>(R.id.multiSelectInverseButton).performClick()
        waitFor("the other found card chosen in place of the first") {
            (0 until 2).map { card(activity, it).findViewById<View>(R.id.selectView).visibility == View.VISIBLE } == listOf(false, true)
        }
    }

    @Test
    fun sharingTwoCardsWithOneBackSoundZipsTheirDataAndTheSound() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 2)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // Both cards' backs play the same sound file.
        File(AudioSelectionUtil.resolveMusicPath("SOUND_1.wav")!!).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(16))
        // Both cards' backs name the same file, so the zip is expected to hold it once.
        runBlocking(Dispatchers.IO) { cards(dao, bagId).forEach { dao.updateArticle(it.copy(articleBackTips = BackTipsData(audioName = "SOUND_1.wav"))) } }
        openBag(activity, bagId, 2)
        StartLauncher.chooseFromCardMenu(activity, card(activity, 0))
        tap(card(activity, 1))
        // Both check marks must show before sharing, so the share covers two cards.
        waitFor("both cards chosen") { (0 until 2).all { card(activity, it).findViewById<View>(R.id.selectView).visibility == View.VISIBLE } }
        activity.findViewById<View>(R.id.shareButton).performClick()
        // The share is read from this zip in the external cache dir.
        val zip = File(activity.externalCacheDir, "shardCard.zip")
        // The expected entries are the file name of the share_card_data path and one SOUND_1.wav.
        // Sorting both lists makes the comparison ignore entry order.
        val entries = listOf(File(activity.getString(R.string.share_card_data)).name, "SOUND_1.wav").sorted()
        waitFor("the shared zip of the cards' data and the sound") {
            // runCatching turns a missing or unreadable zip into null, so the wait goes on until
            // the file opens with exactly these entries.
            runCatching { ZipFile(zip).use { file -> file.entries().toList().map { it.name }.sorted() } }.getOrNull() == entries
        }
    }

    private fun openBag(activity: Activity, bagId: Long, cards: Int = 3) {
        // Returns only once the grid has laid out exactly cards children; a bag of a different
        // size would keep the wait going.
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
        waitFor("the bag's cards") { activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)?.childCount == cards }
    }

    /** The bag's cards, in the grid's order (the higher order first). */
    private fun cards(dao: FmSystemDao, bagId: Long) =
        dao.getArticlesById(dao.loadDocManagements().first { it.category is Type.Group && it.parentId == bagId }.id).sortedByDescending { it.order }

    /**
     * Indexes the grid's laid-out children, counted from the first card on screen.
     */
    private fun card(activity: Activity, index: Int) = grid(activity).getChildAt(index)

    /** A single tap, confirmed once no second tap follows. */
    private fun tap(view: View) {
        // Both events share one timestamp, so down and up form an instant tap at the view's
        // centre.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
        // Advancing the main looper 600 ms lets the wait for a second tap run out, so the single
        // tap is handled before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * The grid is looked up by id on each call rather than kept, so every call reads the current
     * view.
     */
    private fun grid(activity: Activity) = activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)

    /**
     * Searches only laid-out rows of the label list; rows without a labelText view never match,
     * and null means no visible row has that name.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.labelText)?.text.toString() == name }
}
