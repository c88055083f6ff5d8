package club.miletor.android

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.media3.session.MediaSessionService
import club.miletor.android.audioPlay.PlaybackService
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.CardRepository
import club.miletor.android.server.ShareServer
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of a start: launches the manifest's launcher activity under Robolectric and saves
 * the screen as target/start-screen.png. Run: mvn -o -B test -Dtest=StartLauncher
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {
    @Test
    fun start() {
        // The market's stand-in server on this machine, at the port of the setting that Client reads.
        val app = RuntimeEnvironment.getApplication()
        val server = ShareServer(File("target/share-server"), Uri.parse(app.getString(R.string.server_url)).port).start()
        val activity = launch()
        waitFor("the default domain's tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }
        val file = File("target/start-screen.png")
        file.outputStream().use { screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
        server.stop()
    }

    companion object {
        private var playbackService: PlaybackService? = null

        /**
         * Starts the activity that the manifest names for MAIN/LAUNCHER and lets its main looper run:
         * as a returning user who agreed to the privacy policy (the app's own privacy_state), or, with
         * [agreed] false, as a first start.
         */
        fun launch(agreed: Boolean = true): Activity {
            // A new process: no database left open by an earlier test's application.
            DataBase.instance = null
            // Native graphics look up their NIO buffer classes on the main thread first (a copy through a buffer), not
            // on an image loader's worker thread, where that lookup ("Class not found: java/nio/FloatBuffer") may abort
            // the test JVM.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4)) }.recycle()
            val app = RuntimeEnvironment.getApplication()
            val privacyKey = booleanPreferencesKey(app.getString(R.string.privacy_state))
            runBlocking { app.dataStore.edit { if (agreed) it[privacyKey] = true else it.remove(privacyKey) } }
            val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "The manifest names no launcher activity" }
            // The device's part for card audio: a bind to the media session service reaches the app's service.
            val session = ComponentName(app, PlaybackService::class.java)
            // (One session at a time: the last test's service ends first.)
            playbackService?.onDestroy()
            val service = Robolectric.buildService(PlaybackService::class.java).create().get().also { playbackService = it }
            shadowOf(app).setComponentNameAndServiceForBindService(session, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(session)))
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        /** The database, the server and their flows answer on other threads; the main looper runs until they do. */
        fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(50)
            }
            throw AssertionError("No $what after $seconds s")
        }

        /** A single tap, as the gesture detectors see it, then half a second of the main looper. */
        fun tap(view: View, x: Float = 5f, y: Float = 5f) {
            val time = android.os.SystemClock.uptimeMillis()
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        }

        /** Clicks the view once it can be clicked: throttled buttons get their listener once their flow runs. */
        fun click(what: String, view: () -> View?) {
            var found: View? = null
            waitFor(what, 20) { found = view()?.takeIf { it.hasOnClickListeners() || it.isLongClickable }; found != null }
            found!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** A long press on a grid's [card] opens its menu, whose "Select" starts multi-select with it: its check mark shows. */
        fun chooseFromCardMenu(activity: Activity, card: View) {
            card.dispatchTouchEvent(android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, card.width / 2f, card.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
            val select = activity.getString(R.string.group_card_set_multiple)
            lateinit var item: View
            waitFor("the card menu") {
                activity.window.decorView.allViews.filterIsInstance<com.hjq.shape.layout.ShapeLinearLayout>().firstOrNull { it.findViewById<android.widget.TextView>(R.id.text)?.text.toString() == select }?.also { item = it } != null
            }
            item.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            waitFor("the chosen card's check mark") { card.findViewById<View>(R.id.selectView).visibility == View.VISIBLE }
        }

        /** Makes a card bag named [name] as a user does: the home screen's "+" sheet, then its name dialog. */
        fun createCardBagFromSheet(activity: Activity, name: String) {
            waitFor("a domain tab") { activity.findViewById<TabLayout>(R.id.domainTabLayout).tabCount > 0 }
            activity.findViewById<View>(R.id.floatingActionButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.findViewById<View>(R.id.createCardBagButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.etUserInput)!!.setText(name)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        /** The id of a new card bag "Verbs" with one group of [cards] cards (in the test if [isTest]), put in through the app's DAO and CardRepository. */
        @OptIn(ExperimentalSerializationApi::class)
        fun insertCardBag(activity: Activity, cards: Int, isTest: Boolean = false): Long = runBlocking(Dispatchers.IO) {
            val dao = DataBase.getInstance(activity).fmSystemDao()
            val bag = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Pocket, name = "Verbs"))
            val group = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Group, name = "All", parentId = bag))
            repeat(cards) { CardRepository(dao).insertArticle(ArticleEntity(groupId = group, order = it, isTest = isTest), group) }
            bag
        }

        fun screenshot(activity: Activity): Bitmap {
            // Laid out at the display's size, so views added since the last frame are drawn too.
            val decor = activity.window.decorView
            val metrics = activity.resources.displayMetrics
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
            )
            decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
