/*
 * Robolectric tests run with a tablet-sized screen and native graphics. They cover the home
 * screen's card-bag tiles and the jobs on a bag's grid: filters, search, ordering, the card menu,
 * drag and drop, copies, deletion and merging. newBag launches the activity on first use, makes a
 * bag through the "+" sheet and inserts its cards. Most tests then act through tile, tileMenu,
 * openBag, cardMenu, choose, drop or drag. Results are checked in the grid with shownNames or in
 * the database through io, which blocks on the IO dispatcher. dao and every helper read activity,
 * so newBag must run first in each test.
 */
package club.miletor.android.filesystem.card_bag

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.SurfaceControl
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.database.DataBase
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.filesystem.ModifyManageDialog
import club.miletor.android.filesystem.grouping.GroupRecyclerView
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.filesystem.grouping.GroupingRVAdapter
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BundleData
import com.chinalwb.are.AREditText
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Home and card-bag jobs, and the jobs of a bag's card grid and of its new cards. */
// A tablet's height: the group sheet stacks its filter rows above the group list, with no scroll.
@Config(qualifiers = "w600dp-h1024dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CardBagJobsTest {
    /**
     * This is set by the first newBag; any helper that uses it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * As a getter it fetches the DAO from activity on each access, so nothing is held before the
     * activity exists.
     */
    private val dao: FmSystemDao get() = DataBase.getInstance(activity).fmSystemDao()

    @Test
    fun theTileCountsTheBagsLearnedCards() {
        // Two complete cards and one new card should read "Learned: 2/3" on the tile.
        val (bag, _) = newBag(CardMemoryStage.CardMemoryComplete, CardMemoryStage.CardMemoryComplete, CardMemoryStage.NewCardMemory(false))
        // The tiles follow the card bags' rows.
        io { dao.updateCover(bag, null) }
        waitFor("the tile's learned count") { tile().findViewById<TextView>(R.id.completeCardCount).text.toString() == "Learned: 2/3" }
    }

    @Test
    fun aRenameAndANewCardInOneChangeBothShowOnTheTile() {
        // One complete card, so the tile starts at "Learned: 1/1".
        val (bag, group) = newBag(CardMemoryStage.CardMemoryComplete)
        io { dao.updateCover(bag, null) }
        waitFor("the tile's learned count") { tile().findViewById<TextView>(R.id.completeCardCount).text.toString() == "Learned: 1/1" }
        // A card added to the bag and the bag renamed in one transaction: the tile's next row brings both.
        io {
            // Both writes commit together, so the tile receives them in one emission instead of
            // one after the other.
            DataBase.getInstance(activity).runInTransaction {
                CardRepository(dao).insertArticle(ArticleEntity(articleName = "Card 1", groupId = group, order = 1), group)
                dao.rename(bag, "Nouns")
            }
        }
        waitFor("the tile's new name") { tile().findViewById<TextView>(R.id.cardBagName).text.toString() == "Nouns" }
        // Pending binds run before the count is read, so "1/2" (one learned out of two) comes from
        // the same update as the name.
        idle()
        assertEquals("Learned: 1/2", tile().findViewById<TextView>(R.id.completeCardCount).text.toString())
    }

    @Test
    fun copiesACardBagIntoTheChosenDomain() {
        val (bag, _) = newBag(CardMemoryStage.NewCardMemory(false))
        // The id of the new "Languages" category is returned, to be matched against parentId.
        val domain = io { dao.insertDocManagement(DocManagementEntity(order = 1, category = Type.Category, name = "Languages")) }
        tileMenu(R.id.copyCardBag)
        waitFor("the copy title") { modifyDialog()!!.binding!!.titleView.text.toString() == "Copy the card bag to" }
        choose("Languages")
        waitFor("the copy in Languages, with its card") {
            // Every bag row under the domain is counted by its cards. listOf(1) means exactly one
            // copied bag holding exactly one card.
            io { dao.loadDocManagements().filter { it.category is Type.Pocket && it.parentId == domain }.map { dao.countArticlesWithShowMode(it.id) } } == listOf(1)
        }
        // The source bag still has its card, so the copy did not move it.
        assertEquals(1, io { dao.countArticlesWithShowMode(bag) })
    }

    @Test
    fun theMoveDialogNamesItsTargets() {
        val (bag, _) = newBag()
        val domain = io { dao.insertDocManagement(DocManagementEntity(order = 1, category = Type.Category, name = "Languages")) }
        tileMenu(R.id.moveCardBag)
        waitFor("the move title") { modifyDialog()!!.binding!!.titleView.text.toString() == "Move to" }
        choose("Languages")
        // The bag's own row must now have the domain as its parent.
        waitFor("the bag in Languages") { io { dao.getDocManagement(bag, Type.Pocket)!!.parentId } == domain }
    }

    @Test
    fun aCoverPickedFromTheTileBecomesTheBagsCover() {
        val (bag, _) = newBag()
        tile().findViewById<View>(R.id.coverImageView).performClick()
        // This takes the picker intent that the cover tap started, so the result can be sent back
        // to it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A real 40×30 PNG is written to the cache directory, so the picked file can be decoded.
        val photo = File(activity.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Replying with RESULT_OK and the file's Uri stands in for a choice in the picker.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the bag's cover") { io { dao.getDocManagement(bag, Type.Pocket)!!.coverImageName } != null }
    }

    @Test
    fun theGridFollowsTheStateFilterAndTheSearch() {
        // One complete card and two new ones go in the default group; a second group, "Other", in
        // the same bag gets "Card 3", so the grid starts at four cards.
        val (bag, _) = newBag(CardMemoryStage.CardMemoryComplete, CardMemoryStage.NewCardMemory(false), CardMemoryStage.NewCardMemory(false))
        io {
            val other = dao.insertDocManagement(DocManagementEntity(order = 1, category = Type.Group, name = "Other", parentId = bag))
            CardRepository(dao).insertArticle(ArticleEntity(articleName = "Card 3", groupId = other, order = 0), other)
        }
        openBag()
        waitFor("the four cards") { shownNames().size == 4 }
        activity.findViewById<View>(R.id.filterButton).performClick()
        idle()
        // The latest dialog is the filter sheet just opened, and it stays open across the filter
        // clicks below.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.completeCardButton).performClick()
        // Card 0 is the only complete card.
        waitFor("the complete card alone") { shownNames() == listOf("Card 0") }
        sheet.findViewById<View>(R.id.allCardButton).performClick()
        waitFor("the four cards again") { shownNames().size == 4 }
        val groups = sheet.findViewById<RecyclerView>(R.id.groupRV)
        // group(true) gives the row named "Other"; group(false) gives the first row with any other
        // name. itemBg is the part of the row that is clicked.
        fun group(other: Boolean) = (0 until groups.childCount).map { groups.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.domainName).text.toString() == "Other") == other }.findViewById<View>(R.id.itemBg)
        group(true).performClick()
        waitFor("the card of the group Other alone") { shownNames() == listOf("Card 3") }
        group(false).performClick()
        // The default group's three cards come back in reverse of their order values, 2, 1, 0.
        waitFor("the cards of the default group") { shownNames() == listOf("Card 2", "Card 1", "Card 0") }
        // The sheet is closed and the looper idled, so the search dialog becomes the latest one.
        sheet.dismiss()
        idle()
        activity.findViewById<View>(R.id.searchButton).performClick()
        lateinit var search: EditText
        waitFor("the search box") { ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.searchManager)?.also { search = it } != null }
        // A part of the title finds the card.
        search.setText("rd 2")
        waitFor("the searched card alone") { shownNames() == listOf("Card 2") }
    }

    @Test
    fun theStarredLabelShowsTheStarredCardsAlone() {
        val (_, group) = newBag(CardMemoryStage.NewCardMemory(false), CardMemoryStage.NewCardMemory(false))
        // Only "Card 1" is starred, picked by its title from the default group's rows.
        io { dao.updateStar(listOf(dao.getArticlesById(group).single { it.articleName == "Card 1" }.id), true) }
        openBag()
        waitFor("the two cards") { shownNames().size == 2 }
        activity.findViewById<View>(R.id.filterButton).performClick()
        idle()
        val labels = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.labelRV)
        // The first label is the starred cards'.
        waitFor("the starred label") { labels.getChildAt(0)?.findViewById<TextView>(R.id.labelText)?.text?.toString() == activity.getString(R.string.group_filter_star_name) }
        labels.getChildAt(0).performClick()
        waitFor("the starred card alone") { shownNames() == listOf("Card 1") }
    }

    @Test
    fun cardOrderSortsTheGridByTitle() {
        // Titles "a" and "b" get orders 0 and 1, so the bag's own order shows "b" first.
        val (bag, _) = newBag(CardMemoryStage.NewCardMemory(false), CardMemoryStage.NewCardMemory(false), names = listOf("a", "b"))
        openBag()
        waitFor("the cards in their own order") { shownNames() == listOf("b", "a") }
        activity.findViewById<View>(R.id.settingButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the cardShowOrder item instead of tapping a
        // shown menu row.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.cardShowOrder))
        idle()
        // The sort dialog's views sit in the window's decor view, so they are searched there
        // rather than in the fragment.
        val ascending = activity.window.decorView.findViewById<View>(R.id.contentSortASC)
        assertEquals("Title A–Z", ascending.findViewById<TextView>(R.id.contentSortASCText).text.toString())
        ascending.performClick()
        idle()
        // A tap on the mask around the dialog closes it, which stores the order.
        generateSequence(ascending) { it.parent as? View }.last { it.javaClass.simpleName == "DialogXBaseRelativeLayout" }.performClick()
        waitFor("the cards by title") { shownNames() == listOf("a", "b") }
        // The chosen order is stored on the bag's row as well as applied to the grid.
        assertEquals(CardArrangement.CardArrAlphabetic, io { dao.getDocManagement(bag, Type.Pocket)!!.cardSort })
    }

    @Test
    fun anImagePickedInTheBackDialogBecomesTheCardsBack() {
        val (_, group) = newBag(CardMemoryStage.NewCardMemory(false))
        openBag()
        cardMenu("Change back")
        waitFor("the back dialog") { activity.window.decorView.findViewById<View>(R.id.imageButton) != null }
        activity.window.decorView.findViewById<View>(R.id.imageButton).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The file holds the GIF89a header and 20 zero bytes, enough to be taken as a .gif file.
        val gif = File(activity.cacheDir, "back.gif").apply { writeBytes("GIF89a".toByteArray() + ByteArray(20)) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gif)))
        idle()
        activity.window.decorView.findViewById<View>(R.id.saveButton).performClick()
        // The stored back image name must keep the .gif extension.
        waitFor("the card's back image") { io { dao.getArticlesById(group).single().articleBackTips.imageName }.endsWith(".gif") }
    }

    @Test
    fun copiedCardsLandInTheTargetBagsGroup() {
        newBag(CardMemoryStage.NewCardMemory(false))
        // The second bag, "Nouns", has no cards, so any card in its group after the copy came from
        // the copy.
        val (_, otherGroup) = newBag(name = "Nouns")
        openBag()
        cardMenu("Copy")
        waitFor("the copy dialog") { modifyDialog() != null }
        // The copy dialog names the target as its path "My domain/Nouns".
        choose("My domain/Nouns")
        waitFor("the copy in Nouns' group") { io { dao.getArticlesById(otherGroup).size } == 1 }
    }

    /** A copy that fails on a card (its audio file is gone) leaves no copy of the cards before it. */
    @Test
    fun aCopyThatFailsOnACardLeavesNoCopies() {
        val (_, group) = newBag(CardMemoryStage.NewCardMemory(false))
        val (_, otherGroup) = newBag(name = "Nouns")
        // This second card has an audio block whose file does not exist, so its copy fails.
        io { CardRepository(dao).insertArticle(ArticleEntity(articleName = "Card 1", articleJson = listOf(AudioBlockData(audioPathName = "gone.mp3")), groupId = group, order = 1), group) }
        // The ids are sorted, so Card 0 is copied before the failing Card 1.
        val ids = io { dao.getArticlesById(group).map { it.id }.sorted() }
        // Off the main thread: the failed audio copy shows its toast on the main thread.
        val copied = CompletableDeferred<Boolean>()
        // copyCard runs on an IO coroutine, and its result is passed out through the deferred.
        CoroutineScope(Dispatchers.IO).launch { copied.complete(dao.copyCard(ids, false, otherGroup)) }
        waitFor("the copy's end") { copied.isCompleted }
        // copyCard reports the failure by returning false.
        assertEquals(false, io { copied.await() })
        // Not even Card 0, copied before the failure, may remain in Nouns' group.
        assertEquals(0, io { dao.getArticlesById(otherGroup).size })
    }

    @Test
    fun deletedCardsGoToTheRecycleBin() {
        val (_, group) = newBag(CardMemoryStage.NewCardMemory(false))
        val card = io { dao.getArticlesById(group).single().id }
        openBag()
        cardMenu("Delete")
        waitFor("the card in the recycle bin (group 0)") { io { dao.findArticle(card)?.groupId } == 0L }
    }

    @Test
    fun theBagsAddButtonMakesTheNewCardInItsDefaultGroup() {
        val (_, group) = newBag()
        openBag()
        activity.findViewById<View>(R.id.addArticleButton).performClick()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        waitFor("the editor") { navController.currentDestination?.id == R.id.blocksListFragment }
        // The editor's first String argument, in the bundle's key order, is read as BundleData
        // JSON, and its groupId must be the bag's default group.
        val json = navController.currentBackStackEntry!!.arguments!!.let { args -> args.keySet().mapNotNull { args.get(it) as? String }.first() }
        assertEquals(group, BundleData.fromJson(json).groupId)
    }

    @Test
    fun aTextDroppedOnATileBecomesACardOfTheBagsDefaultGroup() {
        val (_, group) = newBag()
        // card_view is the tile's view that receives the drag events.
        val card = tile().findViewById<View>(R.id.card_view)
        // A drag starts (the tile takes an interest in the text), then the text is dropped on it.
        drop(card, ClipData.newPlainText("text", "Hello"))
        waitFor("the dropped card in the bag's default group") { io { dao.getArticlesById(group).size } == 1 }
    }

    @Test
    fun chosenCardsDroppedOnTheAddButtonAreCopiedIntoTheDefaultGroup() {
        val (_, group) = newBag(CardMemoryStage.NewCardMemory(false))
        openBag()
        cardMenu("Select")
        val grouping = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<GroupingFragment>().single()
        // "Select" puts the long-pressed card into the grouping fragment's chosenCards before the
        // drop.
        waitFor("the chosen card") { grouping.chosenCards.size == 1 }
        drop(activity.findViewById(R.id.addArticleButton), ClipData.newPlainText("card", "Card 0"))
        // Two cards in the default group means the original plus one copy.
        waitFor("the copy in the bag's default group") { io { dao.getArticlesById(group).size } == 2 }
    }

    @Test
    fun theGridShowsTheOrderOfTheBagsMergeAndCardsLandWherePut() {
        val (_, group) = newBag()
        // Both cards are inserted with order 0, each with a text block, and Banana is inserted
        // second.
        io { listOf("Apple", "Banana").forEach { CardRepository(dao).insertArticle(ArticleEntity(articleName = it, articleJson = listOf(ArticleBlockData(frontContent = "$it<--style-->[]<-->")), groupId = group, order = 0), group) } }
        openBag()
        // The bag's own order puts the newer card first.
        waitFor("the bag's own order") { shownNames() == listOf("Banana", "Apple") }
        // The first card in the grid, Banana, gets a new card placed after it.
        cardMenu("Add card after")
        writeCard("Cherry")
        waitFor("the card added after Banana") { shownNames() == listOf("Banana", "Cherry", "Apple") }
        StartLauncher.click("the add button") { activity.findViewById(R.id.addArticleButton) }
        writeCard("Date")
        waitFor("the new card first") { shownNames() == listOf("Date", "Banana", "Cherry", "Apple") }
        // Date, in position 0, is dragged onto the right third of Apple in position 3, which puts
        // it after Apple.
        drag(0, 3)
        waitFor("Date dropped after Apple") { shownNames() == listOf("Banana", "Cherry", "Apple", "Date") }
        // The grid's final order is saved here to compare with the merged card's blocks.
        val shown = shownNames()

        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        waitFor("the tile") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.getChildAt(0) != null }
        tile().findViewById<View>(R.id.cardBagSetting).performClick()
        idle()
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.mergeCardBag))
        waitFor("the merge question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the merged card's blocks in the grid's order") {
            // The merge must leave one card in the group whose blocks' texts follow the grid's
            // order, for example Banana, Cherry, Apple, Date.
            io { dao.getArticlesById(group).singleOrNull()?.articleJson?.map { (it as ArticleBlockData).getArticleBlockText(false) } } == shown
        }
    }

    /** Types [text] into the editor's new card, then leaves with back, which saves it. */
    private fun writeCard(text: String) {
        // The lambda looks up the list again on each call, since it can be null before the editor
        // is shown.
        val list = { activity.findViewById<RecyclerView>(R.id.documentRecyclerView) }
        // Clicking the last adapter item, the footer, adds the text block.
        StartLauncher.click("the footer") { list()?.let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)?.itemView } }
        lateinit var edit: AREditText
        waitFor("the text block") { list().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<AREditText>(R.id.arEditView)?.also { edit = it } != null }
        edit.setText(text)
        val blocks = ViewModelProvider(activity as FragmentActivity, AllViewModelFactory)[BlockViewModel::class.java]
        // Waiting until the editor's view model holds exactly one article block with the typed
        // text means back saves that text.
        waitFor("the typed text") { (blocks.contextualFlow.value.blockItems.singleOrNull() as? ArticleBlockData)?.getArticleBlockText(false) == text }
        (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** A long press on the grid's card at [from], then a finger moved onto the right third of the card at [to] and lifted. */
    private fun drag(from: Int, to: Int) {
        val grid = activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)
        // The grid's screen position is needed to turn screen coordinates into grid coordinates.
        val origin = IntArray(2).also { grid.getLocationOnScreen(it) }
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, position: Int, part: Float) {
            val card = grid.findViewHolderForAdapterPosition(position)!!.itemView
            val at = IntArray(2).also { card.getLocationOnScreen(it) }
            // Raw (screen) coordinates, as the grid reads them, and the grid's own ones.
            grid.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at[0] + card.width * part, at[1] + card.height / 2f, 0)
                .apply { offsetLocation(-origin[0].toFloat(), -origin[1].toFloat()) })
        }
        // The press starts at the centre of the card at from.
        touch(MotionEvent.ACTION_DOWN, from, 0.5f)
        // One second of looper time with the finger down triggers the long press that starts the
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 0.85 of the target card's width puts the finger on its right third, so the card lands
        // after the target.
        touch(MotionEvent.ACTION_MOVE, to, 0.85f)
        touch(MotionEvent.ACTION_UP, to, 0.85f)
        idle()
    }

    private fun drop(view: View, clip: ClipData) {
        // DragEvent.obtain is not public, so the twelve-argument method is looked up by
        // reflection.
        val obtain = DragEvent::class.java.getMethod("obtain", Int::class.java, Float::class.java, Float::class.java, Float::class.java,
            Float::class.java, Int::class.java, Any::class.java, ClipDescription::class.java, ClipData::class.java, SurfaceControl::class.java,
            Class.forName("com.android.internal.view.IDragAndDropPermissions"), Boolean::class.java)
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP)) {
            // Only the action, the clip and its description are set. Coordinates are 0, and no
            // enter or location events are sent between the start and the drop.
            view.dispatchDragEvent(obtain.invoke(null, action, 0f, 0f, 0f, 0f, 0, null, clip.description, clip, null, null, false) as DragEvent)
        }
    }

    /** Makes a card bag through the "+" sheet, with a card of each stage in its default group; returns the bag's and the group's ids. */
    private fun newBag(vararg stages: CardMemoryStage, name: String = "Verbs", names: List<String> = emptyList()): Pair<Long, Long> {
        // The activity is launched only on the first call, so several bags in one test share it.
        if (!::activity.isInitialized) activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, name)
        lateinit var bag: DocManagementEntity
        // The bag is found by Pocket category and name, and also stores the match once the sheet's
        // insert lands.
        waitFor("the card bag $name") { io { dao.loadDocManagements().firstOrNull { it.category is Type.Pocket && it.name == name } }?.also { bag = it } != null }
        // The id of the row that findDocManagement returns for the bag is used as the default
        // group for the cards below.
        val group = io { dao.findDocManagement(bag.id)!!.id }
        stages.forEachIndexed { i, stage ->
            io { CardRepository(dao).insertArticle(ArticleEntity(articleName = names.getOrElse(i) { "Card $i" }, groupId = group, order = i, memoryStage = stage), group) }
        }
        // At least one tile must be shown before tests act on tile().
        waitFor("the tile of $name") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }
        return bag.id to group
    }

    /**
     * Helpers act on the first child of the tile list only.
     */
    private fun tile(): View = activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0)

    private fun openBag() {
        tile().findViewById<View>(R.id.card_view).performClick()
        waitFor("the grouping screen") { activity.findViewById<GroupRecyclerView>(R.id.catalogueRV) != null }
    }

    /** Picks [item] in the first tile's settings menu. */
    private fun tileMenu(item: Int) {
        tile().findViewById<View>(R.id.cardBagSetting).performClick()
        idle()
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        // The menu item must open the modify dialog before the caller goes on.
        waitFor("the modify dialog") { modifyDialog() != null }
    }

    /**
     * This is the last ModifyManageDialog among the nav host's children, and null until its
     * binding exists, so callers can poll it.
     */
    private fun modifyDialog(): ModifyManageDialog? = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.fragments?.filterIsInstance<ModifyManageDialog>()?.lastOrNull()?.takeIf { it.binding != null }

    /** Taps the modify dialog's row named [name] and confirms. */
    private fun choose(name: String) {
        lateinit var row: View
        // The rows load asynchronously, so the wait repeats until a row with this name is laid
        // out.
        waitFor("the row $name") {
            val rows = modifyDialog()!!.binding!!.recyclerView
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.domainName).text.toString() == name }?.also { row = it } != null
        }
        row.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Long-presses the grid's first card and taps [label] in its menu. */
    private fun cardMenu(label: String) {
        lateinit var card: View
        waitFor("a card in the grid") { activity.findViewById<GroupRecyclerView>(R.id.catalogueRV).getChildAt(0)?.also { card = it } != null }
        val time = SystemClock.uptimeMillis()
        // Down and up share one downTime, so they form one gesture; the second of looper time in
        // between makes it a long press.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, card.width / 2f, card.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, card.width / 2f, card.height / 2f, 0))
        lateinit var item: View
        // The whole window is searched, because the card's menu is not inside the grid.
        waitFor("the menu item $label") { findText(activity.window.decorView, label)?.also { item = it } != null }
        // The label itself may have no click listener, so the walk goes up to the nearest ancestor
        // that has one.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /**
     * This is a depth-first search returning the first TextView with exactly this text that is
     * shown; isShown skips views that exist but are hidden.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun shownNames(): List<String?> {
        // Idling 100 ms first lets pending grid updates reach the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The names come from the adapter's snapshot, not from laid-out children, so cards off
        // screen count too.
        return (activity.findViewById<GroupRecyclerView>(R.id.catalogueRV).adapter as GroupingRVAdapter).snapshot().items.map { it.articleName }
    }

    /**
     * idle runs only the tasks already due and does not move the clock, unlike idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * runBlocking on Dispatchers.IO keeps Room calls off the main thread while the test waits for
     * their result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
