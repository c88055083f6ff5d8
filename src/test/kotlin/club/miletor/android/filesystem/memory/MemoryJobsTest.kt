package club.miletor.android.filesystem.memory

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.database.entitys.MultipleCardEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.MemoryRepository
import club.miletor.android.utils.TimeUtil
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Memory and review jobs (issue 19): grading, the session's evaluation, a test's results. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class MemoryJobsTest {
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** M2, M8: remember and forget move the cards along the bag's model, log them, and the evaluation counts them. */
    @Test
    fun gradingMovesTheCardsAlongTheBagsModelAndTheEvaluationCountsThem() {
        val activity = StartLauncher.launch()
        val db = DataBase.getInstance(activity)
        val dao = db.fmSystemDao()
        val bagId = StartLauncher.insertCardBag(activity, 2)
        val bag = runBlocking(Dispatchers.IO) {
            val model = CustomMemoryEntity(memoryName = "Basic", customMemoryModel = listOf(MemoryTimeData(10), MemoryTimeData(60)))
            dao.changeMemoryIdOfCard(bagId, MemoryRepository(dao).insertMemories(listOf(model))[0])
            dao.getDocManagement(bagId, Type.Pocket)!!
        }
        val home = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        (home as BaseFragment<*>).openCardBag(bag.id, bag.learnNewCardOrder, R.id.homeFragment)
        waitFor("the session's two cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }
        val start = TimeUtil.currentTimeMillis() / 1000 * 1000
        tap(activity, R.id.rememberButton)
        waitFor("the second card") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/2" }
        tap(activity, R.id.forgetButton)
        waitFor("the session's evaluation") { activity.findViewById<TextView>(R.id.rememberCount)?.text.toString() == "1" }
        assertEquals("1", activity.findViewById<TextView>(R.id.forgetCount).text.toString())
        assertEquals("0", activity.findViewById<TextView>(R.id.otherCount).text.toString())

        val (first, second) = runBlocking(Dispatchers.IO) { dao.getArticleIds(bagId).map { dao.findArticle(it)!! } }
        // Remembered: the model's first stage, due after its first interval (10 min); forgotten: due in a minute, still new.
        assertEquals(1, first.memoryStage.getStage())
        assertTrue(first.memoryNextTime!! - start in 600_000L..660_000L)
        assertEquals(0, second.memoryStage.getStage())
        assertTrue(second.memoryNextTime!! - start in 60_000L..120_000L)
        assertEquals(listOf(true), first.memoryRecord.map { it.state })
        val logs = runBlocking(Dispatchers.IO) { TimeUtil.getDayRangeOf(start).let { (s, e) -> dao.getDailyMemoryLog(s, e) } }
        assertEquals(listOf(first.id to MemoryLogState.REMEMBER, second.id to MemoryLogState.FORGET), logs.sortedBy { it.memoryEndTime }.map { it.cardId to it.memoryState })

        // The evaluation's review button opens the day's review list.
        tap(activity, R.id.reviewButton)
        waitFor("the review day") { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.reviewDayFragment }
    }

    /** X2: after the last card of a test, its results show the passed, unsure and untested cards. */
    @Test
    fun theLastTestCardOpensTheTestsResults() {
        val activity = StartLauncher.launch()
        val db = DataBase.getInstance(activity)
        val bag = StartLauncher.insertCardBag(activity, 2, isTest = true)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.cardTestFragment)
        waitFor("the previous choice cleared") { runBlocking(Dispatchers.IO) { db.multipleCardDao().getAllCards().isEmpty() } }
        runBlocking(Dispatchers.IO) { db.multipleCardDao().insert(MultipleCardEntity(cardId = bag)) }
        activity.findViewById<View>(R.id.startTestButton).performClick()
        waitFor("the test's two cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }
        tap(activity, R.id.rememberButton)
        waitFor("the second card") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/2" }
        tap(activity, R.id.forgetButton)
        waitFor("the test's results") { activity.findViewById<TextView>(R.id.testSummaryText)?.text?.isNotEmpty() == true }
        assertEquals(activity.getString(R.string.card_test_evaluation_summary, "1", "1", "0", "0"), activity.findViewById<TextView>(R.id.testSummaryText).text.toString())
    }
}
