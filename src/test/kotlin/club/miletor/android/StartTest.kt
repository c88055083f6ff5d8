package club.miletor.android

import club.miletor.android.StartLauncher.Companion.waitFor
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start (home screen of the default domain) and C1 (a new card bag from the "+" sheet). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheDefaultDomainWithItsCardBags() {
        val activity = StartLauncher.launch()
        waitFor("a domain tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }
        waitFor("the card bag list") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.adapter != null }
    }

    @Test
    fun c1CreatesACardBagAndShowsItsTile() {
        val activity = StartLauncher.launch()
        waitFor("a domain tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }

        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        idle()
        activity.window.decorView.findViewById<View>(R.id.createCardBagButton).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etUserInput)!!.setText("Verbs")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the new card bag's tile") { tileNames(activity).contains("Verbs") }
    }

    private fun tileNames(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.cardBagRV) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.cardBagName)?.text?.toString() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
