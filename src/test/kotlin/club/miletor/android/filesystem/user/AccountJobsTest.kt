package club.miletor.android.filesystem.user

import android.app.Activity
import android.Manifest
import android.net.wifi.p2p.WifiP2pManager
import android.text.Spanned
import android.text.style.ClickableSpan
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.repository.MemoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import android.content.DialogInterface
import android.os.Looper
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import club.miletor.android.MainActivity
import club.miletor.android.filesystem.card_bag.CardBagViewData
import club.miletor.android.widget.packWidget.MemorizationWidgetActivity
import club.miletor.android.widget.packWidget.PackCardWidget
import club.miletor.android.widget.packWidget.PackCardWidgetReceiver
import com.drake.brv.BindingAdapter
import org.robolectric.Robolectric
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.dataStore
import club.miletor.android.utils.Util
import club.miletor.android.filesystem.market.MarketFragment
import club.miletor.android.filesystem.market.MarketViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start's first run, the account screens, payment errors, market search, the home sync shortcut and settings texts. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private fun Activity.nav(): NavController = findNavController(R.id.nav_host_fragment)
    private fun Activity.current(): Fragment = supportFragments().last()
    private fun Activity.supportFragments() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments

    /** Opens the user page from the home screen's user button. */
    private fun openUserPage(): Activity {
        val activity = StartLauncher.launch()
        waitFor("the home screen") { activity.nav().currentDestination?.id == R.id.homeFragment }
        activity.findViewById<View>(R.id.userButton).performClick()
        waitFor("the user page") { activity.findViewById<View>(R.id.vibrationButton) != null }
        return activity
    }

    private fun confirm() {
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** A first start up to the login screen: the privacy dialog (shown to [onDialog]), its agree button, the first-login screen's login button. */
    private fun firstStartToLogin(onDialog: (View) -> Unit = {}): Activity {
        val activity = StartLauncher.launch(agreed = false)
        waitFor("the first-login screen") { activity.nav().currentDestination?.id == R.id.firstLoginFragment }
        waitFor("the privacy dialog") { activity.window.decorView.findViewById<View>(R.id.agreeButton) != null }
        onDialog(activity.window.decorView)
        activity.window.decorView.findViewById<View>(R.id.agreeButton).performClick()
        val key = booleanPreferencesKey(activity.getString(R.string.privacy_state))
        waitFor("the stored consent") { runBlocking { activity.dataStore.data.first()[key] } == true }
        activity.findViewById<View>(R.id.loginButton).performClick()
        waitFor("the login screen") { activity.nav().currentDestination?.id == R.id.loginFragment }
        return activity
    }

    /** Taps each link of the text in turn, as a user taps its words, and gives the pages that they open. */
    private fun openedPages(text: TextView): List<String?> {
        val spanned = text.text as Spanned
        return spanned.getSpans(0, spanned.length, ClickableSpan::class.java).sortedBy { spanned.getSpanStart(it) }.map {
            it.onClick(text)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.dataString
        }
    }

    // A start without the privacy consent opens the first-login screen, whose "terms" and "privacy" words open their pages
    // (as on the login screen); agreeing stores it, login and home follow.
    @Test
    fun firstStartAsksForThePrivacyConsent() {
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf(app.getString(R.string.service_url), app.getString(R.string.privacy_url))
        val activity = firstStartToLogin { dialog -> assertEquals(pages, openedPages(dialog.findViewById(R.id.privacyText))) }
        assertEquals(pages, openedPages(activity.findViewById(R.id.privacyText)))
        // Entering as a visitor pops the first-login screen too, down to home.
        activity.findViewById<View>(R.id.visitorButton).performClick()
        waitFor("the home screen") { activity.nav().currentDestination?.id == R.id.homeFragment }
    }

    // With the agreement toggle off, Get code and Login ask for the agreement and send nothing; on, the login is sent
    // (and refused: the sign-in stand-in lets no one in).
    @Test
    fun theLoginAsksForTheAgreementFirst() {
        val activity = firstStartToLogin()
        val agreement = activity.getString(R.string.login_check_agreement)
        activity.findViewById<EditText>(R.id.phoneEdit).setText("13812345678")
        activity.findViewById<EditText>(R.id.codeEditText).setText("123456")
        val login = ViewModelProvider(activity.current())[LoginViewMode::class.java]
        waitFor("the code button") { activity.findViewById<View>(R.id.sendCodeButton).isClickable }
        activity.findViewById<View>(R.id.sendCodeButton).performClick()
        waitFor("the code's agreement tip") { ShadowToast.getTextOfLatestToast() == agreement }
        ShadowToast.reset()
        activity.findViewById<View>(R.id.loginButton).performClick()
        waitFor("the login's agreement tip") { ShadowToast.getTextOfLatestToast() == agreement }
        assertEquals(null, login.countdownText.value)
        activity.findViewById<View>(R.id.protocolButton).performClick()
        Thread.sleep(600)
        activity.findViewById<View>(R.id.loginButton).performClick()
        waitFor("the refused login") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.login_error) }
    }

    // The details page refuses a too long name, opens the agreement and the privacy policy, tells the closure's refusal and logs out after a confirmation.
    @Test
    fun accountDetailsOpenTheTermsAndConfirmLeaving() {
        val app = RuntimeEnvironment.getApplication()
        // A user who signed in earlier (the sign-in stand-in lets no one in).
        runBlocking {
            UserData.saveUserData(UserData(7, "", "Ann", "13800000000", false, failureTime = Long.MAX_VALUE), context = app) { _, _, _ -> true }
        }
        val activity = openUserPage()
        activity.findViewById<View>(R.id.userInformButton).performClick()
        waitFor("the details page") { activity.nav().currentDestination?.id == R.id.userDetailsFragment && activity.findViewById<View>(R.id.closeAccountButton) != null }
        mapOf(R.id.closeAccountButton to R.string.user_details_close_account, R.id.exitAccountButton to R.string.user_details_log_out,
            R.id.userAgreementButton to R.string.user_details_user_agreement, R.id.privacyAgreementButton to R.string.user_details_privacy,
        ).forEach { (row, text) -> assertEquals(listOf(app.getString(text)), texts(activity.findViewById(row))) }
        // A name longer than 24 characters is refused with its tip.
        activity.findViewById<View>(R.id.userNameButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        input.findViewById<EditText>(R.id.etUserInput)!!.setText("x".repeat(25))
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the name's length tip") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.user_name_max_size_tips) }
        val started = shadowOf(app)
        activity.findViewById<View>(R.id.userAgreementButton).performClick()
        waitFor("the agreement page") { started.peekNextStartedActivity()?.dataString == app.getString(R.string.service_url) }
        started.nextStartedActivity
        activity.findViewById<View>(R.id.privacyAgreementButton).performClick()
        waitFor("the privacy page") { started.peekNextStartedActivity()?.dataString == app.getString(R.string.privacy_url) }
        activity.findViewById<View>(R.id.closeAccountButton).performClick()
        confirm()
        waitFor("the closure's refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.modify_error_text) }
        activity.findViewById<View>(R.id.exitAccountButton).performClick()
        confirm()
        waitFor("the log out") { runBlocking { UserData.getUserData(app) } == null }
    }

    // The refused payment tells "Payment error".
    @Test
    fun aRefusedPaymentShowsItsError() {
        // No user is signed in (another test's visitor is gone).
        runBlocking { UserData.logOutUser(RuntimeEnvironment.getApplication()) }
        val activity = openUserPage()
        waitFor("the member button") { activity.findViewById<View>(R.id.memberButton).isShown }
        activity.findViewById<View>(R.id.memberButton).performClick()
        waitFor("the member page") { activity.findViewById<View>(R.id.weChatBuyButton) != null }
        activity.findViewById<View>(R.id.weChatBuyButton).performClick()
        waitFor("the payment error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_payment_tips) }
    }

    // The market's keyword reaches the list's view model (no screen leads to the market).
    @Test
    fun theMarketSearchesByKeyword() {
        val activity = StartLauncher.launch()
        activity.nav().navigate(R.id.marketFragment)
        waitFor("the market") { activity.findViewById<View>(R.id.keywordEdit) != null }
        // The screen listens to the field from an IO coroutine: the keyword is typed once it listens.
        val keyword = activity.findViewById<EditText>(R.id.keywordEdit)
        waitFor("the keyword field's listener") { shadowOf(keyword).watchers.any { it.javaClass.name.startsWith(Util::class.java.name) } }
        keyword.setText("verbs")
        val market = ViewModelProvider(activity.current() as MarketFragment)[MarketViewModel::class.java]
        waitFor("the keyword search") { market.lazyMarketData.value == "verbs" }
    }

    // The Wi-Fi Direct receiver (opened by its id: no screen leads to it) waits for Wi-Fi Direct,
    // and closes with its tip when Wi-Fi Direct is off.
    @Test
    fun theWifiDirectReceiverClosesWhenWifiDirectIsOff() {
        val activity = StartLauncher.launch()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        activity.nav().navigate(R.id.dataDeliverySeverDialog)
        waitFor("the receiver") { (activity.current() as? DialogFragment)?.dialog?.findViewById<View>(R.id.cancelButton) != null }
        activity.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED))
        waitFor("the Wi-Fi tip") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.open_wifi_title) }
        waitFor("the home screen again") { activity.nav().currentDestination?.id == R.id.homeFragment }
    }

    // The user page's S3 shortcut switch shows the home sync button, which passes the member gate.
    @Test
    fun theS3ShortcutShowsTheHomeSyncButton() {
        val activity = StartLauncher.launch()
        waitFor("the home screen without the sync button") { activity.findViewById<View>(R.id.syncButton)?.visibility == View.GONE }
        activity.findViewById<View>(R.id.userButton).performClick()
        waitFor("the user page") { activity.findViewById<View>(R.id.s3ShortcutButton) != null }
        activity.findViewById<View>(R.id.s3ShortcutButton).performClick()
        waitFor("the stored shortcut") {
            runBlocking { activity.dataStore.data.first()[booleanPreferencesKey(activity.getString(R.string.is_s3_shortcut))] } == true
        }
        activity.nav().navigateUp()
        waitFor("the sync button") { activity.findViewById<View>(R.id.syncButton)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.syncButton).performClick()
        waitFor("the member gate") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.user_open_member_tips) }
    }

    // The on/off words of the editor switches do not name vibration.
    @Test
    fun theSwitchesSayOnAndOff() {
        val activity = openUserPage()
        val text = activity.findViewById<TextView>(R.id.caretSplittingText)
        waitFor("the switch's word") { text.text == "On" }
        activity.findViewById<View>(R.id.caretSplittingButton).performClick()
        waitFor("the switch turned off") { text.text == "Off" }
    }

    // The keyboard dialog shows its title and closes on its shortcut, Ctrl+Alt+H.
    @Test
    fun theKeyboardDialogClosesOnItsShortcut() {
        val activity = openUserPage()
        activity.findViewById<View>(R.id.shortcutKeyButton).performClick()
        waitFor("the keyboard dialog") { activity.nav().currentDestination?.id == R.id.keyboardDialog }
        val dialog = (activity.current() as DialogFragment).requireDialog()
        assertEquals(activity.getString(R.string.keyboard_dialog_title), dialog.findViewById<TextView>(R.id.titleView).text.toString())
        dialog.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H, 0, KeyEvent.META_CTRL_ON or KeyEvent.META_ALT_ON))
        waitFor("the user page again") { activity.nav().currentDestination?.id == R.id.userMgmtFragment }
    }

    // A tap on a bag's row of the configuration list picks it; two configured widgets show their own bags, and a tap on one starts the app with its bag.
    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun eachWidgetShowsItsBagAndATapOpensIt() {
        val activity = StartLauncher.launch()
        val app = RuntimeEnvironment.getApplication()
        // The host's part: the platform's startup initialises WorkManager, which the widget's refresh uses.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val bags = listOf(StartLauncher.insertCardBag(activity, 1), StartLauncher.insertCardBag(activity, 2))
        // The first bag learns by a memory model of its own, so its card is due; the second has nothing due.
        runBlocking(Dispatchers.IO) {
            val dao = DataBase.getInstance(activity).fmSystemDao()
            dao.changeMemoryIdOfCard(bags[0], MemoryRepository(dao).insertMemories(listOf(CustomMemoryEntity(memoryName = "Basic")))[0])
        }
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, PackCardWidgetReceiver::class.java) }
        val widgets = bags.mapIndexed { i, bag ->
            val widgetId = 41 + i
            shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(widgetId, info)
            // The launcher opens the new widget's configuration screen, where the user taps the bag.
            val config = Robolectric.buildActivity(MemorizationWidgetActivity::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
            val list = config.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor("the bags") { (list.adapter as BindingAdapter).models?.size == 2 && list.childCount == 2 }
            val row = (list.adapter as BindingAdapter).models!!.indexOfFirst { (it as CardBagViewData).cardBagId == bag }
            StartLauncher.tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
            waitFor("the configured widget") { config.isFinishing }
            GlanceAppWidgetManager(app).getGlanceIdBy(widgetId)
        }
        // The host draws each widget from its own stored state; a tap on the second one opens the app. It reads and draws on
        // another thread while the main looper runs: Glance's state lock may have passed to a session on the main thread.
        val views = widgets.map { id ->
            val drawn = CoroutineScope(Dispatchers.IO).async {
                PackCardWidget().compose(app, id, size = DpSize(150.dp, 150.dp), state = getAppWidgetState(app, PreferencesGlanceStateDefinition, id))
            }
            waitFor("the drawn widget") { drawn.isCompleted }
            runBlocking { drawn.await() }.apply(app, FrameLayout(app))
        }
        val emptyPlan = app.getString(R.string.memorization_widget_empty_plan)
        views.forEach { root -> check(texts(root).none { it == emptyPlan }) { "a configured widget shows no bag" } }
        clickable(views[1])!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(bags[1], intent.getLongExtra("memorization_widget_id", 0))
        // The app that the tap starts opens that bag (its grouping screen, as nothing is due).
        val opened = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("the tapped widget's bag") { opened.nav().currentBackStackEntry?.arguments?.getLong("cardBagId") == bags[1] }
        // A tap on the first one starts its bag's review session, over the bag's grouping screen.
        clickable(views[0])!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val review = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the first bag's review session") { review.findViewById<TextView>(R.id.pagerCount)?.text.toString() == "1/1" }
        assertEquals(bags[0], review.nav().previousBackStackEntry?.arguments?.getLong("cardBagId"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
}
