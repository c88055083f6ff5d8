/*
 * Checks the card template list that the editor's add popup opens: a showcase template is saved
 * and then applied, a template is renamed or deleted from its long-press menu, and a template with
 * an audio block that cannot be copied is not saved. openTemplateList launches the app, stores a
 * new card, navigates the editor to it and clicks through to the list. Results are read from
 * BlockViewModel's template repository and contextual flow. tile finds a row by its cardName text
 * in the topmost fragment or dialog, and idle and waitFor drive the main looper by hand.
 */
package club.miletor.android

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.StartLauncher.Companion.click
import club.miletor.android.StartLauncher.Companion.tap
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BundleData
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The card templates' jobs: the showcase's plain templates, a template's rename and delete. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class TemplateJobsTest {
    private lateinit var activity: FragmentActivity
    /**
     * A getter, so it is resolved against whichever activity the current test launched;
     * ViewModelProvider on one activity returns the same instance on every read.
     */
    private val blocks get() = ViewModelProvider(activity, AllViewModelFactory)[BlockViewModel::class.java]
    /**
     * Blocks on IO for the first emission of the template flow, so each read is a fresh snapshot
     * of the saved templates.
     */
    private val templates get() = runBlocking(Dispatchers.IO) { blocks.templateRepository.getAllTemplates().first() }

    /** A tap on the showcase's two-sided card saves it among the templates, and a tap on it there puts its blocks in the card. */
    @Test
    fun aShowcaseTemplateIsSavedAndThenApplied() {
        openTemplateList()
        click("the showcase button") { dialogView(R.id.showcaseButton) }
        // idle(100) moves the looper clock 100 ms on each poll, so delayed posts of the showcase
        // screen get to run; a plain idle runs only what is already due.
        waitFor("the showcase's question with options") { idle(100); tile("Question with options") != null }
        tap(tile("Two-sided card")!!)
        // After the showcase tile is tapped, the app goes back to the list by itself; the test
        // makes no navigation call.
        waitFor("the template list again") { idle(100); destination() == R.id.cardTemplateListFragment }
        // Exactly one template, the tapped one: the showcase's other cards are not saved with it.
        assertEquals(listOf("Two-sided card"), templates.map { it.name })
        waitFor("the saved template's tile") { idle(100); tile("Two-sided card") != null }
        tap(tile("Two-sided card")!!)
        waitFor("its front and back in the card") {
            idle(100)
            blocks.contextualFlow.value.blockItems.mapNotNull { (it as? ArticleBlockData)?.getArticleBlockText(true) }.containsAll(listOf("Front", "Back"))
        }
    }

    /** A long press on a template offers Rename, which refuses an empty name, and Delete. */
    @Test
    fun aLongPressRenamesOneTemplateAndDeletesAnother() {
        // before runs inside the same runBlocking on IO, ahead of the card's insert, so both
        // templates are stored before the list opens.
        openTemplateList {
            blocks.templateRepository.saveTemplate("Greeting", listOf(ArticleBlockData(frontContent = "hello<--style-->[]<-->")))
            blocks.templateRepository.saveTemplate("Quiz", listOf(OptionBlockData(content = "[]", randomFlag = false)))
        }
        waitFor("both templates' tiles") { idle(100); tile("Greeting") != null && tile("Quiz") != null }
        // An empty name is refused with a toast; the same template is then renamed for real below,
        // so the refusal left its menu usable.
        rename("Greeting", "")
        assertEquals(activity.getString(R.string.rename_template_empty), ShadowToast.getTextOfLatestToast())
        rename("Greeting", "Hello")
        waitFor("the new name") { templates.map { it.name }.sorted() == listOf("Hello", "Quiz") }
        // Delete asks first in an AlertDialog, and its positive button confirms it.
        menu("Quiz", R.id.deleteTemplate)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deleted template gone") { templates.map { it.name } == listOf("Hello") }
    }

    /** A card whose audio file is gone is not saved as a template without its audio block: no template is saved. */
    @Test
    fun aTemplateWhoseBlockCannotBeCopiedIsNotSaved() {
        activity = StartLauncher.launch() as FragmentActivity
        // Off the main thread: the failed audio copy shows its toast on the main thread.
        val repository = blocks.templateRepository
        // waitFor keeps turning the main looper while it polls isCompleted, so the save's work on
        // the main thread can run; awaiting at once with runBlocking on the main thread would stop
        // that looper.
        val saved = CompletableDeferred<Long?>()
        CoroutineScope(Dispatchers.IO).launch {
            saved.complete(repository.saveTemplate("Listening", listOf(ArticleBlockData(frontContent = "hello<--style-->[]<-->"), AudioBlockData(audioPathName = "gone.mp3"))))
        }
        waitFor("the save's end") { saved.isCompleted }
        // The deferred is complete here, so await returns at once; null is what saveTemplate gives
        // for the refused save.
        assertEquals(null, runBlocking { saved.await() })
        assertEquals(emptyList<String>(), templates.map { it.name })
    }

    private fun rename(title: String, name: String) {
        menu(title, R.id.renameTemplate)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etUserInput)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the positive button posted, so the toast or the new name is there for the
        // caller's check.
        idle()
    }

    /** Long-presses the tile of [title] and picks [item] of its menu. */
    private fun menu(title: String, item: Int) {
        val tile = tile(title)!!
        val time = SystemClock.uptimeMillis()
        // ACTION_DOWN, then 600 ms of looper time, then ACTION_UP with the same down time: the
        // press lasts long enough for the long-press menu to open before the finger lifts.
        tile.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        idle(600)
        tile.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's item listener, which the shadow keeps, with the menu's item, as a tap
        // on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    /** The editor on a new card, then the template list from its add popup; [before] runs first. */
    private fun openTemplateList(before: suspend () -> Unit = {}) {
        activity = StartLauncher.launch() as FragmentActivity
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // groupId 0 puts the card in no stored group; before runs first so its data exists when
        // the list loads.
        val cardId = runBlocking(Dispatchers.IO) { before(); CardRepository(dao).insertArticle(ArticleEntity(groupId = 0, order = 0), 0) }
        // The editor takes its card as a BundleData JSON string; isEdit true opens it in edit
        // mode, where the add block button is used below.
        nav().navigate(HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(BundleData(cardId, 0, isEdit = true))))
        // Waits for the editor's list view and for the flow's loaded flag, so the clicks below act
        // on a loaded card.
        waitFor("the editor") { activity.findViewById<View>(R.id.documentRecyclerView) != null && blocks.contextualFlow.value.loaded }
        click("the add block button") { activity.findViewById(R.id.addBlockButton) }
        // The add popup is a PopupWindow, found through the shadow application's latest one.
        click("the popup's template button") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addTemplateBlock) }
        // No wait after the click: the navigation to the template list happens during it.
        assertEquals(R.id.cardTemplateListFragment, destination())
    }

    /** The tile named [title] on the top screen: the view that takes its touches (the showcase's card, the list's row). */
    private fun tile(title: String): View? {
        fun find(view: View): View? = when {
            // The match trims the shown text, so padding spaces around a name do not stop it.
            view is TextView && view.id == R.id.cardName && view.text.toString().trim() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Only the newest child of the nav host is searched, so a tile on a screen underneath is
        // not found.
        val top = host().childFragmentManager.fragments.lastOrNull()
        // A DialogFragment's views live in its dialog's window, not in its view, so that window's
        // decor view is searched first.
        val sheet = (top as? DialogFragment)?.dialog?.window?.decorView ?: top?.view ?: return null
        var row = find(sheet) ?: return null
        // Climbs from the name to the RecyclerView's direct child, the whole row.
        while (row.parent !is RecyclerView) row = row.parent as View
        // A row with a card_view hands that view back, since it takes the row's touches; otherwise
        // the row itself.
        return row.findViewById(R.id.card_view) ?: row
    }

    /**
     * Goes through the nav host's fragments from newest to oldest and takes the first that holds
     * the id, in a dialog window or in a fragment view.
     */
    private fun <T : View> dialogView(id: Int): T? = host().childFragmentManager.fragments.asReversed()
        .firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<T>(id) ?: it.view?.findViewById<T>(id) }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    private fun nav() = activity.findNavController(R.id.nav_host_fragment)

    private fun destination() = nav().currentDestination?.id

    /**
     * idleFor(0) runs only what is due now; a larger ms also moves the looper clock on.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
