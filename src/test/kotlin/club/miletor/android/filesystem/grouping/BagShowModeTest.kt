package club.miletor.android.filesystem.grouping

import club.miletor.android.StartLauncher.Companion.waitFor
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import java.time.Duration
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** G5: the bag's show-mode button turns the cards of its grid to their back. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class BagShowModeTest {
    @Test
    fun theShowModeButtonTurnsTheBagsCardsOver() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
        waitFor("the bag's name and its card, front up") {
            activity.findViewById<TextView>(R.id.cardBagName)?.text.toString() == "Verbs" && frontShown(activity) == true
        }

        // The bag's show mode goes from SHOW to HIDE.
        activity.findViewById<View>(R.id.updateButton).performClick()
        waitFor("the card turned to its back") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            frontShown(activity) == false
        }
    }

    private fun frontShown(activity: android.app.Activity) = activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)
        ?.getChildAt(0)?.findViewById<View>(R.id.cardContentSurface)?.let { it.visibility == View.VISIBLE }
}
