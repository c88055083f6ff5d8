/*
 * Checks the dialog that opens when a bag whose new cards are picked by hand is started. Each test
 * makes a bag named Verbs through the home screen's sheet. Straight through the DAO on
 * Dispatchers.IO, it gives the bag memory model 1 and NewCardOptional and adds one card to the
 * bag's first group. It then opens the bag and taps its start button. The first test stores a
 * chosen-card row before that tap and expects the count to stay at 0; the second picks the card in
 * the dialog and expects a one-card session.
 */
package club.miletor.android

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.MultipleCardEntity
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.entitys.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A bag whose new cards are picked by hand opens the picking dialog with no card chosen from before. */
@Config(qualifiers = "w600dp-h1024dp")
@RunWith(RobolectricTestRunner::class)
class PickNewCardsTest {
    @Test
    fun thePickingDialogStartsWithNoCardChosen() {
        val activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        // The tile shows once the sheet's bag is stored, so the lookup by name below can find it;
        // single throws if no bag, or more than one, is named Verbs.
        waitFor("the card bag's tile") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }

        // The bag learns with a memory model, its new cards picked by hand; one new card in its group.
        val db = DataBase.getInstance(activity)
        // The block's value is its last expression, the result of insertArticle, which is kept as
        // the card's id for the chosen-card row below.
        val cardId = runBlocking(Dispatchers.IO) {
            val dao = db.fmSystemDao()
            val bag = dao.getDocManagementsByType(Type.Pocket, null).single { it.name == "Verbs" }
            dao.updateDocManagement(bag.copy(memoryModelId = 1L, learnNewCardOrder = NewCardLearningMode.NewCardOptional))
            // first throws if the bag has no group, so this step needs the bag that the sheet made
            // to come with one.
            val group = dao.getDocManagementsByType(Type.Group, bag.id).first()
            dao.insertArticle(ArticleEntity(articleName = "go", groupId = group.id, order = 0))
        }

        activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        waitFor("the start button") { activity.findViewById<View>(R.id.startMemoryButton)?.visibility == View.VISIBLE }
        // The card is chosen on the grouping screen (its multi-select shares the chosen-card table).
        runBlocking(Dispatchers.IO) { db.multipleCardDao().insert(MultipleCardEntity(cardId = cardId)) }
        // The tap comes only after the row is stored, so the dialog is built while the chosen-card
        // table already holds this card.
        activity.findViewById<View>(R.id.startMemoryButton).performClick()
        // Chosen cards over the bag's 20 new cards a day.
        waitFor("the picking dialog with no card chosen") {
            // getLatestDialog is null until a dialog is shown, so with the ?. calls the condition
            // stays false until the count's view has its text.
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.selectCardCount)?.text?.toString() == "0/20"
        }
    }

    /** A card picked in the dialog is learnt from the dialog's start button. */
    @Test
    fun theDialogsStartButtonLearnsThePickedCard() {
        val activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        waitFor("the card bag's tile") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }
        runBlocking(Dispatchers.IO) {
            val dao = DataBase.getInstance(activity).fmSystemDao()
            val bag = dao.getDocManagementsByType(Type.Pocket, null).single { it.name == "Verbs" }
            dao.updateDocManagement(bag.copy(memoryModelId = 1L, learnNewCardOrder = NewCardLearningMode.NewCardOptional))
            dao.insertArticle(ArticleEntity(articleName = "go", groupId = dao.getDocManagementsByType(Type.Group, bag.id).first().id, order = 0))
        }
        activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        waitFor("the start button") { activity.findViewById<View>(R.id.startMemoryButton)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.startMemoryButton).performClick()
        lateinit var tile: View
        // The dialog binds its rows after it opens, so the loop captures the first row into the
        // lateinit once it exists, for the tap below.
        waitFor("the card's tile") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.cardRv)?.getChildAt(0)?.also { tile = it } != null }
        StartLauncher.tap(tile)
        // 1/20 is one picked card over the same limit of 20 new cards a day that the first test
        // reads.
        waitFor("the card picked") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.selectCardCount).text.toString() == "1/20" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.startMemoryButton).performClick()
        // The activity's pagerCount reads 1/1 when the session holds just the picked card.
        waitFor("the memory session of the picked card") { activity.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/1" }
    }
}
