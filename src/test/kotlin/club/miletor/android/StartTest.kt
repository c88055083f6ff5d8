/*
 * Launches the app and checks the home screen: a default domain tab and an adapter-backed bag list
 * appear, and a bag made through the "+" sheet shows a tile with its name.
 */
package club.miletor.android

import club.miletor.android.StartLauncher.Companion.waitFor
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start (home screen of the default domain) and a new card bag from the "+" sheet. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheDefaultDomainWithItsCardBags() {
        val activity = StartLauncher.launch()
        waitFor("a domain tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }
        waitFor("the card bag list") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.adapter != null }
    }

    @Test
    fun createsACardBagAndShowsItsTile() {
        val activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")

        waitFor("the new card bag's tile") { tileNames(activity).contains("Verbs") }
    }

    /**
     * Reads names only from the rows now attached to the RecyclerView, not from its adapter, so a
     * tile scrolled off screen is not listed.
     */
    private fun tileNames(activity: Activity): List<String> {
        // With no list yet, the result is empty, which keeps waitFor polling instead of failing.
        val list = activity.findViewById<RecyclerView>(R.id.cardBagRV) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.cardBagName)?.text?.toString() }
    }
}
