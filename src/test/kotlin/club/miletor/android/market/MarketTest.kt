package club.miletor.android.market

import club.miletor.android.StartLauncher.Companion.waitFor
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.ShareInfo
import club.miletor.android.StartLauncher
import club.miletor.android.filesystem.market.MarketAdapter
import club.miletor.android.server.ShareServer
import club.miletor.android.server.StoredShare
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The market screen lists, newest first, the card bags that the server at the setting server_url shares, and finds them by keyword. */
@RunWith(RobolectricTestRunner::class)
class MarketTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun marketListsTheSharedCardBags() {
        val app = RuntimeEnvironment.getApplication()
        fun share(id: Long, name: String) =
            StoredShare(ShareInfo(id, 7, "Ann", name, "intro", "", "", "", "", 40, 1024, 3, id * 86_400_000), "code$id", "bag$id.zip")
        File(folder.root, "shares.json").writeText(Json.encodeToString(listOf(share(1, "Verbs"), share(2, "Capitals"))))
        val server = ShareServer(folder.root, Uri.parse(app.getString(R.string.server_url)).port).start()
        try {
            val activity = StartLauncher.launch()
            activity.findNavController(R.id.nav_host_fragment).navigate(R.id.marketFragment)

            val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
            val shown = {
                (list()?.adapter as? MarketAdapter)?.snapshot()?.items?.map { it.shareName } == listOf("Capitals", "Verbs") &&
                    list().getChildAt(0)?.findViewById<TextView>(R.id.cardBagName)?.text?.toString() == "Capitals"
            }
            // Room 2.8.4's LimitOffsetPagingSource drops a table change that lands during its first load, so the
            // page that the mediator stores then may not show: the list is loaded again, as the screen's retry does.
            fun waitShown(what: String, condition: () -> Boolean) = try {
                waitFor(what, 15, condition)
            } catch (e: AssertionError) {
                (list()?.adapter as? MarketAdapter)?.refresh()
                waitFor(what, 15, condition)
            }
            waitShown("the shared card bags, newest first", shown)
            // A keyword search replaces the rows with the bags whose names hold it.
            activity.findViewById<EditText>(R.id.keywordEdit).setText("Verb")
            waitShown("the bags found by keyword") { (list().adapter as MarketAdapter).snapshot().items.map { it.shareName } == listOf("Verbs") }
        } finally {
            server.stop()
        }
    }
}
