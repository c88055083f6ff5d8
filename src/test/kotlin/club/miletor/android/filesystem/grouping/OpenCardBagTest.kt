package club.miletor.android.filesystem.grouping

import club.miletor.android.StartLauncher.Companion.waitFor
import android.app.Activity
import android.media.AudioTrack
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.AudioSelectionUtil
import com.github.gzuliyujiang.wheelview.widget.WheelView
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog

/** A card bag tile opens the bag's grouping screen, whose group sheet lists its default group; the bag's new cards per day and its back-audio playlist. */
// A tablet's height: the group sheet stacks its filter rows above the group list, with no scroll.
@Config(qualifiers = "w600dp-h1024dp")
@RunWith(RobolectricTestRunner::class)
class OpenCardBagTest {
    @Test
    fun opensACardBagAndShowsItsDefaultGroup() {
        val activity = openNewCardBag()
        activity.findViewById<View>(R.id.filterButton).performClick()
        idle()
        val groups = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.groupRV)
        // The bag made without a group name gets the database's fixed default group name.
        waitFor("the default group's row") { rowNames(groups) == listOf("默认卡组") }
    }

    @Test
    fun theWheelOfNewCardsPerDayStoresTheChosenCount() {
        val activity = openNewCardBag()
        activity.findViewById<View>(R.id.memoryButton).performClick()
        lateinit var bag: DocManagementEntity
        waitFor("the memory screen's card bag") {
            val screen = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
            (screen as? CardBagMemoryFragment)?.docManagement?.also { bag = it } != null
        }
        activity.findViewById<View>(R.id.newCardDaySum).performClick()
        lateinit var wheel: WheelView
        // The empty bag's wheel offers 0 and "all new cards".
        waitFor("the wheel") { activity.window.decorView.findViewById<WheelView>(R.id.wheel_view)?.also { wheel = it }?.data?.size == 2 }
        drag(wheel, -wheel.height / 2f)
        // A tap on the mask around the dialog closes it, which stores the count.
        generateSequence(wheel as View) { it.parent as? View }.last { it.javaClass.simpleName == "DialogXBaseRelativeLayout" }.performClick()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        waitFor("the stored count") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runBlocking(Dispatchers.IO) { dao.getDocManagement(bag.id, Type.Pocket)!!.learnCardSumDay } == -1
        }
    }

    /** The grid's playlist button plays its cards' back audio in the grid's order, and a second tap stops it. */
    @Test
    fun thePlaylistButtonPlaysTheBackAudioInTheGridsOrderAndStops() {
        val activity = StartLauncher.launch()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        val bag = StartLauncher.insertCardBag(activity, 2)
        // 30 s of 8 kHz 8-bit WAV. Robolectric's audio track takes any file at once, so the playlist would end before the
        // test saw it play: the device's speaker holds the data written once it plays, until the playlist has stopped.
        val speaker = CountDownLatch(1)
        ShadowAudioTrack.addAudioDataListener { track, _, _ -> if (track.playState == AudioTrack.PLAYSTATE_PLAYING) speaker.await() }
        val wav = ByteBuffer.allocate(44 + 240000).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 240000).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(240000).array()
        // Each card's back audio as the back dialog's "Add audio" and Save keep it: the file in the music folder, its name in the back.
        runBlocking(Dispatchers.IO) {
            dao.getArticleIds(bag).forEach { id ->
                File(AudioSelectionUtil.resolveMusicPath("$id.wav")!!).apply { parentFile!!.mkdirs() }.writeBytes(wav)
                dao.updateArticle(dao.findArticle(id)!!.copy(articleBackTips = BackTipsData(audioName = "$id.wav")))
            }
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bag))
        lateinit var grid: List<String?>
        waitFor("the grid's two cards") {
            val cards = (activity.findViewById<GroupRecyclerView>(R.id.catalogueRV)?.adapter as? GroupingRVAdapter)?.snapshot()?.items.orEmpty()
            cards.map { AudioSelectionUtil.resolveMusicPath("${it.cardData.cardId}.wav") }.also { grid = it }.size == 2
        }
        StartLauncher.click("the playlist button") { activity.findViewById<View>(R.id.audioPlayButton) }
        waitFor("the playlist playing") { KeAudioPlay.player?.run { isPlaying && (0 until mediaItemCount).map { getMediaItemAt(it).mediaId } == grid } == true }
        // The button takes one tap per 500 ms.
        Thread.sleep(500)
        activity.findViewById<View>(R.id.audioPlayButton).performClick()
        waitFor("the stopped playlist") { KeAudioPlay.player?.playbackState == Player.STATE_IDLE }
        speaker.countDown()
    }

    /** Makes a card bag through the "+" sheet and opens it from its tile on the home screen. */
    private fun openNewCardBag(): Activity {
        val activity = StartLauncher.launch()
        StartLauncher.createCardBagFromSheet(activity, "Verbs")
        waitFor("the card bag's tile") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }

        activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        waitFor("the grouping screen") { activity.findViewById<GroupRecyclerView>(R.id.catalogueRV) != null }
        return activity
    }

    private fun drag(view: View, dy: Float) {
        val y = view.height / 2f
        for ((action, to) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y + dy, MotionEvent.ACTION_UP to y + dy)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width / 2f, to, 0))
        }
    }

    private fun rowNames(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.domainName).text.toString() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
