/*
 * Drives the user management screen. onCreate registers a folder-tree picker and a document
 * picker, and each result goes to a callback object built with this fragment. onViewCreated sizes
 * the thermodynamic chart once layout gives real widths and loads its records on the IO
 * dispatcher. It then wires the buttons to throttled click handlers. Last, it starts collectors
 * that keep the counts, preference text, view-model state and a debug notice in step with their
 * flows. These flow collectors run in the view lifecycle's scope, so they end when the view is
 * destroyed, and the repeatOnLifecycle ones pause below STARTED.
 */
package club.miletor.android.filesystem.user

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.BaseFragment
import club.miletor.android.BuildConfig
import club.miletor.android.R
import club.miletor.android.WindowSizeClass
import club.miletor.android.databinding.FragmentUserManagementBinding
import club.miletor.android.getDataStore2
import club.miletor.android.getWindowSizeClass
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.DefaultValueSupplier
import unnamed.FragmentScopes
import unnamed.LongClickActions
import unnamed.TaggedCallbackAdapter
import unnamed.UserMgmtClickListener

@ExperimentalSerializationApi
class UserMgmtFragment : BaseFragment<FragmentUserManagementBinding>() {
    /**
     * Created lazily on first access through viewModels; the factory comes from
     * DefaultValueSupplier(19) and is cast to ViewModelProvider.Factory, so a result of another
     * type would throw ClassCastException at that first access.
     */
    val viewModel by viewModels<UserMgmtViewMode>(factoryProducer = { DefaultValueSupplier(19).invoke() as ViewModelProvider.Factory })


    /**
     * Assigned in onCreate and launched only from the click handlers, which are set later in
     * onViewCreated, so it is initialised before any launch.
     */
    lateinit var openDirectoryLauncher: ActivityResultLauncher<Uri?>

    /**
     * Takes the MIME types to offer as its launch input array; assigned in onCreate next to
     * openDirectoryLauncher.
     */
    lateinit var openDocumentLauncher: ActivityResultLauncher<Array<String>>


    /**
     * AndroidX throws IllegalStateException if registerForActivityResult is called once the
     * fragment is STARTED, so both registrations have to stay here rather than move into the click
     * handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OpenDocumentTree hands back a null Uri when the picker is cancelled; a fresh
        // UserMgmtUriCallback receives each result, null included.
        openDirectoryLauncher = registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree(),
            { UserMgmtUriCallback(this).onActivityResult(it) }
        )

        // Each picked document Uri, or null on cancel, goes to a new TaggedCallbackAdapter built
        // with this fragment and 19.
        openDocumentLauncher = registerForActivityResult(
            ActivityResultContracts.OpenDocument(),
            { TaggedCallbackAdapter(this, 19).onActivityResult(it) }
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = "Version 1.4.4"
        binding.appVersionText.text = info


        // 缩放图表
        view.doOnLayout {
            // doOnLayout runs the block at once if the view is already laid out with no layout
            // pending, and otherwise once after the next layout, so the sizing below happens a
            // single time per view.
            val chart = binding.thermodynamicChart
            // This runs inside doOnLayout because relativeLayout.width reads 0 until the view has
            // been laid out. All three size classes pass the same width plus the same 32f extra;
            // only the offset changes, from 7.5f to 8.5f to 10.5f, before going through
            // SizeUtils.dp2px.
            when (getWindowSizeClass(requireContext())) {
                WindowSizeClass.COMPACT -> {
                    val offset = SizeUtils.dp2px(7.5f)
                    // Worked case at density 2.0 with relativeLayout 1000 px wide: offset 15 px
                    // and width 1000 + 64 = 1064 px; the MEDIUM and EXPANDED branches would pass
                    // 17 and 21 px with the same 1064.
                    chart.resize(
                        offset,
                        binding.relativeLayout.width + SizeUtils.dp2px(32f)
                    )
                }

                WindowSizeClass.MEDIUM -> {
                    val offset = SizeUtils.dp2px(8.5f)
                    chart.resize(
                        offset,
                        binding.relativeLayout.width + SizeUtils.dp2px(32f)
                    )
                }

                WindowSizeClass.EXPANDED -> {
                    val offset = SizeUtils.dp2px(10.5f)
                    chart.resize(
                        offset,
                        binding.relativeLayout.width + SizeUtils.dp2px(32f)
                    )
                }
            }
            // The load is launched, not awaited, so hotspotClick below is assigned while records
            // may still be loading on the IO dispatcher.
            FragmentScopes.lifecycleScopeOf(this).launch(Dispatchers.IO) {
                loadChartRecords(chart)
            }
            chart.hotspotClick = RecordSelectionHandler(this@UserMgmtFragment, chart)
        }


        // Every button in this method gets the same interval of 500 and a listener holding this
        // fragment plus an integer; listeners of one class differ only in that integer, and 0 is
        // used by both classes, so a number means something only together with its class.
        Util.setThrottledClickWithInterval(
            binding.lanDataDeliverySendButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 7)
        )
        Util.setThrottledClickWithInterval(
            binding.lanDataDeliveryReceiverButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 0)
        )
        Util.setThrottledClickWithInterval(
            binding.lanHelpButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 5)
        )
        Util.setThrottledClickWithInterval(
            binding.backButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 8)
        )
        // From here the settings rows use ViewClickHandler numbered 11 to 22 in layout order;
        // editItemButton below switches back to UserMgmtClickListener.
        Util.setThrottledClickWithInterval(
            binding.detailedInformation,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 11)
        )

        Util.setThrottledClickWithInterval(
            binding.displayModeButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 12)
        )
        Util.setThrottledClickWithInterval(
            binding.CardAspectRatioButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 13)
        )
        Util.setThrottledClickWithInterval(
            binding.themesButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 14)
        )
        Util.setThrottledClickWithInterval(
            binding.isPortraitButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 15)
        )
        Util.setThrottledClickWithInterval(
            binding.cardInitialStateButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 16)
        )
        Util.setThrottledClickWithInterval(
            binding.vibrationButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 17)
        )
        Util.setThrottledClickWithInterval(
            binding.isImageHdvStateButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 18)
        )
        Util.setThrottledClickWithInterval(
            binding.isImageFillStateButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 19)
        )
        Util.setThrottledClickWithInterval(
            binding.imageMarkShowTypeButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 20)
        )
        Util.setThrottledClickWithInterval(
            binding.firstTextBlockToTitleButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 21)
        )
        Util.setThrottledClickWithInterval(
            binding.cardTitleToBackButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 22)
        )
        Util.setThrottledClickWithInterval(
            binding.editItemButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 25)
        )
        // ViewClickHandler numbering restarts at 0 for this group and runs up to 10 across the
        // remaining buttons, interleaved with UserMgmtClickListener entries.
        Util.setThrottledClickWithInterval(
            binding.scratchPaperPointItemButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 0)
        )

        Util.setThrottledClickWithInterval(
            binding.caretSplittingButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 1)
        )
        Util.setThrottledClickWithInterval(
            binding.textBlockQuickMergeButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 2)
        )
        Util.setThrottledClickWithInterval(
            binding.fontButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 3)
        )
        Util.setThrottledClickWithInterval(
            binding.formatBrushCountButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 4)
        )
        Util.setThrottledClickWithInterval(
            binding.fixedPointStyleButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 1)
        )
        Util.setThrottledClickWithInterval(
            binding.fixedPointModeButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 5)
        )

        Util.setThrottledClickWithInterval(
            binding.screenshotButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 6)
        )
        Util.setThrottledClickWithInterval(
            binding.backupButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 2)
        )
        // The long-press listener is set with the plain View API rather than through Util, so this
        // button carries a throttled click and a separate long-press action.
        binding.backupButton.setOnLongClickListener(
            ClearBackupLongClickListener(this)
        )

        Util.setThrottledClickWithInterval(
            binding.restoreButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 3)
        )
        Util.setThrottledClickWithInterval(
            binding.disposalDataButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 4)
        )

        Util.setThrottledClickWithInterval(
            binding.restartGuideButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 7)
        )

        // S3
        Util.setThrottledClickWithInterval(
            binding.shortcutKeyButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 6)
        )
        Util.setThrottledClickWithInterval(
            binding.s3configButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 8)
        )
        Util.setThrottledClickWithInterval(
            binding.s3BackupButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 9)
        )
        Util.setThrottledClickWithInterval(
            binding.s3ShortcutButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            ViewClickHandler(this, 10)
        )

        // The intro buttons take UserMgmtClickListener 9 through 24, each once and not in layout
        // order; with 0 to 8 and 25 used above, each integer from 0 to 25 appears exactly once for
        // this class, just as ViewClickHandler uses each of 0 to 22 once.
        Util.setThrottledClickWithInterval(
            binding.CardAspectRatioIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 9)
        )
        Util.setThrottledClickWithInterval(
            binding.isImageFillStateIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 16)
        )
        Util.setThrottledClickWithInterval(
            binding.cardInitialStateIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 17)
        )
        Util.setThrottledClickWithInterval(
            binding.imageMarkShowTypeIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 18)
        )
        Util.setThrottledClickWithInterval(
            binding.firstTextBlockToTitleIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 19)
        )
        Util.setThrottledClickWithInterval(
            binding.cardTitleToBackIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 20)
        )
        Util.setThrottledClickWithInterval(
            binding.cardSplittingIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 21)
        )
        Util.setThrottledClickWithInterval(
            binding.textBlockQuickMergeIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 22)
        )
        Util.setThrottledClickWithInterval(
            binding.fixedPointStyleIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 23)
        )
        Util.setThrottledClickWithInterval(
            binding.fixedPointModeIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 24)
        )
        Util.setThrottledClickWithInterval(
            binding.screenshotIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 10)
        )
        Util.setThrottledClickWithInterval(
            binding.disposalDataIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 11)
        )
        Util.setThrottledClickWithInterval(
            binding.s3ShortcutIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 12)
        )
        Util.setThrottledClickWithInterval(
            binding.editItemIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 13)
        )
        Util.setThrottledClickWithInterval(
            binding.scratchPaperPointItemIntroButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 14)
        )
        Util.setThrottledClickWithInterval(
            binding.s3HelpButton,
            FragmentScopes.lifecycleScopeOf(this),
            500,
            UserMgmtClickListener(this, 15)
        )


        // Unlike the collectors below, this call has no repeatOnLifecycle around it, so it runs on
        // the IO dispatcher from view creation until it returns or the view lifecycle scope is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            UserDataObserver(this@UserMgmtFragment)()
        }


        run {
            // The flow is fetched once per view; repeatOnLifecycle(STARTED) starts a fresh
            // collection of it each time the view reaches STARTED and cancels it when the view
            // stops.
            val articleCountFlow = baseViewModel.cardRepository.dao.observeArticleCount()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    articleCountFlow.collect { count ->
                        if (count == null) {
                            // A null count returns early and leaves the last text on screen; a
                            // count of 12 would be rendered through the saved_items format string
                            // with 12 as its argument.
                            return@collect
                        }
                        binding.cardCount.text = getString(R.string.saved_items, count)
                    }
                }
            }
        }



        run {
            val flow = baseViewModel.fmSystemRepository.dao.observeDocCount()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { count ->
                        if (count == null) {
                            return@collect
                        }
                        // Same null handling as the article count; a non-null value is formatted
                        // into work_difficulty_level_title for cardBagCount.
                        binding.cardBagCount.text =
                            getString(R.string.work_difficulty_level_title, count)
                    }
                }
            }
        }


        run {
            val flow = requireContext().getDataStore2().data
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The collector receives the repeatOnLifecycle block's scope along with the
                    // fragment; that scope is cancelled each time the view drops below STARTED and
                    // a new one is made on the next start.
                    flow.collect(PreferencesTextCollector(this, this@UserMgmtFragment))
                }
            }
        }



        run {
            // asStateFlow gives a read-only view of state; a StateFlow hands its current value to
            // each new collector first, so the collector sees the latest state every time the
            // screen restarts.
            val flow = viewModel.state.asStateFlow()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect(LaunchAndCollectDefault4Collector(this, this@UserMgmtFragment))
                }
            }
        }


        run {
            val cardStateFlow = baseViewModel.cardState.asStateFlow()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    cardStateFlow.collect {
                        // Because cardState is a StateFlow, each return to STARTED replays its
                        // current value, so in debug builds a non-null state shows the snackbar
                        // again on every restart, not only after a reload; release builds never
                        // show it.
                        if (it != null
                            && BuildConfig.DEBUG
                        ) {
                            Snackbar.make(binding.root, "已重新加载", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }


        // linearLayout3 gets only a long-press listener here, set with the plain View API like the
        // backup button's, built from this fragment and 7.
        binding.linearLayout3.setOnLongClickListener(
            LongClickActions(this, 7)
        )
    }


    /**
     * Returns the same lazily created viewModel, so reading viewMode first also triggers that
     * creation.
     */
    val viewMode: UserMgmtViewMode
        get() = viewModel
}
