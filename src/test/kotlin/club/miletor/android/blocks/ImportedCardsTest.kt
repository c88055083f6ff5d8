/*
 * Runs the text-import path end to end under Robolectric. The test launches the app, writes a
 * two-line file into the cache, opens the home screen's add sheet and presses its import button,
 * then answers the picker's request with the file's URI. It passes once the editor's list shows
 * both lines as text; the recursive helper collects the text of every TextView under the list.
 */
package club.miletor.android.blocks

import club.miletor.android.StartLauncher.Companion.waitFor
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import club.miletor.android.R
import club.miletor.android.StartLauncher
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A text file imported from the home screen's "+" sheet opens in the editor as a new card holding its lines. */
@RunWith(RobolectricTestRunner::class)
class ImportedCardsTest {
    @Test
    fun anImportedTextFileOpensAsANewCardWithItsLines() {
        val activity = StartLauncher.launch()
        // The file has to exist before the picker's answer is delivered, because the import reads
        // it from the URI built below.
        val file = File(activity.cacheDir, "words.txt").apply { writeText("apple\npear\n") }
        waitFor("a domain tab") { activity.findViewById<View>(R.id.domainTabLayout) != null }
        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        // Runs the work posted by the click, so the sheet and its import button are in the window
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<View>(R.id.importTextButton).performClick()
        // The system's document picker answers with the file.
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        waitFor("the new card's editor with the file's lines") {
            val list = activity.findViewById<View>(R.id.documentRecyclerView)
            list != null && texts(list).containsAll(listOf("apple", "pear"))
        }
    }

    /**
     * Depth-first walk that collects the text of every TextView, EditText included; for example, a
     * row holding two fields "apple" and "pear" yields ["apple", "pear"], and any other view
     * yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
