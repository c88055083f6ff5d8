package club.miletor.android.filesystem.card

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingSource
import androidx.viewpager2.widget.ViewPager2
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.PaperPoint
import club.miletor.android.R
import club.miletor.android.updateRecordRatio
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.MemoryState
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.databinding.FragmentBrowseCardBinding
import club.miletor.android.filesystem.review_day.ReviewDayPagingSource
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import club.miletor.doodle.DoodleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.BrowseCardAction
import unnamed.BrowseCardClickListener
import unnamed.BrowseCardNavigationFunction
import unnamed.CardGuideAnimator

/**
 * The card browser: the cards of one set (a card bag, one opened card, a search hit, a linked
 * card) in a pager, one [CardItemFragment] a page. The set comes from the navigation arguments.
 */
@ExperimentalSerializationApi
class BrowseCardFragment : BaseFragment<FragmentBrowseCardBinding>() {

    val navArgs: BrowseCardFragmentArgs by navArgs()

    /** The activity's view model; the memory, test and doodle state of the browser live there. */
    val viewModel: BaseViewModel get() = baseViewModel
    val appViewModel: BaseViewModel get() = baseViewModel

    /** The browser's own view model, whose scope outlives a page. */
    val browseViewModel: CardViewModel by viewModels { AllViewModelFactory }

    /** The ids of the cards in the pager, in page order. */
    var cardIds: List<Long> = emptyList()
        private set

    /** The page now shown, or null while the pager has none. */
    val currentItemFragment: CardItemFragment?
        get() {
            val pager = binding.cardViewPager
            val adapter = pager.adapter as? BrowCardPagerAdapter ?: return null
            if (pager.currentItem !in 0 until adapter.itemCount) return null
            // FragmentStateAdapter tags each page's fragment with "f" and the page's item id.
            return childFragmentManager.findFragmentByTag("f" + adapter.getItemId(pager.currentItem)) as? CardItemFragment
        }
    val currentCardFragment: CardItemFragment? get() = currentItemFragment
    val cardFragment: CardItemFragment? get() = currentItemFragment

    /** Whether the scratch paper sits beside the cards rather than below them. */
    private val paperBeside: Boolean
        get() = App.paperPoint == PaperPoint.RIGHT ||
            (App.paperPoint == PaperPoint.AUTO && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

    /** The scratch paper in use, with the guides of its edge and of the cards' edge. */
    val doodleView: DoodleView get() = if (paperBeside) binding.doodleViewHorizontal else binding.doodleViewVertical
    val doodleGuideLine: Guideline get() = if (paperBeside) binding.doodleHorizontalGuideline else binding.doodleVerticalGuideline
    val cardGuideLine: Guideline get() = if (paperBeside) binding.cardHorizontalGuideline else binding.cardVerticalGuideline

    /** The cards' guide as laid out, which it does not pass while the scratch paper moves. */
    var minGuidePercent = 1f
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = binding.cardViewPager
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.adapter = BrowCardPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, navArgs.openType, navArgs.keyWord)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updatePagerCount()
        })
        val scope = viewLifecycleOwner.lifecycleScope
        Util.setThrottledClick(binding.backButton, scope) { BrowseCardClickListener(this, 0).invoke(it) }
        Util.setThrottledClick(binding.editButton, scope) { BrowseCardClickListener(this, 1).invoke(it) }
        Util.setThrottledClick(binding.forgetButton, scope) { BrowseCardClickListener(this, 7).invoke(it) }
        Util.setThrottledClick(binding.rememberButton, scope) { BrowseCardClickListener(this, 11).invoke(it) }
        Util.setThrottledClick(binding.infoButton, scope) { BrowseCardClickHandler(this, 0).invoke(it) }
        initDoodle()
        shortcutViewClink()
        loadCards()
    }

    /**
     * The shortcut menu's slides: up remembers the card (a test or memory session) or shows the
     * next one, down forgets it or shows the one before; on the way the slide's ratio shows the tip.
     * BrowseCardAction's kinds: 2 to 5 for a test, 12 to 15 for a memory session, 6 to 9 else.
     */
    private fun shortcutViewClink() = binding.shortcutMenuView.apply {
        val first = when (navArgs.openType) {
            OpenType.BROWSE_TEST_CARD -> 2
            OpenType.BROWSE_MEMORY_CARD, OpenType.BROWSE_AHEAD_MEMORY_CARD -> 12
            else -> 6
        }
        menuUpRatioClick = { BrowseCardAction(this@BrowseCardFragment, first.toByte()).invoke(this, it) }
        menuUpClick = { BrowseCardAction(this@BrowseCardFragment, (first + 1).toByte()).invoke(this, it) }
        menuDownRatioClick = { BrowseCardAction(this@BrowseCardFragment, (first + 2).toByte()).invoke(this, it) }
        menuDownClick = { BrowseCardAction(this@BrowseCardFragment, (first + 3).toByte()).invoke(this, it) }
        // The side slides: their ratio draws the open scratch paper aside, their end closes it.
        menuLeftRatioClick = { BrowseCardAction(this@BrowseCardFragment, 1).invoke(this, it) }
        menuRightRatioClick = { BrowseCardAction(this@BrowseCardFragment, 1).invoke(this, it) }
        menuLeftClick = { BrowseCardClickListener(this@BrowseCardFragment, 9).invoke(this) }
        menuRightClick = { BrowseCardClickListener(this@BrowseCardFragment, 10).invoke(this) }
    }

    /**
     * Shows the scratch paper beside or below the cards and opens it to half the screen while the
     * record ratio is 1; its buttons and the shortcut menu's cards go to their listeners.
     */
    private fun initDoodle() {
        binding.horizontalGroup.isVisible = paperBeside
        binding.verticalGroup.isVisible = !paperBeside
        minGuidePercent = (cardGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.doodleFlow.map { it.recordRatio }.distinctUntilChanged()) { ratio ->
            // Closed, the paper's edge is the screen's far edge; open, it takes half the screen.
            animateDoodleGuide(1f - ratio / 2f)
            // An open paper takes the strokes.
            doodleView.doodleStart = ratio > 0f
        }
        // The pen chosen for the session (BaseViewModel.resetDoodlePen) draws on the paper.
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.doodleFlow.map { it.currentItem }.distinctUntilChanged()) { pen ->
            doodleView.currentDoodleItem = pen
        }
        val scope = viewLifecycleOwner.lifecycleScope
        Util.setThrottledClickWithInterval(binding.recordButton, scope, 500L) { BrowseCardClickListener(this, 4).invoke(it) }
        Util.setThrottledClick(binding.closeRecordButton, scope) { BrowseCardClickListener(this, 2).invoke(it) }
        for (button in listOf(binding.fullStateDoodleHorizontal, binding.fullStateDoodleVertical)) {
            Util.setThrottledClick(button, scope) { BrowseCardClickListener(this, 4).invoke(it) }
        }
        for (button in listOf(binding.sendDoodleHorizontal, binding.sendDoodleVertical)) {
            Util.setThrottledClick(button, scope) { BrowseCardClickListener(this, 3).invoke(it) }
        }
        for (button in listOf(binding.clearDoodleHorizontal, binding.clearDoodleVertical)) {
            Util.setThrottledClick(button, scope) { BrowseCardClickListener(this, 5).invoke(it) }
        }
        binding.shortcutMenuView.recordClick = { BrowseCardClickListener(this@BrowseCardFragment, 14).invoke(this) }
        binding.shortcutMenuView.highlighterClick = { BrowseCardClickListener(this@BrowseCardFragment, 12).invoke(this) }
        binding.shortcutMenuView.draftClick = { BrowseCardClickListener(this@BrowseCardFragment, 15).invoke(this) }
        binding.shortcutMenuView.annotationClick = { BrowseCardClickHandler(this@BrowseCardFragment, 3).invoke(this) }
    }

    private var guideAnimator: ValueAnimator? = null

    private fun animateDoodleGuide(target: Float) {
        guideAnimator?.cancel()
        val from = (doodleGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        guideAnimator = ValueAnimator.ofFloat(from, target).apply {
            duration = 200L
            addUpdateListener(CardGuideAnimator(this@BrowseCardFragment, if (paperBeside) 1 else 0))
            start()
        }
    }

    override fun onDestroyView() {
        // A guide still moving stops with its view (an empty set leaves the browser at once).
        guideAnimator?.cancel()
        super.onDestroyView()
    }

    /** Spreads the scratch paper over the whole screen, or brings it back to half. */
    fun toggleDoodleFullscreen() {
        val current = (doodleGuideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent
        animateDoodleGuide(if (current > 0f) 0f else 0.5f)
    }

    /**
     * Reads the card ids of the set that the arguments name (a bag, a tag, a day of records, the
     * review list, a card's links, or the memory session's table that the caller filled; else one
     * card) and hands them to the pager, at the card tapped in the caller's list.
     */
    private fun loadCards() {
        // The view model is made here on the main thread, not by the IO coroutine.
        val browseViewModel = browseViewModel
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val dao = browseViewModel.cardRepository.dao
            val ids = when (navArgs.openType) {
                OpenType.BROWSE_CARD_BAG -> browseViewModel.fmSystemRepository.getChildCards(navArgs.result).map { it.id }
                OpenType.BROWSE_MEMORY_CARD, OpenType.BROWSE_AHEAD_MEMORY_CARD, OpenType.BROWSE_TEST_CARD -> viewModel.tempMemoryCardRepository.temporaryMemoryDao.observeAll().first()
                OpenType.BROWSE_LABEL -> dao.getLabelsWithArticles().first().find { it.tag.id == navArgs.result }?.articleS.orEmpty().map { it.id }
                OpenType.BROWSE_RAPID -> dao.observeByType(TemporaryRapidType.CARD).first().map { it.targetId }
                OpenType.BROWSE_MEMORY_DETAILS -> TimeUtil.getDayRange(-navArgs.result.toInt()).let { (start, end) -> dao.getMemoryCardWithMaxTime(start, end).first().map { it.cardId } }
                OpenType.BROWSE_DOUBLE_LINK_TO -> dao.getDoubleLinkToArticles(navArgs.result).first().values.map { it.id }
                OpenType.BROWSE_DOUBLE_LINK_FROM -> dao.getDoubleLinkFromArticles(navArgs.result).first().values.map { it.id }
                // The chosen day's review list as its screen filtered it (ReviewDayAdapter keeps the filter), in one page.
                OpenType.BROWSE_REVIEW -> viewModel.browseFilterData?.let { filter ->
                    val source = ReviewDayPagingSource(filter.time, filter.cardBagIds, filter.filterMemoryState, filter.isDistinct, browseViewModel.cardRepository, this)
                    (source.load(PagingSource.LoadParams.Refresh(null, Int.MAX_VALUE, false)) as? PagingSource.LoadResult.Page)?.data?.map { it.id }?.distinct()
                }.orEmpty()
                else -> listOf(navArgs.result)
            }
            val start = when {
                // Back from the editor (the set was loaded before): the card that the edit button opened.
                cardIds.isNotEmpty() -> viewModel.editIndex
                navArgs.openType in TAPPED_CARD_TYPES -> ids.indexOf(viewModel.browseCardId).coerceAtLeast(0)
                navArgs.openType == OpenType.BROWSE_CARD_BAG -> ids.indexOf(viewModel.selectedId).coerceAtLeast(0)
                else -> 0
            }
            withContext(Dispatchers.Main) {
                // A set without cards has nothing to browse.
                if (ids.isEmpty()) {
                    BrowseCardNavigationFunction(this@BrowseCardFragment, 1).invoke()
                    return@withContext
                }
                cardIds = ids
                (binding.cardViewPager.adapter as BrowCardPagerAdapter).differ.submitList(ids) {
                    binding.cardViewPager.setCurrentItem(start, false)
                    updatePagerCount()
                }
            }
        }
    }

    private fun updatePagerCount() {
        val count = binding.cardViewPager.adapter?.itemCount ?: 0
        binding.pagerCount.text = if (count == 0) "" else "${binding.cardViewPager.currentItem + 1}/$count"
        startCardLog()
    }

    /** Leaves the browser. */
    fun onBackClick() {
        BrowseCardNavigationFunction(this, 0).invoke()
    }

    /** Closes the scratch paper (a side slide of the shortcut menu). */
    fun hideDoodlePanel() {
        viewModel.viewModelScope.launch { viewModel.updateRecordRatio(0f) }
    }

    /** While the scratch paper is open, a side slide's ratio [progress] draws it aside (0 or null: back at half the screen). */
    fun onMenuProgress(progress: Float?) {
        if (viewModel.doodleFlow.value.recordRatio != 1f) return
        val params = doodleGuideLine.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = 0.5f + (progress ?: 0f).coerceIn(0f, 1f) / 2f
        doodleGuideLine.layoutParams = params
    }

    fun setMemoryState(state: MemoryState) = submitMemoryState(state)

    /**
     * Records the card on top as remembered or forgotten in the session's card states (in a memory
     * session also on the card and in its memory log), then shows the next card; after the last
     * card of a memory session or a test, the session's evaluation opens.
     */
    fun submitMemoryState(state: MemoryState) {
        val card = currentItemFragment ?: return
        val cardState = if (state.state) TemporaryCardState.REMEMBER else TemporaryCardState.FORGET
        // A test leaves the card's memory as it is: the session's table keeps the grade and the card's time.
        if (navArgs.openType == OpenType.BROWSE_TEST_CARD) return endSession(viewModel.setTestCardEndTime(card.cardId, cardState))
        val isMemory = navArgs.openType in MEMORY_TYPES
        // In a memory session the card moves along its bag's memory model, and the memory log keeps the time it was shown.
        if (isMemory) viewModel.setMemoryLogEndTime(TimeUtil.currentTimeMillis(), if (state.state) MemoryLogState.REMEMBER else MemoryLogState.FORGET)
        endSession(viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (isMemory) browseViewModel.cardRepository.updateMemoryState(card.cardId, state)
            viewModel.tempMemoryCardRepository.saveState(card.cardId, cardState)
        })
    }

    /** Shows the next card; after the last card of a session, the session's evaluation, once the grade [saved] is written. */
    private fun endSession(saved: Job) {
        val pager = binding.cardViewPager
        if (pager.currentItem + 1 < (pager.adapter?.itemCount ?: 0)) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else if (navArgs.openType in SESSION_TYPES) {
            // The evaluation counts the session's grades once the last one is saved.
            viewLifecycleOwner.lifecycleScope.launch {
                saved.join()
                val navController = findNavController()
                if (navController.currentDestination?.id == R.id.browseCardFragment) {
                    if (navArgs.openType == OpenType.BROWSE_TEST_CARD) navController.navigate(R.id.testEvaluationFragment)
                    else navController.navigate(R.id.action_browseCardFragment_to_memoryEvaluationFragment, bundleOf("cardBagId" to navArgs.result))
                }
            }
        }
    }

    /** A memory or test session times each card from when it shows (the memory log's start). */
    private fun startCardLog() {
        if (navArgs.openType !in SESSION_TYPES) return
        val cardId = cardIds.getOrNull(binding.cardViewPager.currentItem) ?: return
        viewModel.setMemoryLogTime(cardId, TimeUtil.currentTimeMillis(), MemoryLogState.OTHER)
    }

    /**
     * Adds the scratch paper's drawing to the end of the card on top as an image block (the send
     * button, once confirmed: CardFragmentTask 0). A blank paper adds nothing.
     */
    suspend fun sendRecordCard() {
        val (cardId, bitmap) = withContext(Dispatchers.Main) {
            currentItemFragment?.let { it.cardId to doodleView.exportBitmap(Color.BLACK, Color.WHITE) }
        } ?: return
        val imageName = bitmap?.let { ImageSelectionUtil.saveBitmap(it) } ?: return
        val repository = browseViewModel.cardRepository
        val card = repository.getArticleById(cardId) ?: return
        val blocks = card.articleJson.orEmpty() + ImageBlockData(imageName = imageName)
        val resource = buildCardResource(blocks, App.firstTextBlockToTitleState)
        repository.updateArticle(card.copy(articleJson = blocks, articleImage = resource.imageNames, updateTime = TimeUtil.currentTimeMillis()))
    }

    companion object {
        private val MEMORY_TYPES = setOf(OpenType.BROWSE_MEMORY_CARD, OpenType.BROWSE_AHEAD_MEMORY_CARD)
        /** The sessions whose cards are timed and end in an evaluation: memory sessions and tests. */
        private val SESSION_TYPES = MEMORY_TYPES + OpenType.BROWSE_TEST_CARD

        // The open types whose callers name the tapped card in BaseViewModel.browseCardId.
        private val TAPPED_CARD_TYPES = setOf(OpenType.BROWSE_LABEL, OpenType.BROWSE_RAPID, OpenType.BROWSE_MEMORY_DETAILS,
            OpenType.BROWSE_DOUBLE_LINK_TO, OpenType.BROWSE_DOUBLE_LINK_FROM, OpenType.BROWSE_REVIEW)

        @JvmStatic
        fun toggleDoodleFullscreen(fragment: BrowseCardFragment) = fragment.toggleDoodleFullscreen()
    }
}
