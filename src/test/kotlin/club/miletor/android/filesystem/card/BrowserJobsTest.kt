/*
 * Robolectric tests of the card browser and the dialogs it opens. Each test launches the app and
 * seeds a card bag through `StartLauncher` or the DAO. It then navigates, drives the views with
 * clicks or hand-built touch events, and polls with `waitFor` until the database, the navigation
 * destination or a view shows the result. `browse` is the shared way into the browser, and `idle`
 * is called inside polls so that work posted to the main looper gets to run. DAO calls go through
 * `runBlocking(Dispatchers.IO)` so that they run off the main thread while the test waits for
 * them.
 */
package club.miletor.android.filesystem.card

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.tap
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ShortcutMenuView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The card browser's tools: annotations, double links, scratch paper, card audio. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class BrowserJobsTest {
    /**
     * Advances the paused main looper's clock by 600 ms and runs every task due in that span, such
     * as posted dialog, navigation or animation work that a bare poll would never let run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Browses the bag's cards and returns the browser. */
    private fun browse(activity: Activity, bagId: Long): BrowseCardFragment {
        // The count is matched on the prefix "1/" because the bag size differs from test to test.
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bagId, "", 0, 0, false, "", 0x7C))
        waitFor("the bag's first card") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString().startsWith("1/") }
        // The last child fragment of the nav host is taken as the shown destination; the cast
        // throws if anything else sits on top.
        return (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as BrowseCardFragment
    }

    /** A note written in the annotation sheet is stored on the card. */
    @Test
    fun aNoteIsStoredOnTheCard() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        val browser = browse(activity, bagId)
        // The shortcut menu's annotation item.
        activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView).findViewById<View>(R.id.recording).performClick()
        waitFor("the annotation sheet") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.editText) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.editText).setText("Irregular verb")
        sheet.findViewById<View>(R.id.sendButton).performClick()
        // The bag holds one card, so `single()` fails the test if the browser loaded none or more
        // than one.
        val cardId = browser.cardIds.single()
        // `first()` reads the flow's current value once per poll; the poll repeats until the sent
        // note has been saved.
        waitFor("the stored note") { runBlocking(Dispatchers.IO) { dao.observeAnnotationJson(cardId).first() }.contains("Irregular verb") }
    }

    /** The link sheet shows and deletes a card's links, and its Add opens the card picker. */
    @Test
    fun theLinkSheetDeletesALinkAndAddsThroughTheCardPicker() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bagId = StartLauncher.insertCardBag(activity, 2)
        // Links the bag's first card to its second, then destructures the first two ids so the
        // link can be looked up by its two ends.
        val (first, second) = runBlocking(Dispatchers.IO) { dao.getArticleIds(bagId).also { dao.insertDoubleLink(DoubleLinkEntity(it[0], it[1], 0L, 0L)) } }
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The link dialog is opened for the first card directly, without going through the
        // browser.
        navController.navigate(HomeNavDirections.actionGlobalDoubleLinkDialogFragment(first, 0L))
        lateinit var row: View
        // The row is captured inside the poll through `also`, because `lateinit` must be set
        // before `row` is used; child 0 is the only link's row.
        waitFor("the linked card's row") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.toLinkRV)?.getChildAt(0)?.also { row = it } != null }
        row.findViewById<View>(R.id.deleteDoubleLink).performClick()
        // A null lookup for the pair means the delete reached the database.
        waitFor("the deleted link") { idle(); runBlocking(Dispatchers.IO) { dao.getDoubleLink(first, second) } == null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addButton).performClick()
        // The picker is reached once the Add click's navigation has run, which is why the looper
        // is idled in each poll.
        waitFor("the card picker") { idle(); navController.currentDestination?.id == R.id.selectDialogFragment }
    }

    /** Strokes on the opened scratch paper register, and Send adds the drawing to the card. */
    @Test
    fun theScratchPaperDrawsAndSendsItsDrawingToTheCard() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        val browser = browse(activity, bagId)
        // The shortcut menu's scratch paper item opens the paper.
        activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView).findViewById<View>(R.id.laserPointer).performClick()
        // `doodleStart` turns true once the paper is open and taking strokes.
        waitFor("the open paper") { idle(); browser.doodleView.doodleStart }
        val paper = browser.doodleView
        // Down at 10, moves at 40 and 80, and up at 90, all along the diagonal where x equals y,
        // make one stroke, so exactly one item is expected.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 90f)) {
            paper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x, 0))
        }
        assertEquals(1, paper.doodleItems.size)
        // The send button is chosen to match whichever paper, horizontal or vertical, the browser
        // is using.
        activity.findViewById<View>(if (paper.id == R.id.doodleViewHorizontal) R.id.sendDoodleHorizontal else R.id.sendDoodleVertical).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // `orEmpty()` treats a card with no block list as empty; the poll passes once any block on
        // the card is an image.
        waitFor("the drawing on the card") { runBlocking(Dispatchers.IO) { dao.findArticle(browser.cardIds.single())!!.articleJson.orEmpty().any { it is ImageBlockData } } }
    }

    /** A drawing longer than the sent picture's 3000 px is shrunk into the picture, not drawn off it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is drawn
    fun aLongDrawingIsSentInsideThePicture() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        val browser = browse(activity, bagId)
        activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView).findViewById<View>(R.id.laserPointer).performClick()
        waitFor("the open paper") { idle(); browser.doodleView.doodleStart }
        val paper = browser.doodleView
        // One straight stroke 4000 px long, away from the paper's corner.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1000f, MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_MOVE to 3000f, MotionEvent.ACTION_MOVE to 5000f, MotionEvent.ACTION_UP to 5000f)) {
            // Every event has a down time, event time and meta state of 0; only the action and x
            // change, while y stays at 2000.
            paper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 2000f, 0))
        }
        // The picture the send button adds: the stroke runs through its middle.
        val picture = paper.exportBitmap(Color.BLACK, Color.WHITE)!!
        // The `!!` fails the test if no picture is exported. A centre pixel other than white means
        // the long stroke was scaled to fit inside the picture.
        assertNotEquals(Color.WHITE, picture.getPixel(picture.width / 2, picture.height / 2))
    }

    /** A tap on a card's audio block plays it through the media session's player. */
    @Test
    fun aTapOnAnAudioBlockPlaysIt() {
        val activity = StartLauncher.launch()
        // The player must exist before the tap, or the final check on its media URL could never
        // pass.
        waitFor("the media session's player") { KeAudioPlay.player != null }
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        // Writes 16 zero bytes at the path the block's file name resolves to, creating the parent
        // folders first, so the audio file exists.
        File(AudioSelectionUtil.resolveMusicPath("hello.mp3")!!).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(16))
        runBlocking(Dispatchers.IO) {
            val card = dao.findArticle(dao.getArticleIds(bagId).single())!!
            // `copy` keeps the card's other fields and replaces its blocks with one audio block
            // that names the file.
            dao.updateArticle(card.copy(articleJson = listOf(AudioBlockData("Hello", "hello.mp3"))))
        }
        browse(activity, bagId)
        lateinit var button: View
        // The button is captured inside the poll because the block's view shows up only after the
        // card is rendered.
        waitFor("the audio block") { idle(); activity.findViewById<View>(R.id.playerButton)?.also { button = it } != null }
        button.performClick()
        // Compares the URL the player holds with the same `resolveMusicPath` result, so the
        // block's file name must resolve the same way in both places.
        waitFor("the block's audio in the player") { idle(); KeAudioPlay.getCurrentMediaUrl() == AudioSelectionUtil.resolveMusicPath("hello.mp3") }
    }

    /** The browser opened from a bag's grid pages through its cards in the grid's order, the highest custom order first. */
    @Test
    @Config(qualifiers = "w600dp-h1024dp")
    fun theBrowserFromTheGridPagesInTheGridsOrder() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // The bag is made with no cards; its single child entry gives the group the three cards
        // are inserted into.
        val bagId = StartLauncher.insertCardBag(activity, 0)
        val ids = runBlocking(Dispatchers.IO) {
            val group = dao.getChildDocManagementList(bagId).single().id
            // Each new card comes after the others in custom order, so the grid shows the last one first.
            listOf("go", "eat", "run").associateWith { CardRepository(dao).insertArticle(ArticleEntity(articleName = it, groupId = group, order = 0), group) }
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
        val grid = { activity.findViewById<RecyclerView>(R.id.catalogueRV) }
        waitFor("the grid's three cards") { grid()?.childCount == 3 }
        // For each grid position 0 to 2, finds the name whose text appears in that cell; `single`
        // fails if no name or more than one matches. The expected order is the reverse of
        // insertion.
        assertEquals(listOf("run", "eat", "go"), (0..2).map { i -> ids.keys.single { name -> grid().getChildAt(i).allViews.any { (it as? TextView)?.text.toString() == name } } })
        // Tapping the middle of cell 1, "eat", should open the browser at "2/3".
        grid().getChildAt(1).let { tap(it, it.width / 2f, it.height / 2f) }
        waitFor("the browser at eat") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/3" }
        val browser = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as BrowseCardFragment
        // Slides from the shortcut menu's button: up shows the next card, down the one before.
        val button = activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView).mainButton
        // Each step is a slide offset dy in button heights, the expected count and the expected
        // card: -3 moves up to "go", then two slides of +3 go back to "eat" and then "run".
        for ((dy, count, name) in listOf(Triple(-3, "3/3", "go"), Triple(3, "2/3", "eat"), Triple(3, "1/3", "run"))) {
            Thread.sleep(600) // one slide per 500 ms
            // A down at the button's centre and an up at `dy` button heights make a slide with no
            // move events in between.
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to button.height / 2f, MotionEvent.ACTION_UP to dy * button.height.toFloat())) {
                button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, button.width / 2f, y, 0))
            }
            // The count and the shown fragment's card id are both checked, so a right count
            // showing the wrong card fails.
            waitFor("$name at $count") { activity.findViewById<TextView>(R.id.pagerCount).text.toString() == count && browser.currentItemFragment?.cardId == ids[name] }
        }
    }
}
