package club.miletor.android.blocks

import club.miletor.android.StartLauncher.Companion.waitFor
import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.AudioSelectionUtil
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File

/** A new card's editor records audio (the test's microphone gives silence) and saves it as an audio block. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class RecordAudioBlockTest {
    @Test
    fun recordingIsSavedAsAnAudioBlockOfTheCard() {
        val activity = StartLauncher.launch() as FragmentActivity
        // Without the grant the recording dialog cannot start the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Silence at ten times real speed, so the states of a minute's take follow each other as a user would see them.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read sleeps sizeInShorts / 441 ms; for example, 4410 shorts wait 10 ms.
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInShorts / 441L)
                // Reports every requested short as read and leaves the array untouched, so the
                // recorder receives a full buffer on every call.
                return sizeInShorts
            }
        })
        StartLauncher.createCardBagFromSheet(activity, "Sounds")
        click("the card bag's tile") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.findViewById(R.id.card_view) }
        click("the new card button") { activity.findViewById(R.id.addArticleButton) }
        click("the add block button") { activity.findViewById(R.id.addBlockButton) }
        click("the record button of the popup") { shadowOf(activity.application).latestPopupWindow?.contentView?.findViewById(R.id.addRecordBlock) }
        // The recording button lives in a DialogFragment's window, so it is looked up through the
        // fragments rather than the activity.
        click("the recording dialog") { shownDialogView(activity, R.id.recordingButton) }
        // Save shows from the reminder, 3 s before the one-minute limit.
        click("the save button") { shownDialogView(activity, R.id.saveButton)?.takeIf { it.visibility == View.VISIBLE } }

        // Asks for the activity-scoped BlockViewModel with the app's factory, so the test gets the
        // editor's instance.
        val blocks = ViewModelProvider(activity, AllViewModelFactory)[BlockViewModel::class.java]
        // The second argument raises waitFor's limit, since the take runs for most of its minute
        // before save shows.
        waitFor("the audio block", 20) { blocks.contextualFlow.value.blockItems.any { it is AudioBlockData } }
        val audio = blocks.contextualFlow.value.blockItems.filterIsInstance<AudioBlockData>().single()
        // The !! fails if the stored path name does not resolve to a file path.
        assertTrue(File(AudioSelectionUtil.resolveMusicPath(audio.audioPathName)!!).length() > 44) // more than a WAV header
    }

    /**
     * Searches the child fragments of every top-level fragment and returns the first dialog that
     * holds the id; null when none is shown.
     */
    private fun shownDialogView(activity: FragmentActivity, id: Int): View? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<View>(id) }

    private fun click(what: String, view: () -> View?) {
        var found: View? = null
        // Throttled buttons get their listener once their flow runs.
        waitFor(what, 20) { found = view()?.takeIf { it.hasOnClickListeners() }; found != null }
        // Non-null here, because waitFor only returns after the condition held.
        found!!.performClick()
        // Runs the work the click posted before the next step looks for its views.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
