package club.miletor.android

import androidx.lifecycle.ViewModelProvider
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.GravityCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.databinding.ActivityMainBinding
import club.miletor.android.filesystem.grouping.GroupViewModel
import club.miletor.android.utils.AllViewModelFactory
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CommonUtils
import unnamed.IntentImportHandler
import unnamed.MainActivityListHandler
import unnamed.TextUtils2

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    // View models asked for without a factory (by viewModels(), by activityViewModels()) come from the app's one factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = AllViewModelFactory

    val baseViewModel: BaseViewModel by viewModels { AllViewModelFactory }
    val blockViewModel: BlockViewModel by viewModels { AllViewModelFactory }
    val groupViewModel: Lazy<GroupViewModel> = viewModels { AllViewModelFactory }

    // The drawer item picked, 1 to 8, acted on by MainActivityDrawerToggle when the drawer closes.
    var savedTheme: Int? = null

    // The confirmation dialog on screen (PopupDialogManage.showConfirmationDialog).
    var dialog: Dialog? = null

    // Set by the first back press on the home screen; a second one within two seconds leaves.
    var backPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        applySavedTheme()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toggle = MainActivityDrawerToggle(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(toggle)
        binding.navigationView.setNavigationItemSelectedListener { item ->
            savedTheme = DRAWER_ITEMS.indexOf(item.itemId).takeIf { it > 0 }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        // A start without the stored privacy consent opens the first-login screen over home: it asks
        // for the consent, and LoginFragment pops it (inclusive) on a first login.
        val agreed = runBlocking { dataStore.data.first() }[booleanPreferencesKey(getString(R.string.privacy_state))] == true
        if (savedInstanceState == null && !agreed) {
            (supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment).navController.navigate(R.id.firstLoginFragment)
        }

        // Card audio plays through the media session service.
        KeAudioPlay.initKeAudio(this)
        lifecycleScope.launch { onCreate2() }
        lifecycleScope.launch { onCreate3() }
        lifecycleScope.launch { onCreate4() }
        resSharedOtherAppsTask(intent, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        resSharedOtherAppsTask(intent, intent)
    }

    /** Sets the theme that the user picked, 3 when none is saved. */
    fun applySavedTheme() {
        val preferences = runBlocking { getDataStore2().data.first() }
        val styleKey = getString(R.string.themes_style_key)
        val index = TextUtils2.getPreference(styleKey, styleKey, preferences) as Int? ?: 3
        setTheme(THEMES.getOrElse(index) { THEMES[3] })
    }

    fun showWaitDialog(message: String) {
        WaitDialog.show(message)
    }

    fun dismissWaitDialog() {
        WaitDialog.dismiss()
    }

    /**
     * Shared or opened text: with ACTION_SEND a text extra is imported as text blocks
     * (SharedTextImporter); otherwise the .txt file, from the stream extra when sent or from the
     * intent's data when opened (IntentImportHandler).
     */
    fun handleSendIntent(intent: Intent, isSend: Boolean) {
        if (isSend && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            SharedTextImporter(this, intent).invoke(intent)
        } else {
            IntentImportHandler(this, isSend, intent).invoke(intent)
        }
    }

    // Shared or opened files: one file with ACTION_VIEW or ACTION_SEND, several with
    // ACTION_SEND_MULTIPLE; sent files come in the stream extra, an opened one as the data.
    fun handleImageIntent(intent: Intent, single: Boolean, isSend: Boolean) =
        handleFileIntent(BaseViewModel.ImportType.IMAGE_TYPE, 3, intent, single, isSend)
    fun handleAudioIntent(intent: Intent, single: Boolean, isSend: Boolean) =
        handleFileIntent(BaseViewModel.ImportType.AUDIO_TYPE, 1, intent, single, isSend)
    fun handleWordIntent(intent: Intent, single: Boolean, isSend: Boolean) =
        handleFileIntent(BaseViewModel.ImportType.WORD_TYPE, 0, intent, single, isSend)
    fun handlePdfIntent(intent: Intent, isSend: Boolean) =
        handleFileIntent(BaseViewModel.ImportType.PDF_TYPE, 2, intent, true, isSend)

    /**
     * While a card is edited the files become its blocks; otherwise, with a weekly use left, new
     * cards in the default card bag (ImportItemsHandler with the job's code).
     */
    private fun handleFileIntent(type: BaseViewModel.ImportType, importCode: Byte, intent: Intent, single: Boolean, isSend: Boolean) {
        val uris = when {
            !isSend -> listOfNotNull(intent.data)
            single -> listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
            else -> IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
        }
        if (uris.isEmpty()) return
        val navController = findNavController(binding.navHostFragment.id)
        if (navController.currentDestination?.id == R.id.blocksListFragment && blockViewModel.contextualFlow.value.isEditMode) {
            baseViewModel.importFile(type, uris, onAddBlocks = MainActivityListHandler(this, 0))
        } else if (baseViewModel.remainingWeeklyUsage >= 1) {
            baseViewModel.importFile(type, uris, onAddNewCard = ImportItemsHandler(this, importCode))
            baseViewModel.checkUserState()
        } else {
            CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
            val title = StringUtils.getString(R.string.dialog_present_subscription_title)
            CommonUtils.showPopupDialog(
                baseViewModel, navController, title,
                CommonUtils.formatString(title, R.string.free_run_out_text, null), App.currentActivity
            )
        }
    }

    /** Starts the card bag's memory session as its start button does, over its grouping screen on top of the home screen. */
    fun openMemoryCard(entity: DocManagementEntity) {
        with(findNavController(binding.navHostFragment.id)) {
            popBackStack(graph.startDestinationId, false)
            navigate(HomeNavDirections.actionGlobalGroupingFragment(entity.id))
        }
        val host = supportFragmentManager.findFragmentById(binding.navHostFragment.id)!!.childFragmentManager
        host.executePendingTransactions()
        (host.primaryNavigationFragment as BaseFragment<*>).openCardBag(entity.id, entity.learnNewCardOrder, R.id.groupingFragment)
    }

    /** Adds the cards to the default card bag, off the main thread. */
    fun addCardWithDefCardBag(cards: List<ArticleEntity>) {
        lifecycleScope.launch(Dispatchers.IO) { addCardWithDefCardBagCoroutine(cards) }
    }

    // The import jobs that ImportItemsHandler hands the imported cards or card bag to.
    fun importWord(cards: List<ArticleEntity>) = launchImport { ImportWordCardsAdder(this, cards).run() }
    fun importText(cards: List<ArticleEntity>) = launchImport { ImportTextAddCardRunner(this, ArrayList(cards)).run() }
    fun importAudio(cards: List<ArticleEntity>) = launchImport { importAudioFiles(cards) }
    fun importPdf(cards: List<ArticleEntity>) = launchImport { importPdfFiles(cards) }
    fun importImage(cards: List<ArticleEntity>) = launchImport { importImages(cards) }
    fun importCardBag(cardBagId: Long) = launchImport { importCardBagCoroutine(cardBagId) }

    private fun launchImport(job: suspend () -> Unit) {
        baseViewModel.viewModelScope.launch(Dispatchers.IO) { job() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // On the home screen only a second back press within two seconds leaves.
        val navController = findNavController(binding.navHostFragment.id)
        if (keyCode == KeyEvent.KEYCODE_BACK && navController.currentDestination?.id == R.id.homeFragment && !backPressedOnce) {
            backPressedOnce = true
            lifecycleScope.launch { onKeyDown1() }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private val DRAWER_ITEMS = listOf(
            R.id.homeMenu, R.id.tagMenu, R.id.rapidAccessMenu, R.id.memoryMenu, R.id.reviewDayMenu,
            R.id.documentMenu, R.id.contactUsMenu, R.id.recycleBinMenu, R.id.exampleCardsMenu,
        )
        private val THEMES = listOf(
            R.style.AppLightTheme, R.style.AppLight_1_Theme, R.style.AppLight_2_Theme,
            R.style.AppLight_3_Theme, R.style.AppLight_4_Theme, R.style.AppLight_5_Theme,
        )
    }
}
