/*
 * Drives the card editor, BlocksListFragment, through its own buttons, menus and dialogs: typing
 * and undo, back-side tips, span tools and brushes, the add popup's block kinds, multi-select
 * menus, text and image fixed points, formulas, links, revisions and templates. Most tests go
 * through openCard, which launches the app, stores the card through CardRepository unless told not
 * to, and navigates the editor to it. Results are read from BlockViewModel's contextualFlow, from
 * the adapter's currentList or from the database. The main looper is run by hand through idle,
 * tap, click and waitFor.
 */
package club.miletor.android.blocks

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import androidx.core.view.children
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView
import club.miletor.android.getDataStore2
import com.chinalwb.are.spans.AreFixedPointSpan
import com.chinalwb.are.render.AreTextView
import android.text.Spanned
import kotlinx.coroutines.flow.first
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.click
import club.miletor.android.StartLauncher.Companion.tap
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.blocks.amdt.AmdtAdapter
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.BundleData
import club.miletor.android.utils.ImageSelectionUtil
import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.toolitems.styles.AREStyleBold
import com.chinalwb.are.styles.toolitems.styles.AREStyleItalic
import com.chinalwb.are.styles.toolitems.styles.AREStyleFixedPoint
import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo
import com.chinalwb.are.spans.ListTodoSpan
import android.graphics.Bitmap
import android.widget.PopupMenu
import java.io.File
import java.time.Duration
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The card editor's jobs, each from the editor's own buttons, menus and dialogs to the card's rows and screen. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    private lateinit var activity: FragmentActivity
    /**
     * The getters are resolved on each use, against the activity that the current test launched.
     */
    private val dao get() = DataBase.getInstance(activity).fmSystemDao()
    private val blocks get() = ViewModelProvider(activity, AllViewModelFactory)[BlockViewModel::class.java]
    /**
     * findViewById gives null until the editor is shown, which is why the callers reach list
     * through ?. inside their waits.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.documentRecyclerView)

    @Test
    fun leavingANewCardWithBackSavesIt() {
        activity = StartLauncher.launch() as FragmentActivity
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        // click waits until the tile's view has a click listener before it clicks.
        click("the card bag's tile") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.findViewById(R.id.card_view) }
        click("the new card button") { activity.findViewById(R.id.addArticleButton) }
        // The new card opens on one empty text block; a tap on the space under it goes to that block.
        click("the footer") { list?.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView }
        // editingPosition 0 shows that the footer's tap put row 0 into editing, not just that its
        // editor exists.
        waitFor("the new card's text block") { editText(0) != null && editor().blocksAdapter.editingPosition == 0 }
        editText(0)!!.setText("to go")
        waitFor("the typed text in the card") { (blocks.contextualFlow.value.blockItems.singleOrNull() as? ArticleBlockData)?.getArticleBlockText(false) == "to go" }
        // Both values are read before leaving, while the editor's flow still holds this card.
        val cardId = blocks.contextualFlow.value.cardId
        // The flow's cardBagId is looked up as a DocManagement, and that row's id is what the
        // saved card's groupId must equal.
        val group = runBlocking(Dispatchers.IO) { dao.findDocManagement(blocks.contextualFlow.value.cardBagId) }!!.id
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // check throws with the message if back left the editor showing.
        check(destination() != R.id.blocksListFragment) { "still in the editor" }
        // Polls the stored row until its name is the typed text and its group is the one read
        // above.
        waitFor("the saved card in the bag's default group") { runBlocking(Dispatchers.IO) { dao.findArticle(cardId) }?.let { it.articleName == "to go" && it.groupId == group } == true }
    }

    @Test
    fun theFooterOfACardWithNoBlocksAddsATextBlock() {
        // openCard with an empty list stores a card with no blocks, so the footer is the list's
        // only row.
        openCard(emptyList())
        click("the footer") { list?.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView }
        // singleOrNull is non-null only for one block, so two added blocks fail this wait as well.
        waitFor("the new text block") { blocks.contextualFlow.value.blockItems.singleOrNull() is ArticleBlockData }
    }

    @Test
    fun eachUndoOfTheBarTakesOneMoreEditBack() {
        activity = StartLauncher.launch() as FragmentActivity
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        click("the card bag's tile") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.findViewById(R.id.card_view) }
        click("the new card button") { activity.findViewById(R.id.addArticleButton) }
        click("the footer") { list?.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView }
        waitFor("the new card's text block") { editText(0) != null && editor().blocksAdapter.editingPosition == 0 }
        val edit = editText(0)!!
        // Two separate appends are two edits, so two undos are needed to clear them both.
        edit.editableText.append("to")
        edit.editableText.append(" go")
        // idle lets the editor record both edits before the first undo.
        idle()
        // The first undo takes " go" back, the second "to".
        editor().binding.undoTextBar.performClick()
        // Checked right after the click, with no idle: the bar's undo changes the text during the
        // click itself.
        assertEquals("to", edit.text.toString())
        editor().binding.undoTextBar.performClick()
        assertEquals("", edit.text.toString())
    }

    @Test
    fun typingInATextBlockKeepsItsEditorFocusAndCursor() {
        openCard(listOf(ArticleBlockData(frontContent = "one<--style-->[]<-->")))
        val edit = editText(0)!!
        edit.requestFocus()
        // Cursor at 3, just after "one".
        edit.setSelection(3)
        idle()
        // Inserts " two" at the cursor, as typing would.
        edit.editableText.insert(3, " two")
        waitFor("the typed text in the list") { (editor().blocksAdapter.currentList.single() as ArticleBlockData).getArticleBlockText(false) == "one two" }
        idle()
        // The row goes on in the same editor, focused, with the cursor after the typed text.
        assertTrue(editText(0) === edit && edit.hasFocus())
        // 3 plus the 4 characters of " two" puts the cursor at 7.
        assertEquals(7, edit.selectionStart)
    }

    @Test
    fun scrollingTheTextRowsBackAndForthAddsNoPreDrawHooks() {
        // 40 rows are more than fit on screen, so scrolling recycles and binds rows again.
        openCard(List(40) { ArticleBlockData(frontContent = "row $it<--style-->[]<-->") })
        // 25 steps of 200 px down and then 25 back up, with the looper run after each step.
        fun scrollThrough() = listOf(200, -200).forEach { dy -> repeat(25) { list.scrollBy(0, dy); idle() } }
        // Reads the private mOnPreDrawListeners of the list's ViewTreeObserver by reflection and
        // calls its size method.
        fun hooks() = ViewTreeObserver::class.java.getDeclaredField("mOnPreDrawListeners").apply { isAccessible = true }.get(list.viewTreeObserver)
            .let { it.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(it) }
        // The first pass binds every row once, so the count read after it includes any listeners
        // that the first binds add.
        scrollThrough()
        val hooks = hooks()
        // The window's pre-draw listeners: the rows bound again on the second pass add none.
        scrollThrough()
        // An equal count means binding rows again added no pre-draw listeners.
        assertEquals(hooks, hooks())
    }

    @Test
    fun aTipEditedAfterADragGoesToTheTappedBlock() {
        // Two blocks with reverseFlag set and tips "tip one" and "tip two".
        openCard(listOf("one", "two").map { ArticleBlockData(reverseFlag = true, frontContent = "$it<--style-->[]<-->", reverseContent = "tip $it") })
        // "one" is dragged by its menu button onto the lower edge of "two".
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.blockSettingButton).performLongClick()
        val two = list.findViewHolderForAdapterPosition(1)!!.itemView
        // getLocationOnScreen fills the array with the row's x and y.
        val at = IntArray(2).also { two.getLocationOnScreen(it) }
        for (action in listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // MOVE and then UP at the middle of the row, 2 px above its lower edge, so "one" is
            // dropped below "two".
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + two.width / 2f, at[1] + two.height - 2f, 0))
        }
        // The moved rows: "two" is now first, "one" second.
        waitFor("the moved rows") { editor().blocksAdapter.currentList.map { (it as ArticleBlockData).getArticleBlockText(false) } == listOf("two", "one") }
        idle()
        // tipDialog taps row 0's tip, which after the move belongs to "two".
        val dialog = tipDialog()
        dialog.findViewById<EditText>(R.id.etUserInput)!!.setText("new tip")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // "two" now comes first with the new tip, and "one" keeps "tip one".
        waitFor("the new tip on \"two\"") { blocks.contextualFlow.value.blockItems.map { (it as ArticleBlockData).reverseContent } == listOf("new tip", "tip one") }
    }

    @Test
    fun aTipTappedAgainOpensWithItsLastEdit() {
        openCard(listOf(ArticleBlockData(reverseFlag = true, frontContent = "one<--style-->[]<-->", reverseContent = "old tip")))
        // Edits the tip once and saves it with the positive button.
        tipDialog().apply { findViewById<EditText>(R.id.etUserInput)!!.setText("new tip") }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new tip") { (blocks.contextualFlow.value.blockItems[0] as ArticleBlockData).reverseContent == "new tip" }
        idle()
        // The dialog opened again must show the saved tip, not the "old tip" the card started
        // with.
        assertEquals("new tip", tipDialog().findViewById<EditText>(R.id.etUserInput)!!.text.toString())
    }

    @Test
    fun spanToolsAndTheSelectionBrushAreSaved() {
        // The card's text is "bold and brushed"; the id is kept to read the stored card.
        val cardId = openCard(listOf(ArticleBlockData(frontContent = "bold and brushed<--style-->[]<-->")))
        val edit = editText(0)!!
        edit.requestFocus()
        // Selects 0 to 4, the word "bold".
        edit.setSelection(0, 4)
        idle()
        (editor().binding.areToolbar.toolItems.first { it.style is AREStyleBold }.style as AREStyleBold).getImageView().performClick()
        // The bold word's style goes into brush 1 (the painter button's long press).
        editor().binding.formatPainterButton0.performLongClick()
        edit.setSelection(5, 8)
        (editor().binding.areToolbar.toolItems.first { it.style is AREStyleItalic }.style as AREStyleItalic).getImageView().performClick()
        // The add popup's save button stores the card, which the wait below reads from the
        // database.
        click("the add block button") { activity.findViewById(R.id.addBlockButton) }
        click("the save button of the popup") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addSaveBlock) }
        waitFor("the card saved with its bold and italic spans") {
            // The stored card's only block; !! fails if the card or its JSON is missing.
            val text = (runBlocking(Dispatchers.IO) { dao.findArticle(cardId) }!!.articleJson!!.single() as ArticleBlockData).frontContent
            // The stored content must name both styles, one per formatted word.
            text.contains("\"Bold\"") && text.contains("\"Italic\"")
        }
        // The selection menu's brush 1 makes "brushed" bold too.
        val focused = editor().binding.root.findFocus() as AREditText
        // Selects 9 to 16, the word "brushed", which runs to the end of the text.
        focused.setSelection(9, 16)
        // Calls the editor's selection callback with brush 1's item and the no-op action mode.
        focused.customSelectionActionModeCallback!!.onActionItemClicked(NoActionMode, RoboMenuItem(R.id.selection_action_brush_1_menu))
        waitFor("the brushed word bold in the card") {
            // Bold is counted twice in the content: once for "bold" and once for the brushed word.
            Regex("\"Bold\"").findAll((blocks.contextualFlow.value.blockItems.single() as ArticleBlockData).frontContent).count() == 2
        }
    }

    @Test
    fun theToDoToolMarksTheEmptyFirstLineItStandsOn() {
        // The text starts with an empty line, then "milk".
        openCard(listOf(ArticleBlockData(frontContent = "\nmilk<--style-->[]<-->")))
        val edit = editText(0)!!
        edit.requestFocus()
        // Cursor at 0, on the empty first line.
        edit.setSelection(0)
        idle()
        (editor().binding.areToolbar.toolItems.first { it.style is AREStyleListTodo }.style as AREStyleListTodo).getImageView().performClick()
        idle()
        // The to-do goes on the empty first line, where the cursor is, and not on "milk".
        val text = edit.editableText
        // One to-do span, starting at 0.
        assertEquals(listOf(0), text.getSpans(0, text.length, ListTodoSpan::class.java).map { text.getSpanStart(it) })
        // The empty line gains a zero-width space, U+200B, ahead of the line break, so the to-do
        // has a character to sit on.
        assertEquals("\u200B\nmilk", text.toString())
    }

    @Test
    fun theAddPopupInsertsAfterTheTappedBlockAndTheSavedTextIsSearchable() {
        val cardId = openCard(listOf(ArticleBlockData(frontContent = "one<--style-->[]<-->"), ArticleBlockData(frontContent = "two<--style-->[]<-->")))
        // The focused row is the block that the add popup's new block goes after.
        editText(0)!!.requestFocus()
        idle()
        click("the add block button") { activity.findViewById(R.id.addBlockButton) }
        click("the popup's text button") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addTextBlock) }
        // The empty new block lands between "one" and "two".
        waitFor("the new block after the tapped one") { blocks.contextualFlow.value.blockItems.map { (it as ArticleBlockData).getArticleBlockText(false) } == listOf("one", "", "two") }
        waitFor("the new block's editor") { editText(1) != null }
        // The new row's editor is looked up only once it exists, then typed into.
        editText(1)!!.setText("three")
        waitFor("the typed text in the card") { (blocks.contextualFlow.value.blockItems[1] as ArticleBlockData).getArticleBlockText(false) == "three" }
        click("the add block button") { activity.findViewById(R.id.addBlockButton) }
        // The popup's save button stores the card and the text that search uses.
        click("the save button of the popup") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addSaveBlock) }
        // Polls the stored row until its articleText is the value this test sets out.
        waitFor("the card's text for the search") { runBlocking(Dispatchers.IO) { dao.findArticle(cardId) }?.articleText == "three\ntwo\n" }
    }

    @Test
    fun mergeJoinsTheCheckedTextBlocks() {
        openCard(listOf(ArticleBlockData(frontContent = "one<--style-->[]<-->"), ArticleBlockData(frontContent = "two<--style-->[]<-->")))
        // The helper checks both rows and returns the selection bar's menu.
        val menu = checkBothAndOpenTheBlocksMenu()
        menu.menu.performIdentifierAction(R.id.merge_block, 0)
        // The two texts are joined into one block, with a line break between them.
        waitFor("one merged block") { blocks.contextualFlow.value.blockItems.map { (it as ArticleBlockData).getArticleBlockText(false) } == listOf("one\ntwo") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is gone does not decode
    fun downloadingACheckedImageWhoseFileIsGoneShowsTheSaveError() {
        // The image block names a file that does not exist on disk.
        openCard(listOf(ArticleBlockData(frontContent = "one<--style-->[]<-->"), ImageBlockData(imageName = "IMAGE_gone.jpg")))
        val menu = checkBothAndOpenTheBlocksMenu()
        menu.menu.performIdentifierAction(R.id.block_download_images, 0)
        // Checked at once: the toast is shown during the menu action itself.
        assertEquals(activity.getString(R.string.image_block_save_bitmap_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun splitAndOptionSubmenusRunTheirItems() {
        openCard(listOf(ArticleBlockData(frontContent = "one<--style-->[]<-->"), ArticleBlockData(frontContent = "two<--style-->[]<-->")))
        val menu = checkBothAndOpenTheBlocksMenu()
        // The split item opens a submenu, and the selection-and-block item is present.
        assertTrue(menu.menu.findItem(R.id.split_cards_items).hasSubMenu())
        assertTrue(menu.menu.findItem(R.id.card_with_selection_and_belong_block) != null)
        menu.menu.performIdentifierAction(R.id.block_to_option_block, 0)
        waitFor("the option block with both texts") {
            // singleOrNull is non-null only when the two blocks became one option block.
            val option = blocks.contextualFlow.value.blockItems.singleOrNull() as? OptionBlockData
            option != null && option.content.contains("one") && option.content.contains("two")
        }
    }

    @Test
    fun anImageOfACardNotYetSavedOpensFullScreen() {
        // saved false gives card id 0 and no stored row.
        openCard(emptyList(), saved = false)
        // saveBitmap gives the saved file's name; !! fails if it gives null.
        val name = ImageSelectionUtil.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))!!
        // The image block is put in straight through the view model, at position 0.
        blocks.insertBlock(ImageBlockData(imageName = name), 0)
        waitFor("the image row") { list.findViewHolderForAdapterPosition(0) != null }
        // Calls the image browser directly with row 0's holder and the editor.
        club.miletor.android.utils.Util.openImageBrowser(list.findViewHolderForAdapterPosition(0)!!, editor())
        idle(500)
        assertEquals(R.id.imageFullFragment, destination())
        // The full-screen pager has one page, the one image.
        waitFor("the image's page") { activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.imageFullViewPager)?.adapter?.itemCount == 1 }
    }

    @Test
    fun masksSentToOptionsFillTheOptionsDialog() {
        openCard(listOf(ArticleBlockData(frontContent = "q<--style-->[]<-->")))
        val names = listOf("MASK_1.jpg", "MASK_2.jpg")
        // The mask screen's "to options" hands the masks' pictures on (ImageMaskFragment.maskToOption).
        nav().navigate(HomeNavDirections.actionGlobalOptionsDialogFragment(0, kotlinx.serialization.json.Json.encodeToString(names), true))
        click("the options dialog's save button") { dialogView(R.id.saveButton) }
        // One option block, with both file names in its content.
        waitFor("the option block with both pictures") {
            val option = blocks.contextualFlow.value.blockItems.filterIsInstance<OptionBlockData>().singleOrNull()
            option != null && names.all { option.content.contains(it) }
        }
    }

    @Test
    fun aNoteWrittenForATextFixedPointReachesThePoint() {
        // A new, unstored card opens on one empty text block.
        openCard(emptyList(), saved = false)
        waitFor("the new card's text block") { editText(0) != null }
        val typed = editText(0)!!
        typed.requestFocus()
        typed.setText("see here")
        // The typed text goes to the card's blocks, and the row keeps its editor, where the selection is made.
        waitFor("the typed text in the card") { (blocks.contextualFlow.value.blockItems.single() as ArticleBlockData).getArticleBlockText(false) == "see here" }
        // The row's editor is fetched again after the text reached the card, since the selection
        // is made in the one the row has now.
        val edit = editText(0)!!
        edit.requestFocus()
        // Selects 4 to 8, the word "here".
        edit.setSelection(4, 8)
        idle()
        (editor().binding.areToolbar.toolItems.first { it.style is AREStyleFixedPoint }.style as AREStyleFixedPoint).getImageView().performClick()
        waitFor("the note dialog") { dialogView<AREditText>(R.id.editText) != null }
        dialogView<AREditText>(R.id.editText)!!.setText("a note")
        idle()
        // send stores the note, and close goes back to the editor.
        click("the send button") { dialogView(R.id.sendButton) }
        click("the close button") { dialogView(R.id.backButton) }
        // The note's text shows up in the block's content.
        waitFor("the note in the point") { (blocks.contextualFlow.value.blockItems.single() as ArticleBlockData).frontContent.contains("a note") }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image decodes
    fun notesOfTwoImageFixedPointsSurviveLeavingTheScreen() {
        openCard(emptyList(), saved = false)
        // A 400 by 300 image block put in at row 0.
        blocks.insertBlock(ImageBlockData(imageName = ImageSelectionUtil.saveBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))!!), 0)
        openImageFixedPoints()
        for ((i, note) in listOf("the red half", "the blue half").withIndex()) {
            if (i > 0) Thread.sleep(600) // one tap per 500 ms
            click("the add point button") { activity.findViewById(R.id.addFixedViewButton) }
            // Picks the new point by its dragScaleViewId, i plus 1, as the points count from 1;
            // single fails on none or more than one.
            val point = activity.findViewById<ViewGroup>(R.id.markLayout).children.filterIsInstance<MaskDragScaleView>().single { it.dragScaleViewId == i + 1 }
            // A tap selects the point; a tap on its lower left icon opens its note dialog.
            tap(point, point.width / 2f, point.height / 2f)
            // The tap at the point's lower left corner, 1 px in from its edges.
            tap(point, 1f, point.height - 1f)
            waitFor("the note dialog") { dialogView<AREditText>(R.id.editText) != null }
            dialogView<AREditText>(R.id.editText)!!.setText(note)
            idle()
            click("the send button") { dialogView(R.id.sendButton) }
            click("the close button") { dialogView(R.id.backButton) }
            // Each round must end back on the point screen before the next point is added.
            waitFor("the point screen again") { destination() == R.id.imageFixedPointFragment }
        }
        // Two rounds: first leaving straight after writing, then after opening the screen again,
        // so the notes have to come back from the block and be kept on the second leave too.
        for (again in 0..1) {
            if (again > 0) openImageFixedPoints()
            click("the screen's back button") { activity.findViewById(R.id.backButton) }
            waitFor("both notes in the image block") {
                // The notes are read from the image block's fixedPointJson.
                val json = (blocks.contextualFlow.value.blockItems[0] as ImageBlockData).fixedPointJson
                json.contains("the red half") && json.contains("the blue half")
            }
        }
    }

    @Test
    fun aTapOnAFormulaOpensTheFormulaEditor() {
        openCard(listOf(LaTexBlockData(formula = "x^2")))
        // Waits until the formula's view is bound in row 0.
        waitFor("the formula") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.latexTextView) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.latexTextView))
        // No wait: the tap navigates during itself.
        assertEquals(R.id.laTexEditDialogFragment, destination())
    }

    @Test
    fun theAddPopupsFormulaInsertsAFormulaBlock() {
        openCard(listOf(ArticleBlockData(frontContent = "one<--style-->[]<-->")))
        editText(0)!!.requestFocus()
        idle()
        // Two rounds, "E=mc^2" and then an empty formula, each through the add popup.
        for ((i, formula) in listOf("E=mc^2", "").withIndex()) {
            if (i > 0) Thread.sleep(600) // one tap per 500 ms
            click("the add block button") { activity.findViewById(R.id.addBlockButton) }
            click("the popup's formula button") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addLaTexBlock) }
            waitFor("the formula editor") { dialogView<android.widget.EditText>(R.id.editText) != null }
            dialogView<android.widget.EditText>(R.id.editText)!!.setText(formula)
            idle(400) // the editor's text debounce
            click("the formula editor's save button") { dialogView(R.id.saveButton) }
            // Each save must bring the editor back before the next round.
            waitFor("the editor again") { destination() == R.id.blocksListFragment }
        }
        // The empty formula inserts nothing.
        assertEquals(listOf("E=mc^2", "one"), blocks.contextualFlow.value.blockItems.map { (it as? LaTexBlockData)?.formula ?: (it as ArticleBlockData).getArticleBlockText(false) })
    }

    @Test
    fun aWebLinkOpensInViewModeAndTheAddPopupMakesLinks() {
        // edit false opens the card in view mode, where a tap on the link opens it.
        openCard(listOf(LinkBlockData(url = "https://example.org", title = "Example")), edit = false)
        click("the link") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.linkView) }
        // The link opens in the explorer screen.
        assertEquals(R.id.explorerFragment, destination())
        nav().popBackStack()
        idle()
        // The test switches the editor to edit mode itself, since the add popup is used below.
        editor().setEditMode(true)
        idle()
        // Each pair is a popup button and the screen it must open.
        for ((button, screen) in listOf(R.id.addLinkBlock to R.id.externalLinkDialogFragment, R.id.addCardLinkBlock to R.id.selectDialogFragment)) {
            click("the add block button") { activity.findViewById(R.id.addBlockButton) }
            click("the popup's link button") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(button) }
            assertEquals(screen, destination())
            // popBackStack to the editor with inclusive false leaves the editor on top.
            nav().popBackStack(R.id.blocksListFragment, false)
            idle()
        }
    }

    @Test
    fun aTappedRevisionGoesBackIntoTheCard() {
        val cardId = openCard(listOf(ArticleBlockData(frontContent = "now<--style-->[]<-->")))
        // A revision with "before" and createTime 1000, stored after the card opened on "now".
        runBlocking(Dispatchers.IO) { dao.saveSorting(listOf(ArticleAmdtEntity(0L, cardId, listOf(ArticleBlockData(frontContent = "before<--style-->[]<-->")), false, 0, 1000L))) }
        click("the history button") { activity.findViewById(R.id.amdtButton) }
        lateinit var rows: RecyclerView
        // Waits until the sheet's list has at least one row bound.
        waitFor("the revision's row on the sheet") { dialogView<RecyclerView>(R.id.recyclerView)?.also { rows = it }?.childCount?.let { it > 0 } == true }
        // Finds the revision by its createTime, not by position; indexOfFirst gives -1 if it is
        // missing, and the lookup below then fails.
        val index = (rows.adapter as AmdtAdapter).snapshot().indexOfFirst { it?.createTime == 1000L }
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The card's single block now holds the revision's text.
        waitFor("the revision's text in the card") { (blocks.contextualFlow.value.blockItems.single() as ArticleBlockData).getArticleBlockText(false) == "before" }
    }

    @Test
    fun theAddPopupOpensTheTemplatesWhoseBlocksGoIn() {
        openCard(listOf(ArticleBlockData(frontContent = "card<--style-->[]<-->")))
        // The template is stored after the editor opened, before the list is shown.
        runBlocking(Dispatchers.IO) { blocks.templateRepository.saveTemplate("Greeting", listOf(ArticleBlockData(frontContent = "hello<--style-->[]<-->"))) }
        click("the add block button") { activity.findViewById(R.id.addBlockButton) }
        click("the popup's template button") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addTemplateBlock) }
        assertEquals(R.id.cardTemplateListFragment, destination())
        lateinit var rows: RecyclerView
        // Waits until the template's first row is bound.
        waitFor("the template's row") { dialogView<RecyclerView>(R.id.cardRv)?.also { rows = it }?.findViewHolderForAdapterPosition(0) != null }
        // A tap on that row puts the template's blocks into the card.
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("the template's block in the card") { blocks.contextualFlow.value.blockItems.any { (it as? ArticleBlockData)?.getArticleBlockText(false) == "hello" } }
    }

    @Test
    fun theFixedPointStyleDialogMarksAndStoresEachStyle() {
        activity = StartLauncher.launch() as FragmentActivity
        click("the user button") { activity.findViewById(R.id.userButton) }
        // The chosen style is stored as an int under this key.
        val key = intPreferencesKey(activity.getString(R.string.fixed_point_mode))
        // Each entry holds the option's button, its sample text view and its style.
        val styles = listOf(
            Triple(R.id.fullSolidButton, R.id.fullSolidTextView, AreFixedPointSpan.BorderStyle.FULL_SOLID),
            Triple(R.id.partialFrameButton, R.id.partialFrameTextView, AreFixedPointSpan.BorderStyle.PARTIAL_FRAME),
            Triple(R.id.fullDashWideButton, R.id.fullDashWideTextView, AreFixedPointSpan.BorderStyle.FULL_DASH_WIDE),
        )
        for ((i, style) in styles.withIndex()) {
            if (i > 0) Thread.sleep(600) // one tap per 500 ms
            click("the fixed-point style button") { activity.findViewById(R.id.fixedPointStyleButton) }
            // The dialog's views are searched in the activity window's decor view.
            click("the style's card") { activity.window.decorView.findViewById(style.first) }
            // The option shows its word, wholly marked as a fixed point, in its own style.
            val sample = activity.window.decorView.findViewById<AreTextView>(style.second)
            val text = sample.text as Spanned
            // The expected word of the option, taken by the same index.
            assertEquals(listOf("Solid", "Corners", "Dashed")[i], text.toString())
            // Just one fixed-point span, covering the whole word.
            assertEquals(listOf(0 to text.length), text.getSpans(0, text.length, AreFixedPointSpan::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) })
            assertEquals(style.third, sample.fixedPointStyle)
            // Only the chosen option has alpha 1; the others have 0.2.
            waitFor("only the chosen style marked") { styles.all { activity.window.decorView.findViewById<View>(it.second).alpha == if (it == style) 1f else 0.2f } }
            // A tap beside the dialog closes it.
            generateSequence(activity.window.decorView.findViewById<View>(style.first)) { it.parent as? View }.last { it.javaClass.simpleName == "DialogXBaseRelativeLayout" }.performClick()
            // The stored value is the style's ordinal.
            waitFor("the stored style") { runBlocking { activity.getDataStore2().data.first()[key] } == style.third.ordinal }
        }
    }

    /** Opens the editor on a card of [content] (saved first unless not [saved]), in edit mode when [edit]; gives the card's id. */
    private fun openCard(content: List<InterfaceBlockType>, edit: Boolean = true, saved: Boolean = true): Long {
        activity = StartLauncher.launch() as FragmentActivity
        // Not saved: id 0 and no database row.
        val cardId = if (!saved) 0L else runBlocking(Dispatchers.IO) {
            CardRepository(dao).insertArticle(ArticleEntity(articleJson = content, groupId = 0, order = 0), 0)
        }
        // The card goes to the editor as a BundleData JSON string.
        nav().navigate(HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(BundleData(cardId, 0, isEdit = edit))))
        waitFor("the editor") { activity.findViewById<View>(R.id.documentRecyclerView) != null && blocks.contextualFlow.value.loaded }
        // Runs what the editor posted after loading.
        idle()
        return cardId
    }

    /** Opens the fixed-point screen of the image in row 0 from its block menu, once the image is laid out. */
    private fun openImageFixedPoints() {
        // The block's delete button opens its popup menu.
        click("the image block's menu button") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.blockDeleteButton) }
        // Picks the fixed-point item of that menu directly.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.fixedPoint, 0)
        idle()
        // Waits until the mark layout has a width, so points are placed on a laid-out image.
        waitFor("the image laid out") { (activity.findViewById<View>(R.id.markLayout)?.width ?: 0) > 0 }
    }

    /** Turns multi-select on, checks both rows and opens the blocks menu of the selection bar. */
    private fun checkBothAndOpenTheBlocksMenu(): PopupMenu {
        click("the multi-select button") { activity.findViewById(R.id.multipleButton) }
        // The check of each row is clicked once it has a listener.
        for (i in 0..1) click("row $i's check") { list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById(R.id.blockMultiView) }
        // Both blocks are in the flow's multipleBlock.
        waitFor("both blocks checked") { blocks.contextualFlow.value.multipleBlock?.size == 2 }
        click("the blocks menu button") { activity.findViewById(R.id.multipleOptionsButton) }
        // The blocks menu is a PopupMenu, found through the shadow's latest one.
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    /** A tap on the first row's back-side tip opens its input dialog. */
    private fun tipDialog(): AlertDialog {
        // Taps the reverseText of row 0, its back-side tip.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reverseText).performClick()
        idle()
        // The tip's input is the latest dialog, an AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * null until row is bound, or when row has no arEditView.
     */
    private fun editText(row: Int): AREditText? = list?.findViewHolderForAdapterPosition(row)?.itemView?.findViewById(R.id.arEditView)

    /**
     * The first BlocksListFragment among the nav host's children.
     */
    private fun editor() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<BlocksListFragment>().first()

    /**
     * Searches from the newest fragment to the oldest: a dialog's window first, then a fragment's
     * view.
     */
    private fun <T : View> dialogView(id: Int): T? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.asReversed().firstNotNullOfOrNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.findViewById<T>(id) ?: it.view?.findViewById<T>(id) }

    private fun nav() = activity.findNavController(R.id.nav_host_fragment)

    private fun destination() = nav().currentDestination?.id

    /**
     * idleFor(0) runs only what is due now; more ms moves the looper clock on.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The selection menu's action mode, which the menu's items end. */
    private object NoActionMode : android.view.ActionMode() {
        // Every setter does nothing and every getter gives null, so the callback's calls on the
        // mode have no effect.
        override fun setTitle(title: CharSequence?) = Unit
        override fun setTitle(resId: Int) = Unit
        override fun setSubtitle(subtitle: CharSequence?) = Unit
        override fun setSubtitle(resId: Int) = Unit
        override fun setCustomView(view: View?) = Unit
        override fun invalidate() = Unit
        // finish does nothing here, so the call that ends the mode leaves no state to check.
        override fun finish() = Unit
        override fun getMenu(): android.view.Menu? = null
        override fun getTitle(): CharSequence? = null
        override fun getSubtitle(): CharSequence? = null
        override fun getCustomView(): View? = null
        override fun getMenuInflater(): android.view.MenuInflater? = null
    }
}
