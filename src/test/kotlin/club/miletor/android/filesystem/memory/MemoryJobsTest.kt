/*
 * Drives the memory, review and test features through the real UI under Robolectric. Each test
 * launches the app, seeds the database through the DAO on Dispatchers.IO, then navigates or taps
 * and polls with waitFor until a shown text, a dialog or a stored row matches. Database writes
 * come before the navigation or tap that reads them, so screens load the seeded state. idle and
 * tap run the main looper after each step so click handlers, dialogs and posted work finish before
 * the next check. openMemoryScreen is the shared route to a bag's memory screen for the plan,
 * pause and reminder tests.
 */
package club.miletor.android.filesystem.memory

import android.app.Activity
import android.app.AlarmManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.filesystem.grouping.CardBagMemoryFragment
import club.miletor.android.utils.AlarmReceiver
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import club.miletor.android.BaseFragment
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.MemoryRecordData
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

/** Memory and review jobs: grading, the session's evaluation, a test's results. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class MemoryJobsTest {
    /**
     * Advances the main looper's clock by 600 ms instead of only running what is due now, so work
     * posted with a delay up to that length also runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Fails with a NullPointerException if no view with the id is in the activity, since
     * findViewById then gives null to performClick.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Remember and forget move the cards along the bag's model, log them, and the evaluation counts them. */
    @Test
    fun gradingMovesTheCardsAlongTheBagsModelAndTheEvaluationCountsThem() {
        val activity = StartLauncher.launch()
        val db = DataBase.getInstance(activity)
        val dao = db.fmSystemDao()
        val bagId = StartLauncher.insertCardBag(activity, 2)
        // The id that insertMemories returns is given to the bag's cards before the session opens,
        // so grading follows the two-interval model (10 and 60); the bag row is read after that
        // change.
        val bag = runBlocking(Dispatchers.IO) {
            val model = CustomMemoryEntity(memoryName = "Basic", customMemoryModel = listOf(MemoryTimeData(10), MemoryTimeData(60)))
            dao.changeMemoryIdOfCard(bagId, MemoryRepository(dao).insertMemories(listOf(model))[0])
            dao.getDocManagement(bagId, Type.Pocket)!!
        }
        // The shown screen is the last child fragment of the nav host, and openCardBag is called
        // on it directly instead of through a tile tap.
        val home = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        (home as BaseFragment<*>).openCardBag(bag.id, bag.learnNewCardOrder, R.id.homeFragment)
        // "1/2" shows that the session holds both inserted cards and stands at the first.
        waitFor("the session's two cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }
        // Cuts the time down to a whole second, so the intervals checked below can only come out
        // longer. For the 10-minute stage the window is 600_000..660_000, which allows up to a
        // minute of delay.
        val start = TimeUtil.currentTimeMillis() / 1000 * 1000
        tap(activity, R.id.rememberButton)
        waitFor("the second card") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/2" }
        tap(activity, R.id.forgetButton)
        waitFor("the session's evaluation") { activity.findViewById<TextView>(R.id.rememberCount)?.text.toString() == "1" }
        assertEquals("1", activity.findViewById<TextView>(R.id.forgetCount).text.toString())
        assertEquals("0", activity.findViewById<TextView>(R.id.otherCount).text.toString())

        // The destructuring throws if fewer than two ids come back; the first id is taken as the
        // remembered card and the second as the forgotten one.
        val (first, second) = runBlocking(Dispatchers.IO) { dao.getArticleIds(bagId).map { dao.findArticle(it)!! } }
        // Remembered: the model's first stage, due after its first interval (10 min); forgotten: due in a minute, still new.
        assertEquals(1, first.memoryStage.getStage())
        assertTrue(first.memoryNextTime!! - start in 600_000L..660_000L)
        assertEquals(0, second.memoryStage.getStage())
        assertTrue(second.memoryNextTime!! - start in 60_000L..120_000L)
        // Only the remembered card gets a record here, and its state is true.
        assertEquals(listOf(true), first.memoryRecord.map { it.state })
        // The logs are read for the calendar day that holds start. Sorting by end time puts the
        // first graded card first, whatever order the query returns.
        val logs = runBlocking(Dispatchers.IO) { TimeUtil.getDayRangeOf(start).let { (s, e) -> dao.getDailyMemoryLog(s, e) } }
        assertEquals(listOf(first.id to MemoryLogState.REMEMBER, second.id to MemoryLogState.FORGET), logs.sortedBy { it.memoryEndTime }.map { it.cardId to it.memoryState })

        // The evaluation's review button opens the day's review list.
        tap(activity, R.id.reviewButton)
        // The review button's effect is checked only through the nav controller's destination.
        waitFor("the review day") { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.reviewDayFragment }
    }

    /** After the last card of a test, its results show the passed, unsure and untested cards. */
    @Test
    fun theLastTestCardOpensTheTestsResults() {
        val activity = StartLauncher.launch()
        val db = DataBase.getInstance(activity)
        // isTest = true gives a bag for the test screen; its id is then stored as the test's
        // chosen card bag.
        val bag = StartLauncher.insertCardBag(activity, 2, isTest = true)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.cardTestFragment)
        // Opening the test screen empties the choice table. The insert waits for that, because an
        // insert made earlier could be wiped.
        waitFor("the previous choice cleared") { runBlocking(Dispatchers.IO) { db.multipleCardDao().getAllCards().isEmpty() } }
        runBlocking(Dispatchers.IO) { db.multipleCardDao().insert(MultipleCardEntity(cardId = bag)) }
        activity.findViewById<View>(R.id.startTestButton).performClick()
        waitFor("the test's two cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }
        tap(activity, R.id.rememberButton)
        waitFor("the second card") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "2/2" }
        tap(activity, R.id.forgetButton)
        waitFor("the test's results") { activity.findViewById<TextView>(R.id.testSummaryText)?.text?.isNotEmpty() == true }
        // The expected text is the same resource filled with the counts as strings: the one
        // remembered and the one forgotten card each give a 1, and the two other counts are 0.
        assertEquals(activity.getString(R.string.card_test_evaluation_summary, "1", "1", "0", "0"), activity.findViewById<TextView>(R.id.testSummaryText).text.toString())
    }

    /** A preset row of a card's memory sheet closes the sheet and moves the card's next review by the row's offset, with a record. */
    @Test
    fun aPresetRowMovesTheCardsNextReview() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // single() fails unless the bag holds exactly one card.
        val cardId = runBlocking(Dispatchers.IO) { dao.getArticleIds(StartLauncher.insertCardBag(activity, 1)).single() }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalCardMemoryAdjustFragment(cardId, true))
        val fiveMinutes = activity.getString(R.string.card_memory_next_5_minute)
        lateinit var row: View
        // The row is found by its shown text, not its position, so the test does not rely on the
        // preset order; until the list is bound find gives null and waitFor retries.
        waitFor("the five-minute row") {
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.memoryTimesRv)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.find { it.findViewById<TextView>(R.id.memoryStateContentBtnText).text.toString() == fiveMinutes }
            }?.also { row = it } != null
        }
        // Taken just before the tap, so a five-minute move must land in 300_000..360_000 ms, with
        // a minute of slack.
        val start = TimeUtil.currentTimeMillis()
        row.performClick()
        waitFor("the card due in five minutes, with its record") {
            // Idling inside the poll lets the main-thread side of the save run between database
            // reads.
            idle()
            // A card with no records should get exactly one record from the move.
            runBlocking(Dispatchers.IO) { dao.findArticle(cardId)!! }.let { it.memoryNextTime?.minus(start) in 300_000L..360_000L && it.memoryRecord.size == 1 }
        }
    }

    /** The memory sheet's record button lists the card's records. */
    @Test
    fun theRecordButtonListsTheCardsRecords() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val cardId = runBlocking(Dispatchers.IO) {
            dao.getArticleIds(StartLauncher.insertCardBag(activity, 1)).single().also { id ->
                dao.updateArticle(dao.findArticle(id)!!.copy(memoryRecord = listOf(MemoryRecordData(true, 0, 1, 10))))
            }
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalCardMemoryAdjustFragment(cardId, true))
        lateinit var button: View
        // The wait is for the click listener, not only the view: a click before the listener is
        // set would do nothing.
        waitFor("the record button") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.recordButton)?.takeIf { it.hasOnClickListeners() }?.also { button = it } != null }
        button.performClick()
        // The records open as an AlertDialog list, and its adapter count must match the one seeded
        // record.
        waitFor("the list of the card's record") { idle(); (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 1 }
    }

    /** Makes a bag through the "+" sheet, opens it from its tile and its memory screen from the memory button. */
    private fun openMemoryScreen(activity: Activity): CardBagMemoryFragment {
        // The bag is made through the "+" sheet, so the tests use the bag as the UI makes it, not
        // as insertCardBag makes it.
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        waitFor("the card bag's tile") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }
        activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        waitFor("the grouping screen") { activity.findViewById<View>(R.id.memoryButton) != null }
        tap(activity, R.id.memoryButton)
        lateinit var screen: CardBagMemoryFragment
        waitFor("the memory screen's card bag") {
            // The wait goes on until the fragment's docManagement is loaded; callers read its id
            // with !!, which would fail on null.
            val top = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
            (top as? CardBagMemoryFragment)?.takeIf { it.docManagement != null }?.also { screen = it } != null
        }
        return screen
    }

    /** The plan's model dialog lists the models and stores the one tapped; the learn order stores the one tapped. */
    @Test
    fun thePlanStoresTheChosenModelAndLearnOrder() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // The model is inserted before the screen opens, so the model dialog lists it.
        val modelId = runBlocking(Dispatchers.IO) { MemoryRepository(dao).insertMemories(listOf(CustomMemoryEntity(memoryName = "Basic")))[0] }
        val bagId = openMemoryScreen(activity).docManagement!!.id
        tap(activity, R.id.memoryModel)
        lateinit var row: View
        waitFor("the model's row") {
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycleView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.find { it.findViewById<TextView>(R.id.memoryName).text.toString() == "Basic" }
            }?.also { row = it } != null
        }
        row.performClick()
        idle()
        // The model dialog is dismissed here, and the stored id is checked afterwards.
        ShadowDialog.getLatestDialog().dismiss()
        waitFor("the bag's model") { idle(); runBlocking(Dispatchers.IO) { dao.getDocManagement(bagId, Type.Pocket)!!.memoryModelId } == modelId }

        tap(activity, R.id.newCardLearnOrder)
        activity.window.decorView.findViewById<View>(R.id.cardLearnOrderThree).performClick()
        // Walks up from the option to its outermost DialogXBaseRelativeLayout ancestor, the mask
        // around the dialog; a tap on it closes the dialog and stores the option.
        generateSequence(activity.window.decorView.findViewById<View>(R.id.cardLearnOrderThree)) { it.parent as? View }.last { it.javaClass.simpleName == "DialogXBaseRelativeLayout" }.performClick()
        // The third option is expected to store NewCardCardCreate.
        waitFor("the bag's learn order") { idle(); runBlocking(Dispatchers.IO) { dao.getDocManagement(bagId, Type.Pocket)!!.learnNewCardOrder } == NewCardLearningMode.NewCardCardCreate }
    }

    /** The pause row offers to pause while learning runs; its tap, once confirmed, pauses the bag and the row offers to resume. */
    @Test
    fun thePauseRowSaysWhatItsTapDoes() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bagId = openMemoryScreen(activity).docManagement!!.id
        // A new bag starts unpaused, so the row offers to pause.
        waitFor("the pause row's words") { activity.findViewById<TextView>(R.id.pauseLearningText).text.toString() == "Pause learning" }
        tap(activity, R.id.pauseLearning)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the bag paused, its row offering to resume") {
            idle()
            // Both the stored flag and the row's text are checked, so the screen must show the
            // state it saved.
            runBlocking(Dispatchers.IO) { dao.getDocManagement(bagId, Type.Pocket)!!.pauseLearning } &&
                activity.findViewById<TextView>(R.id.pauseLearningText).text.toString() == "Resume learning"
        }
    }

    /** The reminder's alarm arms the next day's when it rings, and switching the reminder off cancels it. */
    @Test
    fun theReminderRearmsDailyAndSwitchingItOffCancelsIt() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val screen = openMemoryScreen(activity)
        val bag = screen.docManagement!!
        // A reminder at 9:00, as the time picker sets it.
        runBlocking(Dispatchers.IO) { dao.updateDocManagement(bag.copy(learnRemindTimeDay = 540)) }
        // The alarm is armed directly with the bag and its minute of the day (540 = 9 × 60), as
        // the picker's save would arm it.
        AlarmReceiver.scheduleAlarms(activity, listOf(bag.id to 540))
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // single() checks that exactly one alarm is scheduled.
        val first = alarms.scheduledAlarms.single()
        // The screen's copy of the bag must show the reminder before the switch is tapped, so the
        // tap works on the state that was stored.
        waitFor("the reminder time on the screen") { idle(); screen.docManagement?.learnRemindTimeDay == 540 }
        // The alarm rings (one-shot): the next 9:00 is armed again (a day later, when it rings at its time).
        alarms.fireAlarm(first)
        idle()
        // Dividing by 60_000 compares the trigger times by the minute, which drops any seconds
        // between the two computations.
        assertEquals(first.triggerAtTime / 60_000, alarms.scheduledAlarms.single().triggerAtTime / 60_000)
        // The switch turns the reminder off: no time, no alarm.
        tap(activity, R.id.reminderTimeControl)
        // Switching off must clear the stored time to null and also cancel the alarm, which the
        // next wait checks.
        waitFor("the reminder off") { idle(); runBlocking(Dispatchers.IO) { dao.getDocManagement(bag.id, Type.Pocket)!!.learnRemindTimeDay } == null }
        waitFor("the alarm cancelled") { idle(); alarms.scheduledAlarms.isEmpty() }
    }

    /** The memory model list shows the models, and a tap on one opens its details. */
    @Test
    fun theModelListShowsTheModelsAndOpensOne() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // The model is stored before navigation, so the list loads with it.
        runBlocking(Dispatchers.IO) { MemoryRepository(dao).insertMemories(listOf(CustomMemoryEntity(memoryName = "Basic"))) }
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(R.id.action_global_memoryFragment)
        lateinit var row: View
        waitFor("the model's row") {
            activity.findViewById<RecyclerView>(R.id.memoryRV)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.find { it.findViewById<TextView>(R.id.memoryName)?.text.toString() == "Basic" }
            }?.also { row = it } != null
        }
        // The click goes to the row's itemCard child, which carries the click listener, not to the
        // row itself.
        row.findViewById<View>(R.id.itemCard).performClick()
        waitFor("the model's details") { idle(); navController.currentDestination?.id == R.id.memoryDetailsFragment }
    }

    /** The review day's bag filter names the bags reviewed that day. */
    @Test
    fun theReviewDaysBagFilterNamesTheBags() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bagId = StartLauncher.insertCardBag(activity, 1)
        runBlocking(Dispatchers.IO) {
            val now = TimeUtil.currentTimeMillis()
            // A log for the bag's only card, ending now and starting 5 s earlier, marked REMEMBER,
            // so the review day has a bag to list.
            dao.insertMemoryLog(CardMemoryLogEntity(0, dao.getArticleIds(bagId).single(), now - 5_000L, now, MemoryLogState.REMEMBER, now, now))
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_reviewDayFragment)
        waitFor("the review day") { activity.findViewById<View>(R.id.filterButton) != null }
        tap(activity, R.id.filterButton)
        waitFor("the bag's filter row") {
            idle()
            // Checks the name on the first row of the filter dialog's bag list.
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.cardBagRv)?.getChildAt(0)?.findViewById<TextView>(R.id.tag_tb)?.text.toString() == "Verbs"
        }
    }
}
