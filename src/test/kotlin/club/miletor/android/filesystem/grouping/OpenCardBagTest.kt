package club.miletor.android.filesystem.grouping

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.StartLauncher
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** H1: a card bag tile on the home screen opens the bag's grouping screen, whose group sheet lists its default group. */
// A tablet's height: the group sheet stacks its filter rows above the group list, with no scroll.
@Config(qualifiers = "w600dp-h1024dp")
@RunWith(RobolectricTestRunner::class)
class OpenCardBagTest {
    @Test
    fun h1OpensACardBagAndShowsItsDefaultGroup() {
        val activity = StartLauncher.launch()
        waitFor("a domain tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }
        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        idle()
        activity.window.decorView.findViewById<View>(R.id.createCardBagButton).performClick()
        idle()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        nameDialog.findViewById<EditText>(R.id.etUserInput)!!.setText("Verbs")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the card bag's tile") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }

        activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        waitFor("the grouping screen") { activity.findViewById<GroupRecyclerView>(R.id.catalogueRV) != null }
        activity.findViewById<View>(R.id.filterButton).performClick()
        idle()
        val groups = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.groupRV)
        // The bag made without a group name gets the database's fixed default group name.
        waitFor("the default group's row") { rowNames(groups) == listOf("默认卡组") }
    }

    private fun rowNames(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.domainName).text.toString() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The database and its flows work on other threads; the main looper runs until they answer. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("No $what after 10 s")
    }
}
