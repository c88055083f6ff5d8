/*
 * Launches the app under Robolectric and inserts a three-card bag. It opens the browser on that
 * bag, pages to the second card and presses edit, then presses back from the editor. Each step is
 * gated by a `waitFor` poll on the pager count or the nav controller's current destination, so no
 * step runs before the view state it needs is there. The final poll checks both where the app is
 * and which card it shows.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.StartLauncher.Companion.waitFor
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The browser's edit button opens the card on top in the editor, and back from there the browser shows that card again. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class BrowseEditReturnTest {
    @Test
    fun backFromTheEditorTheBrowserShowsTheEditedCard() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        // The same controller both starts the browser and is later read to see which destination
        // is on top.
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bagId, "", 0, 0, false, "", 0x7C))
        // Waiting for "1/3" makes sure the pager holds all three cards before the page is
        // switched.
        waitFor("the bag's three cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/3" }
        // Index 1 is the second card, shown as "2/3"; `false` skips the smooth scroll, so the page
        // changes at once.
        activity.findViewById<ViewPager2>(R.id.cardViewPager).setCurrentItem(1, false)
        // The edit button opens the card on top once that card is read (its group known).
        val browser = (activity as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as BrowseCardFragment
        waitFor("the second card on top, read") { activity.findViewById<TextView>(R.id.pagerCount).text.toString() == "2/3" && browser.currentItemFragment?.groupId != -1L }

        activity.findViewById<View>(R.id.editButton).performClick()
        // Back is pressed only once the editor is current, so it pops the editor and not the
        // browser itself.
        waitFor("the editor") { navController.currentDestination?.id == R.id.blocksListFragment }
        (activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed()

        // The destination check alone would also pass if the browser came back at its first card,
        // so the count must read "2/3" as well.
        waitFor("the browser at the edited card") {
            navController.currentDestination?.id == R.id.browseCardFragment &&
                activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/3"
        }
    }
}
