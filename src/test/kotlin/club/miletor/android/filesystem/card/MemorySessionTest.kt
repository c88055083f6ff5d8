/*
 * A single Robolectric test runs a bag's memory session from start to grade. It inserts a bag of
 * three cards and links the bag to a newly inserted memory model. It starts learning through the
 * home fragment's openCardBag, taps remember, and then reads temporary_card_table with raw SQL.
 * Only the first row may change state.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.StartLauncher.Companion.waitFor
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.room.util.performBlocking
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.MemoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bag's memory session browses the session's cards, and "remember" marks the card on top in the session table. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class MemorySessionTest {
    @Test
    fun theMemorySessionBrowsesItsCardsAndGradesTheCardOnTop() {
        val activity = StartLauncher.launch()
        val db = DataBase.getInstance(activity)
        val bagId = StartLauncher.insertCardBag(activity, 3)
        // The IO block returns the bag's row, so its id and new-card order can feed openCardBag on
        // the main thread.
        val bag = runBlocking(Dispatchers.IO) {
            val dao = db.fmSystemDao()
            // The bag learns by a memory model of its own (as made and chosen on the memory screens).
            dao.changeMemoryIdOfCard(bagId, MemoryRepository(dao).insertMemories(listOf(CustomMemoryEntity(memoryName = "Basic")))[0])
            // getDocManagement with Type.Pocket fetches the bag's row; the !! throws if it is
            // missing.
            dao.getDocManagement(bagId, Type.Pocket)!!
        }
        // The home screen's start of a bag's learning (its waiting-count button).
        val home = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        (home as BaseFragment<*>).openCardBag(bag.id, bag.learnNewCardOrder, R.id.homeFragment)
        // "1/3" means the session holds all three cards and shows the first.
        waitFor("the session's three cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/3" }

        activity.findViewById<View>(R.id.rememberButton).performClick()
        // The enum states are widened to Long because the query reads the column with getLong.
        val (remember, stateless) = TemporaryCardState.REMEMBER.state.toLong() to TemporaryCardState.STATELESS.state.toLong()
        // The rows are ordered by temporary_Id, and the expected list requires the first card
        // remembered and the other two still stateless, so remember grades the top card alone.
        waitFor("the card on top remembered in the session's table") {
            runBlocking(Dispatchers.IO) {
                // Room's performBlocking runs the raw statement on one of the database's
                // connections. generateSequence steps the statement until step returns false and
                // collects column 0 of each row.
                performBlocking(db, true, false) { connection ->
                    connection.prepare("SELECT memory_state FROM temporary_card_table ORDER BY temporary_Id").use { s -> generateSequence { if (s.step()) s.getLong(0) else null }.toList() }
                }
            } == listOf(remember, stateless, stateless)
        }
    }
}
