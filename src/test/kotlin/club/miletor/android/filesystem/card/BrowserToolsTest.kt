/*
 * Robolectric tests drive the card browser and nearby screens with synthetic touches, clicks and
 * navigation. They then check view text, view-model flows or database rows for the result. Each
 * test launches the app with StartLauncher.launch, and most then call browse. browse inserts a bag
 * of cards, navigates to the browser, waits for the pager counter to show the first card, and
 * takes the BrowseCardFragment from the nav host's child fragments. Clicks and touches post work
 * to the paused main looper, so the tests either advance it with idle or hand a condition to
 * StartLauncher.waitFor before asserting. The browser's views are only looked up after browse
 * returns.
 */
package club.miletor.android.filesystem.card

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.filesystem.grouping.GroupCardViewHolder
import club.miletor.android.filesystem.grouping.GroupRecyclerView
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.utils.ShortcutMenuView
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVibrator

/** The card browser's tools: the shortcut menu's side slides, the card's buttons. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class BrowserToolsTest {
    /** Opens the browser over a new bag of [cards] cards; returns the browser and the bag's id. */
    private fun browse(activity: Activity, cards: Int): Pair<BrowseCardFragment, Long> {
        // insertCardBag gives back the new bag's id, which is both passed to the navigation action
        // and returned to the caller.
        val bagId = StartLauncher.insertCardBag(activity, cards)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bagId, "", 0, 0, false, "", 0x7C))
        // Waiting for "1/$cards" (for example "1/2" when cards is 2) means the pager holds every
        // card and sits on the first. The ?. and toString turn a view that is not there yet into
        // "null", so the wait continues instead of throwing.
        waitFor("the bag's cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/$cards" }
        // The primary navigation fragment is the nav host; the !! throws if the activity has none.
        val host = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        // The browser is taken as the last of the host's child fragments, the destination that was
        // just navigated to.
        return host.childFragmentManager.fragments.last() as BrowseCardFragment to bagId
    }

    /**
     * idleFor runs the main-looper tasks that fall due within the given span and moves
     * Robolectric's clock forward, so delayed runnables and animations finish without real
     * waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** BrowseCardAction 1 and BrowseCardClickListener 9: a side slide draws the open scratch paper aside, and at its end closes it. */
    @Test
    fun aSideSlideOfTheShortcutMenuDrawsTheScratchPaperAsideAndClosesIt() {
        val activity = StartLauncher.launch()
        val (browser, _) = browse(activity, 2)
        // The menu's laser-pointer card opens the scratch paper (BrowseCardClickListener 14).
        activity.findViewById<View>(R.id.laserPointer).performClick()
        // A recordRatio of 1f is the browser's view-model state for the fully open scratch paper.
        waitFor("the open scratch paper") { browser.viewModel.doodleFlow.value.recordRatio == 1f }
        // The 400 ms let the opening settle before the gesture starts, so the slide acts on an
        // open paper.
        idle(400)
        val button = activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView).mainButton
        // Both down time and event time are 0, and y stays at the button's mid-height, so only x
        // changes between the events and the gesture is purely sideways.
        fun touch(action: Int, x: Float) = button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, button.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, button.width / 2f)
        // x = -width is one button width left of the button's left edge, a slide that is still in
        // progress.
        touch(MotionEvent.ACTION_MOVE, -1f * button.width)
        // The guideline's percent is read during the slide, before the finger lifts, to show that
        // the paper follows the finger.
        val guide = (browser.doodleGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        assertTrue("the paper drawn aside: $guide", guide > 0.6f)
        // Lifting three widths to the left ends the slide, after which the paper is expected to
        // close entirely.
        touch(MotionEvent.ACTION_UP, -3f * button.width)
        waitFor("the closed scratch paper") { browser.viewModel.doodleFlow.value.recordRatio == 0f }
    }

    /** CardItemClickHandler 0 and 1: the card's star and blur buttons turn the card's flags over. */
    @Test
    fun theCardsStarAndBlurButtonsTurnItsFlagsOver() {
        val activity = StartLauncher.launch()
        val (browser, _) = browse(activity, 1)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // cardId is read only once the top card's fragment has a view, so it belongs to the card
        // that is shown.
        waitFor("the card on top") { browser.currentItemFragment?.view != null }
        val cardId = browser.currentItemFragment!!.cardId
        // Each call reloads the row on the IO dispatcher, so every waitFor check sees the latest
        // database state; the !! throws if the card is gone.
        fun card() = runBlocking(Dispatchers.IO) { dao.findArticle(cardId)!! }
        activity.findViewById<View>(R.id.starButton).performClick()
        waitFor("the starred card") { card().isStar }
        activity.findViewById<View>(R.id.blurButton).performClick()
        // Both flags are checked, so blurring must not clear the star set just before.
        waitFor("the blurred card") { card().isBlur && card().isStar }
        // The blur button's selected state must follow the stored flag.
        waitFor("the blur button on") { activity.findViewById<View>(R.id.blurButton).isSelected }
    }

    /** DelayedRunnable 1: a card tapped in its bag's grid opens the bag's browser at that card. */
    @Test
    @Config(qualifiers = "w600dp-h1024dp")
    fun aCardTappedInTheBagsGridOpensTheBagsBrowserAtIt() {
        val activity = StartLauncher.launch()
        val bagId = StartLauncher.insertCardBag(activity, 3)
        // This opens the bag's grouping grid instead of the browser, so the browser is reached
        // only through the tap.
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
        lateinit var grid: GroupRecyclerView
        // childCount == 3 means all three cards are laid out; also keeps the grid for the steps
        // below.
        waitFor("the bag's cards") { activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)?.also { grid = it }?.childCount == 3 }
        // The middle card is tapped, so a browser opened at the first card would not pass.
        val card = grid.getChildAt(1)
        // The holder's touchX is the value the browser's current card id is later compared with.
        val cardId = (grid.getChildViewHolder(card) as GroupCardViewHolder).touchX
        // Down and up share one time stamp, so the pair reads as a tap with no hold.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, action, card.width / 2f, card.height / 2f, 0))
        }
        // The 600 ms let the delayed action posted by the tap run.
        idle(600)
        waitFor("the bag's browser at the tapped card") {
            // Only the "/3" suffix is fixed, because the page number depends on where the tapped
            // card sits (for example "2/3"). as? keeps the wait going while the last fragment is
            // not yet the browser.
            activity.findViewById<TextView>(R.id.pagerCount)?.text.toString().endsWith("/3") &&
                ((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as? BrowseCardFragment)
                    ?.currentItemFragment?.cardId == cardId
        }
    }

    /** ShortcutMenuClickAction 2 and 0: the long-pressed menu's panel hides its button, and a tap on the button closes the panel. */
    @Test
    fun aTapOnTheShortcutMenusButtonClosesItsOpenPanel() {
        val activity = StartLauncher.launch()
        browse(activity, 1)
        val menu = activity.findViewById<ShortcutMenuView>(R.id.shortcutMenuView)
        val button = menu.mainButton
        // Every event hits the button's centre with times of 0, so only the action differs.
        fun touch(action: Int) = button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, button.width / 2f, button.height / 2f, 0))
        // A down with no up is held until the panel opens, which makes it a long press.
        touch(MotionEvent.ACTION_DOWN)
        waitFor("the open panel") { menu.isOpen }
        touch(MotionEvent.ACTION_UP)
        idle(400)
        // After the long press is let go and 400 ms pass, the button's alpha must be exactly 0.
        assertTrue("the button hidden: ${button.alpha}", button.alpha == 0f)
        // This second down/up pair is a short tap on the same button.
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        idle(400)
        assertTrue("the panel closed", !menu.isOpen)
    }

    /** ReviewDayToggleClickListener: the review day's show-state button vibrates and turns the cards' show state over once a tap. */
    @Test
    fun theReviewDaysShowButtonVibratesAndTurnsTheShowStateOverOnce() {
        val activity = StartLauncher.launch()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_reviewDayFragment)
        waitFor("the review day") { activity.findViewById<View>(R.id.updateButton) != null }
        // The view model is taken from the activity's ViewModelProvider, and its show-state flow
        // is read directly after each click.
        val showState = ViewModelProvider(activity as FragmentActivity)[ReviewDayViewModel::class.java].showStateFlow
        // Clearing the shadow's record makes the vibration check below see only the one caused by
        // this tap.
        ShadowVibrator.reset()
        activity.findViewById<View>(R.id.updateButton).performClick()
        // This is checked right after performClick with no idling, so the flow must change within
        // the click itself.
        assertTrue("the cards shown", showState.value)
        // A non-null attribute record of the last vibration shows that App's vibrator was asked to
        // vibrate.
        assertTrue("a vibration", shadowOf((activity.application as App).vibrator).vibrationAttributesFromLastVibration != null)
        activity.findViewById<View>(R.id.updateButton).performClick()
        // The second tap must turn the state back, so each tap flips it exactly once.
        assertTrue("the cards hidden", !showState.value)
    }
}
