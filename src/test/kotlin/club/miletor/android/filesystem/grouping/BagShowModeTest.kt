/*
 * Drives a card bag's grouping screen under Robolectric and checks what it shows. The first test
 * waits until the show-mode button has its icon and the first card's content surface is visible.
 * It then clicks the button and advances the main looper in 100 ms steps until that surface is
 * hidden. The second test opens the filter sheet and adds a group through the name dialog. It
 * picks a colour swatch from the row's popup menu and checks that the colour reaches the database,
 * the swatch's mark and the row's merge button. Both helpers read only the laid-out views, so they
 * give null until those views exist.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.StartLauncher.Companion.waitFor
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.Type
import club.miletor.android.getThemeColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The bag's show-mode button turns the cards of its grid to their back; adding and colouring a group. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class BagShowModeTest {
    @Test
    fun theShowModeButtonTurnsTheBagsCardsOver() {
        val activity = StartLauncher.launch()
        // The inserted bag's id is what the grouping destination takes as its argument; the count
        // argument matches the one card the grid is then expected to hold.
        val bagId = StartLauncher.insertCardBag(activity, 1)
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
        // The button toggles the show mode once its icon shows the mode (before, its first listener only reloads the grid).
        waitFor("the bag's name, its show-mode icon and its card, front up") {
            // The test expects the inserted bag to be named "Verbs". frontShown is compared with
            // true, so its null result counts as not ready while the grid has no first card yet.
            activity.findViewById<TextView>(R.id.cardBagName)?.text.toString() == "Verbs" &&
                activity.findViewById<MaterialButton>(R.id.updateButton).icon != null && frontShown(activity) == true
        }

        // The bag's show mode goes from SHOW to HIDE.
        activity.findViewById<View>(R.id.updateButton).performClick()
        waitFor("the card turned to its back") {
            // Each check first moves the paused main looper on by 100 ms, so the delayed frames of
            // the turn get to run before the surface is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            frontShown(activity) == false
        }
    }

    /** The filter sheet's "Add group" adds a group, and a swatch of its colour screen, showing its colour, gives it that colour, shown on its row. */
    @Test
    fun addGroupAddsAGroupAndASwatchGivesItsColour() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
        // The filter button opens the sheet as a dialog, which is why the add control is looked up
        // in the latest dialog.
        StartLauncher.click("the filter button") { activity.findViewById(R.id.filterButton) }
        lateinit var add: MaterialCardView
        // The lambda keeps the found control in add and answers only whether it was found.
        waitFor("the add-group control") { ShadowDialog.getLatestDialog()?.findViewById<MaterialCardView>(R.id.addGroup)?.also { add = it } != null }
        // The control's label is its first child, so its text is read by position.
        assertEquals("Add group", (add.getChildAt(0) as TextView).text.toString())
        // The sheet is kept now because the name dialog is about to become the latest dialog, and
        // the group rows must still be read from the sheet.
        val sheet = ShadowDialog.getLatestDialog()
        StartLauncher.click("the add-group control") { add }
        // Clicking add leaves an AlertDialog holding the name field; its positive button submits
        // "Nouns".
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.etUserInput)!!.setText("Nouns")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        lateinit var row: View
        // The new row appears once the list reloads, so the test waits for it before using it.
        waitFor("the new group's row") { groupRow(sheet, "Nouns")?.also { row = it } != null }

        // groupSet opens the row's popup menu, and performIdentifierAction picks its colour item
        // as a tap would.
        StartLauncher.click("the group's menu button") { row.findViewById(R.id.groupSet) }
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.groupSignColor, 0)
        lateinit var swatch: MaterialCardView
        // The destination check makes sure the colour screen has opened, and the swatch is then
        // taken from the latest dialog.
        waitFor("the colour screen") { navController.currentDestination?.id == R.id.groupBackgroundFragment && ShadowDialog.getLatestDialog()?.findViewById<MaterialCardView>(R.id.group_color_3)?.also { swatch = it } != null }
        // The swatch's colour is read from its first child's ColorDrawable background; the test
        // expects the group_color_3 swatch to carry the theme's colorGroup_4.
        val colour = (swatch.getChildAt(0).background as ColorDrawable).color
        assertEquals(getThemeColor(activity, R.attr.colorGroup_4), colour)
        StartLauncher.click("the swatch") { swatch }
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val highlight = getThemeColor(activity, R.attr.colorSurfaceContainerHighest)
        // Both must hold. The stored group's signColor must equal the swatch colour, and the
        // swatch's background must be colorSurfaceContainerHighest, its chosen mark. single throws
        // if no group, or more than one, is named "Nouns".
        waitFor("the group in the swatch's colour, its swatch marked") {
            runBlocking(Dispatchers.IO) { dao.loadDocManagements().single { it.category is Type.Group && it.name == "Nouns" }.signColor } == colour &&
                swatch.cardBackgroundColor.defaultColor == highlight
        }
        waitFor("the group's row, its merge button's icon in that colour") {
            // The row is looked up afresh on each check because the list can rebind or replace its
            // row views after the update.
            groupRow(sheet, "Nouns")?.findViewById<MaterialButton>(R.id.isDefaultButton)
                ?.let { it.icon != null && it.iconTint.defaultColor == colour && it.text.toString() == "Merge" } == true
        }
    }

    /**
     * Only the laid-out children of the group list are searched, so the result is null when no
     * visible row's domainName equals name.
     */
    private fun groupRow(sheet: android.app.Dialog, name: String) = sheet.findViewById<RecyclerView>(R.id.groupRV)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.find { it.findViewById<TextView>(R.id.domainName).text.toString() == name }

    /**
     * Null while the grid or its first card is not laid out; otherwise true while the card's
     * content surface is visible, which the tests take as the front being up.
     */
    private fun frontShown(activity: android.app.Activity) = activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)
        ?.getChildAt(0)?.findViewById<View>(R.id.cardContentSurface)?.let { it.visibility == View.VISIBLE }
}
