/*
 * Drives the card editor under Robolectric. Each test launches the app, stores a card of text
 * blocks through openCard, opens it in the blocks list fragment, and then works its views with
 * clicks, long clicks, hand-built touch strokes or drag events. Results are read back from the
 * fragment's view model, whose contextualFlow value holds the block items, their marked search
 * ranges and the checked block ids. One test also reads the database. Each action is followed by
 * main-looper idling or a waitFor condition before the value it should change is checked, and
 * dragEvent builds the drop test's events by reflection.
 */
package club.miletor.android.blocks

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Bitmap
import android.net.Uri
import android.view.DragEvent
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.BundleData
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.toolitems.AREToolItemBold
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The card editor's tools: the slide-selection bar, find and replace, block options, long presses on blocks. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorToolsTest {

    /** Opens the editor on a new card holding one text block per text, and gives the editor's fragment. */
    private fun openCard(activity: Activity, vararg texts: String, edit: Boolean = true, tip: String = ""): BlocksListFragment {
        // The DAO comes from the activity's DataBase instance, and the test's own database calls
        // go through it.
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val cardId = runBlocking(Dispatchers.IO) {
            // Each text becomes one ArticleBlockData whose frontContent is the text followed by a
            // style section holding an empty list, so no block starts with styling. reverseFlag is
            // set only when tip is non-empty, so openCard(activity, "front", tip = "old tip")
            // gives a block with back-side text "old tip", while the default gives none.
            val blocks = texts.map { ArticleBlockData(frontContent = "$it<--style-->[]<-->", reverseFlag = tip.isNotEmpty(), reverseContent = tip) }
            // The insert runs on Dispatchers.IO inside runBlocking, so the test thread waits for
            // it and then holds the id that the navigation below needs.
            CardRepository(dao).insertArticle(ArticleEntity(groupId = 0, order = 0, articleJson = blocks), 0)
        }
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(BundleData(cardId, 0, isEdit = edit))))
        lateinit var fragment: BlocksListFragment
        waitFor("the card's blocks") {
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // The fragment sits in the nav host's child fragment manager. Returning false while it
            // is not attached yet leaves the condition unmet.
            fragment = host.childFragmentManager.fragments.filterIsInstance<BlocksListFragment>().firstOrNull() ?: return@waitFor false
            // Ready means the view exists and the adapter holds one row per text, for example
            // three rows for "cat and cat", "a cat", "dog".
            fragment.view != null && fragment.blocksAdapter.itemCount == texts.size
        }
        // Laid out at the display's size, so the blocks' rows stand where a finger meets them.
        StartLauncher.screenshot(activity)
        // Running the main looper's pending work after the layout keeps later lookups of view
        // holders from reading stale rows.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Every block is cast to ArticleBlockData, so this is used only on cards without image blocks.
     * The image test filters instead.
     */
    private fun texts(fragment: BlocksListFragment) =
        fragment.viewModel.contextualFlow.value.blockItems.map { (it as ArticleBlockData).getArticleBlockText(false) }

    @Test
    fun aStrokeInSlideModeMarksTextThatTheBarMakesBold() {
        val activity = StartLauncher.launch()
        val fragment = openCard(activity, "Hello world")
        fragment.binding.slidSelectionButton.performClick()
        // The same button toggles the mode. The click further down leaves it.
        waitFor("slide mode") { fragment.binding.doodleView.visibility == View.VISIBLE && fragment.binding.slidSelectionBar.visibility == View.VISIBLE }
        StartLauncher.screenshot(activity)  // lays the screen out with the overlay shown

        // A flat stroke along the first line of the text block, from its first letter to the middle of the line.
        val editText = fragment.binding.documentRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.arEditView)
        val doodle = fragment.binding.doodleView
        val at = IntArray(2).also { editText.getLocationOnScreen(it) }
        val origin = IntArray(2).also { doodle.getLocationOnScreen(it) }
        val layout = editText.layout
        val y = (at[1] - origin[1] + editText.totalPaddingTop + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2).toFloat()
        // The stroke starts one pixel inside the text's left edge, so it begins on the first
        // letter.
        val x0 = (at[0] - origin[0] + editText.totalPaddingLeft + 1).toFloat()
        // Adding the leading edge of character 4 ends the stroke where "o" begins, so it covers
        // "Hell".
        val x1 = x0 + layout.getPrimaryHorizontal(4)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to x0, MotionEvent.ACTION_MOVE to (x0 + x1) / 2, MotionEvent.ACTION_MOVE to x1, MotionEvent.ACTION_UP to x1)
            .forEachIndexed { i, (action, x) -> doodle.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20L, action, x, y, 0)) }
        waitFor("the marked text") { (fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).searchList?.isNotEmpty() == true }
        val marked = (fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).searchList!!.single()
        // Only the start is fixed by the stroke. The end is checked below by matching it to the
        // bold span.
        assertEquals(0, marked.start)

        fragment.binding.slidSelectionBoldButton.performClick()
        waitFor("the bold text") { (fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).frontContent.contains("\"Bold\"") }
        // The second part of the parsed pair is the style list. single() requires exactly one
        // span.
        val bold = com.chinalwb.are.AREditText.parseStyleJson((fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).frontContent, "style")!!.second.single()
        assertEquals(marked.start to marked.end, bold.start to bold.end)

        // The bar's undo takes the bold back; leaving slide mode takes the marks away.
        fragment.binding.slidSelectionUndoButton.performClick()
        // The check looks for "Bold" without quotes, so any trace of the style left in
        // frontContent keeps the condition false.
        waitFor("the plain text") { !(fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).frontContent.contains("Bold") }
        fragment.binding.slidSelectionButton.performClick()
        waitFor("the end of slide mode") { (fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).searchList == null }
    }

    @Test
    fun findAndReplaceChangesEveryMatch() {
        val activity = StartLauncher.launch()
        val fragment = openCard(activity, "cat and cat", "a cat", "dog")
        fragment.binding.replaceButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // The dialog's fields are looked up under the activity window's decor view.
        waitFor("the find-and-replace dialog") { decor.findViewById<EditText>(R.id.oldStrEditView) != null }
        decor.findViewById<EditText>(R.id.oldStrEditView).setText("cat")
        decor.findViewById<EditText>(R.id.newStrEditView).setText("bird")
        decor.findViewById<View>(R.id.findButton).performClick()
        // "cat and cat" has two matches, "a cat" has one and "dog" has none. A null searchList
        // would map to null, not 0, so the third block must hold an empty list.
        waitFor("the matches marked") { fragment.viewModel.contextualFlow.value.blockItems.map { (it as ArticleBlockData).searchList?.size } == listOf(2, 1, 0) }
        // The editor's replace button ends the find; a new dialog replaces.
        fragment.binding.replaceButton.performClick()
        waitFor("the marks gone") { fragment.viewModel.contextualFlow.value.blockItems.all { (it as ArticleBlockData).searchList == null } }
        fragment.binding.replaceButton.performClick()
        waitFor("the dialog again") { decor.findViewById<View>(R.id.newStrEditView)?.isShown == true }
        // Using the shown field's parent as the root keeps the lookups below inside the dialog
        // that is on screen.
        val dialogRoot = decor.findViewById<View>(R.id.newStrEditView).parent as View
        dialogRoot.findViewById<EditText>(R.id.oldStrEditView).setText("cat")
        dialogRoot.findViewById<EditText>(R.id.newStrEditView).setText("bird")
        // This replaceButton is found under dialogRoot, so it is the dialog's button, not the
        // editor's button in fragment.binding.
        dialogRoot.findViewById<View>(R.id.replaceButton).performClick()
        // Every match is rewritten, so "cat and cat" becomes "bird and bird" and "dog" stays
        // unchanged.
        waitFor("the replaced text") { texts(fragment) == listOf("bird and bird", "a bird", "dog") }
        assertTrue(texts(fragment).none { it.contains("cat") })
    }

    @Test
    fun longPressesAndTheSelectionButtonsCheckBlocks() {
        val activity = StartLauncher.launch()
        // Opened with isEdit false.
        val fragment = openCard(activity, "one", "two", "three", "four", edit = false)
        val rows = fragment.binding.documentRecyclerView
        // Blocks are compared by blockId.fixed, and checked ids form a set, so order plays no
        // part.
        fun ids() = fragment.viewModel.contextualFlow.value.blockItems.map { it.blockId.fixed }
        fun checked() = fragment.viewModel.contextualFlow.value.multipleBlock.orEmpty()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        waitFor("the second block checked") { checked() == setOf(ids()[1]) }
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performLongClick()
        // After the first long press on row 1, a long press on row 3 checks rows 1 to 3. With four
        // blocks that is ids().drop(1).
        waitFor("the blocks from the second to the fourth checked") { checked() == ids().drop(1).toSet() }
        // The multi-select row checks every block, or none.
        fragment.binding.addSelectionButton.performClick()
        waitFor("every block checked") { checked() == ids().toSet() }
        fragment.binding.reduceSelectionButton.performClick()
        waitFor("no block checked") { checked().isEmpty() }
    }

    @Test
    fun theBackSideTipIsEditedByATapAndRemovedByALongPress() {
        val activity = StartLauncher.launch()
        val fragment = openCard(activity, "front", tip = "old tip")
        // Tapping the row's reverseText view opens a dialog for the tip.
        fragment.binding.documentRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reverseText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is taken as the latest one Robolectric recorded, cast to the AppCompat
        // AlertDialog so its views and buttons can be reached.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etUserInput)!!.setText("new tip")
        // The positive button commits the text typed into etUserInput.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new tip") { (fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).reverseContent == "new tip" }
        // A long press on the tip takes the back side away.
        fragment.binding.documentRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reverseText).performLongClick()
        waitFor("no back side") { !(fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).reverseFlag }
    }

    @Test
    fun aBoldWordStaysBoldWhenTheFocusMovesOnWithoutTyping() {
        val activity = StartLauncher.launch()
        val fragment = openCard(activity, "first", "third")
        // edit(row) gives the AREditText in the given row's item view.
        fun edit(row: Int) = fragment.binding.documentRecyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<AREditText>(R.id.arEditView)
        edit(1).requestFocus()
        // Row 1 holds "third", so the selection 0..5 covers the whole word.
        edit(1).setSelection(0, 5)
        shadowOf(Looper.getMainLooper()).idle()
        // The Bold tool is found by type among the toolbar's items, and its image view is clicked
        // as a user would.
        fragment.binding.areToolbar.toolItems.first { it is AREToolItemBold }.style.imageView.performClick()
        // Focus moves to row 0 and nothing is typed.
        edit(0).requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("\"third\" bold in the card") { (fragment.viewModel.contextualFlow.value.blockItems[1] as ArticleBlockData).frontContent.contains("\"Bold\"") }
        // Only block 1 may carry the style. The first block must not mention Bold at all.
        assertTrue(!(fragment.viewModel.contextualFlow.value.blockItems[0] as ArticleBlockData).frontContent.contains("Bold"))
    }

    @Test
    fun eachCheckedBlockStartsANewCardWithTheBlocksAfterIt() {
        val activity = StartLauncher.launch()
        val fragment = openCard(activity, "one", "two", "three", edit = false)
        val rows = fragment.binding.documentRecyclerView
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        // Rows 1 and 2 hold "two" and "three".
        waitFor("two blocks checked") { fragment.viewModel.contextualFlow.value.multipleBlock?.size == 2 }
        fragment.binding.multipleOptionsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu item is triggered by id on the latest popup menu, so the popup's layout plays
        // no part.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.card_with_selection_and_belong_block, 0)
        waitFor("the first block left in the card") { texts(fragment) == listOf("one") }
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // Each card from getArticlesById(0) becomes its list of block texts. The assertion prints
        // that list when it fails.
        val cards = runBlocking(Dispatchers.IO) { dao.getArticlesById(0) }.map { card -> card.articleJson!!.map { (it as ArticleBlockData).getArticleBlockText(false) } }
        // Each checked block must head its own card, here one holding only "two" and one holding
        // only "three".
        assertTrue(cards.toString(), listOf("two") in cards && listOf("three") in cards)
    }

    @Test
    fun twoImagesDroppedOnATextBlockBecomeTwoImageBlocks() {
        val activity = StartLauncher.launch()
        val fragment = openCard(activity, "one")
        fun png(name: String) = Uri.fromFile(File(activity.cacheDir, name).apply {
            // Each name gets an 8x8 ARGB bitmap written as a PNG into the cache directory, and the
            // file's Uri is returned.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        // One clip holds both images, with the MIME type image/png.
        val photos = ClipData("photos", arrayOf("image/png"), ClipData.Item(png("a.png"))).apply { addItem(ClipData.Item(png("b.png"))) }
        // Dropped on the middle of the text block's row, where its text stands.
        val rows = fragment.binding.documentRecyclerView
        // y is half the first row's height, and x is 30 pixels from the left.
        val y = rows.getChildAt(0).height / 2f
        // A view receives the drop only if it accepted ACTION_DRAG_STARTED, so the test stops here
        // when dispatch returns false.
        check(rows.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, photos, 30f, y)))
        rows.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, photos, 30f, y))
        // Only image blocks whose imageName is set count, so an empty placeholder does not pass.
        waitFor("two image blocks") { fragment.viewModel.contextualFlow.value.blockItems.count { it is ImageBlockData && it.imageName.isNotEmpty() } == 2 }
        // The text block stays as it was, with the images added as separate blocks.
        assertEquals(listOf("one"), fragment.viewModel.contextualFlow.value.blockItems.filterIsInstance<ArticleBlockData>().map { it.getArticleBlockText(false) })
    }

    /** A drag event at (x, y) as the system delivers it (DragEvent.obtain is hidden; its arguments are filled by type). */
    private fun dragEvent(action: Int, data: ClipData, x: Float, y: Float): DragEvent {
        // Among the obtain overloads, the one with the most parameters is chosen.
        val obtain = DragEvent::class.java.declaredMethods.filter { it.name == "obtain" }.maxBy { it.parameterCount }
        // floats counts the float parameters filled so far, so coordinates are given by position.
        var floats = 0
        val args = obtain.parameterTypes.mapIndexed { index, type ->
            when (type) {
                // The first parameter, if it is an int, is the action. Every other int is 0.
                Int::class.java -> if (index == 0) action else 0
                // The first float is x and the second is y. Any further float is 0.
                Float::class.java -> when (floats++) { 0 -> x; 1 -> y; else -> 0f }
                Boolean::class.java -> false
                ClipDescription::class.java -> data.description
                ClipData::class.java -> data
                else -> null
            }
        }
        // obtain is static, so it is called with a null receiver.
        return obtain.invoke(null, *args.toTypedArray()) as DragEvent
    }
}
