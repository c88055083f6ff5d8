/*
 * Checks the formula block's editing path. Each test launches the app, inserts a card holding one
 * LaTexBlockData straight through CardRepository, opens it in edit mode via the nav controller,
 * and waits for a bound row with a LatexTextView. It then navigates to the LaTeX dialog with the
 * block's own values, as a tap on the block would. One test types a formula and saves it, then
 * looks for opaque pixels in the ImageSpan bitmap. The other raises the size by one step in the
 * popup and reads it back from the dialog's view model.
 */
package club.miletor.android.blocks

import club.miletor.android.StartLauncher.Companion.click
import club.miletor.android.StartLauncher.Companion.waitFor
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.latex_utils.LaTexEditDialogFragment
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.BundleData
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.scilab.forge.jlatexmath.LatexTextView

/** A formula entered in the LaTeX dialog is drawn in the card's formula block. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaTexBlockTest {
    @Test
    fun formulaEnteredInTheDialogIsDrawnInTheCard() {
        val activity = StartLauncher.launch()
        // The empty formula means the block draws nothing at first, so any opaque pixels found
        // later come from the saved text.
        val block = LaTexBlockData(formula = "")
        // The insert runs on the IO dispatcher and blocks the test until the card's id is known,
        // since navigation needs it.
        val cardId = runBlocking(Dispatchers.IO) {
            CardRepository(DataBase.getInstance(activity).fmSystemDao()).insertArticle(ArticleEntity(articleJson = listOf(block), groupId = 0, order = 0), 0)
        }
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // The arguments travel as BundleData JSON; isEdit = true opens the card in the editor
        // rather than for reading.
        nav.navigate(HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(BundleData(cardId, 0, isEdit = true))))
        // The formula row must be bound before the dialog opens over it, or the save would have no
        // block to update.
        waitFor("the card's formula block") { formulaView(activity.findViewById(R.id.documentRecyclerView)) != null }
        // The editor's tap on a formula block (LaTexGestureListener) opens the dialog with these arguments.
        nav.navigate(BlocksListFragmentDirections.actionBlocksListFragmentToLaTexEditDialogFragment(0, false, block.formula, block.color, block.fontSize, block.center))
        // Runs the navigation so the dialog is created and shown before ShadowDialog is asked for
        // it.
        idle()

        val dialog = ShadowDialog.getLatestDialog()
        // The formula is wrapped in $$ delimiters; the backslashes are Kotlin escapes, so the
        // field receives $$x^2+\frac{1}{2}$$.
        dialog.findViewById<EditText>(R.id.editText).setText("\$\$x^2+\\frac{1}{2}\$\$")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // the dialog's text debounce
        dialog.findViewById<View>(R.id.saveButton).performClick()

        // Polls until the redrawn bitmap has at least one non-transparent pixel, which only
        // happens after the save reaches the card.
        waitFor("the formula drawn in the card") { formulaPixels(activity.findViewById(R.id.documentRecyclerView)) > 0 }
    }

    @Test
    fun theSizePopupOpensAndItsStepIsSaved() {
        val activity = StartLauncher.launch()
        // A non-empty formula, so the block has something to size.
        val block = LaTexBlockData(formula = "x")
        val cardId = runBlocking(Dispatchers.IO) {
            CardRepository(DataBase.getInstance(activity).fmSystemDao()).insertArticle(ArticleEntity(articleJson = listOf(block), groupId = 0, order = 0), 0)
        }
        val nav = activity.findNavController(R.id.nav_host_fragment)
        nav.navigate(HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(BundleData(cardId, 0, isEdit = true))))
        waitFor("the card's formula block") { formulaView(activity.findViewById(R.id.documentRecyclerView)) != null }
        nav.navigate(BlocksListFragmentDirections.actionBlocksListFragmentToLaTexEditDialogFragment(0, false, block.formula, block.color, block.fontSize, block.center))
        idle()

        val dialog = ShadowDialog.getLatestDialog()
        // The shared click helper waits until the button has its listener before pressing it.
        click("the size button") { dialog.findViewById(R.id.latexFontSizeButton) }
        // The size picker is a PopupWindow, so it is found through the application's shadow rather
        // than in the dialog.
        waitFor("the size popup") { shadowOf(activity.application).latestPopupWindow?.isShowing == true }
        val sizes = shadowOf(activity.application).latestPopupWindow.contentView
        // One step up; with the block's default fontSize of n, the toast below must name n + 1.
        sizes.findViewById<View>(R.id.plusSize).performClick()
        sizes.findViewById<View>(R.id.saveBtn).performClick()
        // The size is stored before the toast shows, so the test ends after the write.
        waitFor("the saved size's toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.dialog_latex_font_save_success, "${block.fontSize + 1}") }
        // The dialog fragment is a child of the nav host fragment; single() fails if there are
        // zero or several.
        val editor = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<LaTexEditDialogFragment>().single()
        // The view model's state must agree with the toast, so the new size was stored and not
        // only shown.
        assertEquals(block.fontSize + 1, editor.viewModel.state.value.size)
    }

    /** The opaque pixels of the formula image in the card's formula block. */
    private fun formulaPixels(list: RecyclerView): Int {
        val text = formulaView(list)?.text
        // Any missing link gives 0: text that is not Spanned, no ImageSpan, or a drawable that is
        // not a BitmapDrawable.
        val image = ((text as? Spanned)?.getSpans(0, text.length, ImageSpan::class.java)?.firstOrNull()?.drawable as? BitmapDrawable)?.bitmap ?: return 0
        // Copies the whole bitmap row by row, with the stride equal to its width.
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // The top byte of each ARGB pixel is its alpha; 0x80FF0000 counts, 0x00FFFFFF does not.
        return pixels.count { it ushr 24 != 0 }
    }

    private fun formulaView(list: RecyclerView?) =
        list?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> it.getChildAt(i).findViewById<LatexTextView>(R.id.latexTextView) } }

    /**
     * Runs everything queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
