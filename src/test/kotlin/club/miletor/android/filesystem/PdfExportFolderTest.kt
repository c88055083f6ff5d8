package club.miletor.android.filesystem

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.FragmentActivity
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The folder picked for a card bag's PDF export is kept as pdf_save_uri, where the next export looks first. */
@RunWith(RobolectricTestRunner::class)
class PdfExportFolderTest {
    @Test
    fun pickedPdfFolderIsStored() {
        val activity = StartLauncher.launch()
        lateinit var page: PackageManagePagerFragment
        waitFor("a domain's card bag page") {
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is PackageManagePagerFragment }?.also { page = it as PackageManagePagerFragment } != null
        }
        // What CardBagMenuAction does when no folder is stored yet.
        page.exportDirectoryLauncher.launch(null)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments")
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(folder))

        val key = stringPreferencesKey(activity.getString(R.string.pdf_save_uri))
        waitFor("the stored PDF folder") { runBlocking { activity.getDataStore2().data.first()[key] } == folder.toString() }
    }
}
