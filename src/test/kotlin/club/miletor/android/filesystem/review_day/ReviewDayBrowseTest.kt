package club.miletor.android.filesystem.review_day

import club.miletor.android.StartLauncher.Companion.waitFor
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.utils.TimeUtil
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A card tapped in the day's review list opens the card browser over that list, at the tapped card; the show toggle;
 * the day picked on the date wheel. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class ReviewDayBrowseTest {
    @Test
    fun aCardTappedInTheDaysReviewListIsBrowsedAmongTheDaysCards() {
        val activity = reviewDayOf(3)
        waitFor("the day's three reviewed cards") { activity.findViewById<RecyclerView>(R.id.cardRV)?.findViewHolderForAdapterPosition(2) != null }

        // A single tap in the middle of the second card.
        val card = activity.findViewById<RecyclerView>(R.id.cardRV).findViewHolderForAdapterPosition(1)!!.itemView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, action, card.width / 2f, card.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50L))
        waitFor("the browser at the second of the day's three cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/3" }
    }

    @Test
    fun theShowToggleTurnsTheRowsToTheirFront() {
        val activity = reviewDayOf(1)
        lateinit var front: View
        waitFor("the day's card on its back") {
            activity.findViewById<RecyclerView>(R.id.cardRV)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cardContentSurface)?.also { front = it } != null
        }
        assertEquals(View.INVISIBLE, front.visibility)
        activity.findViewById<View>(R.id.updateButton).performClick()
        // The looper's clock runs, so the rows' staggered flips play.
        waitFor("the card turned to its front") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            activity.findViewById<RecyclerView>(R.id.cardRV).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cardContentSurface)?.visibility == View.VISIBLE
        }
    }

    // The date wheel is opened by its action (the screen's date button opens the system's date picker).
    @Test
    fun yesterdayPickedOnTheDateWheelBecomesTheListsDay() {
        val activity = reviewDayOf(1)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_reviewDayFragment_to_reviewChangeDateDialog)
        lateinit var wheel: OptionWheelLayout
        waitFor("the date wheel") { ShadowDialog.getLatestDialog()?.findViewById<OptionWheelLayout>(R.id.wheel_view)?.also { wheel = it } != null }
        // The wheel lists today first, then the six days before it: the second row is yesterday.
        wheel.wheelView.setDefaultPosition(1)
        StartLauncher.click("the wheel's confirm button") { ShadowDialog.getLatestDialog()?.findViewById(R.id.confirmButton) }
        val tz = TimeZone.currentSystemDefault()
        val yesterday = Instant.fromEpochMilliseconds(TimeUtil.currentTimeMillis()).minus(1, DateTimeUnit.DAY, tz).toLocalDateTime(tz)
        waitFor("yesterday as the list's day") {
            activity.findViewById<TextView>(R.id.timeButton)?.text.toString() == "${yesterday.year}-${yesterday.monthNumber}-${yesterday.dayOfMonth}"
        }
    }

    /** A bag of [cards] cards, each reviewed today a minute apart (as a memory session logs it), and the review day's screen. */
    private fun reviewDayOf(cards: Int): MainActivity {
        val activity = StartLauncher.launch() as MainActivity
        val bagId = StartLauncher.insertCardBag(activity, cards)
        runBlocking(Dispatchers.IO) {
            val dao = DataBase.getInstance(activity).fmSystemDao()
            val dayStart = TimeUtil.getDayRangeOf(TimeUtil.currentTimeMillis()).first
            dao.getArticleIds(bagId).forEachIndexed { i, id ->
                val start = dayStart + i * 60_000L
                dao.insertMemoryLog(CardMemoryLogEntity(0, id, start, start + 5_000L, MemoryLogState.REMEMBER, start, start))
            }
        }
        // The drawer's "review day" item's action (Robolectric draws no frame, so the drawer's close that runs it never settles).
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_reviewDayFragment)
        return activity
    }
}
