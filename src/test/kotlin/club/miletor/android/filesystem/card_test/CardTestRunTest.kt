package club.miletor.android.filesystem.card_test

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.MultipleCardEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A test of the bag chosen in the test list browses that bag's test cards. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class CardTestRunTest {
    @Test
    fun aTestOfTheChosenBagBrowsesItsTestCards() {
        val activity = StartLauncher.launch()
        val db = DataBase.getInstance(activity)
        val bag = StartLauncher.insertCardBag(activity, 2, isTest = true)
        runBlocking(Dispatchers.IO) { db.multipleCardDao().insert(MultipleCardEntity(cardId = bag)) }
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.cardTestFragment)
        // The screen starts with no bag chosen; then the bag is chosen, as a tap on its row in the test list does.
        waitFor("the previous choice cleared") { runBlocking(Dispatchers.IO) { db.multipleCardDao().getAllCards().isEmpty() } }
        runBlocking(Dispatchers.IO) { db.multipleCardDao().insert(MultipleCardEntity(cardId = bag)) }
        activity.findViewById<View>(R.id.startTestButton).performClick()
        waitFor("the test's two cards") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/2" }
    }
}
