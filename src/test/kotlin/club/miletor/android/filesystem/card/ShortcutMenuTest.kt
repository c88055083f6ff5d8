/*
 * One Robolectric test inserts a two-card bag, opens it in the card browser, and waits until the
 * pager shows "1/2". It then sends a down and an up on the shortcut menu's main button, lifting
 * above the button, and waits for the pager to move to "2/2".
 */
package club.miletor.android.filesystem.card

import club.miletor.android.StartLauncher.Companion.waitFor
import android.view.MotionEvent
import android.widget.TextView
import androidx.navigation.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.utils.ShortcutMenuView
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the card browser, a slide up from the shortcut menu's button shows the bag's next card. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ShortcutMenuTest {
    @Test
    fun aSlideUpFromTheShortcutMenuShowsTheNextCard() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 2)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bagId, "", 0, 0, false, "", 0x7C))
        // Both cards must be loaded before the slide, or the second page would not exist.
        waitFor("the bag's two cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }

        // Pressed on the button and let go three button heights above it.
        val button = activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView).mainButton
        // y is mid-height for the down and -3 × height for the up, that is, three heights above
        // the button's top edge. No move event is sent, so the slide is read from the down and up
        // positions alone.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to button.height / 2f, MotionEvent.ACTION_UP to -3f * button.height)) {
            // Down time and event time are both 0, so the up arrives with no time elapsed.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, button.width / 2f, y, 0))
        }
        // Plain findViewById is enough here, since the counter is known to exist once the first
        // wait passes.
        waitFor("the second card") { activity.findViewById<TextView>(R.id.pagerCount).text.toString() == "2/2" }
    }
}
