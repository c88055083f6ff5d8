/*
 * Checks that the editor's history button opens CardAmdtFragment and that it lists the card's
 * stored revision. The test stores a card through CardRepository and one ArticleAmdtEntity for it
 * through saveSorting, both on IO before the editor opens. It navigates the editor to that card's
 * id, waits for the button, clicks it and polls the sheet's list until its adapter holds one item.
 */
package club.miletor.android.blocks

import club.miletor.android.StartLauncher.Companion.waitFor
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.blocks.amdt.CardAmdtFragment
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.BundleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editor's history button opens the card's edit history, which lists the card's revision. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class CardHistoryButtonTest {
    @Test
    fun theHistoryButtonShowsTheCardsRevisions() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        // Both writes run in one runBlocking on IO, so the revision is stored before navigation
        // starts.
        val cardId = runBlocking(Dispatchers.IO) {
            val id = CardRepository(dao).insertArticle(ArticleEntity(groupId = 0, order = 0), 0)
            // A revision as the editor stores one (ContextualStateCollector).
            dao.saveSorting(listOf(ArticleAmdtEntity(0L, id, listOf(ArticleBlockData(frontContent = "Hi<--style-->[]<-->")), false, 0, 1000L)))
            // The block gives back the new card's id, which both the revision and the editor's
            // argument refer to.
            id
        }
        // The editor gets the card's id as a BundleData JSON string, with isEdit true.
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(BundleData(cardId, 0, isEdit = true))))
        waitFor("the editor") { activity.findViewById<View>(R.id.amdtButton) != null }

        activity.findViewById<View>(R.id.amdtButton).performClick()
        waitFor("the history sheet with the card's revision") {
            // The sheet is a child of the nav host fragment, not of the activity's own fragment
            // manager, so it is looked up there.
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val sheet = host.childFragmentManager.fragments.filterIsInstance<CardAmdtFragment>().firstOrNull()
            // Exactly one item, the one revision stored above; none yet, or any further entry,
            // keeps the wait going until its time runs out.
            sheet?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1
        }
    }
}
