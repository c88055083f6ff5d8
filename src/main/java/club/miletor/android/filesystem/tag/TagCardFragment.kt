/*
 * Shows the cards under one label in a paged grid, along with a live card count and buttons that
 * switch how the cards are shown. A label flow is combined with the view model's paged cards, and
 * each card's isShow flag is set from the label's cardShowMode before the data reaches
 * TagCardAdapter. Both buttons write a new mode through fmSystemRepository.removeShowMode. The
 * label flow then re-emits, which rebuilds the paging data and rebinds the buttons. Three
 * view-lifecycle collectors handle the count text, submitting the data and clearing the loading
 * hint.
 */
package club.miletor.android.filesystem.tag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.room.coroutines.createFlow
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.button.MaterialButton
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.CardShowMode.HIDE
import club.miletor.android.database.entitys.CardShowMode.RANDOM
import club.miletor.android.database.entitys.CardShowMode.SHOW
import club.miletor.android.database.entitys.Type
import club.miletor.android.databinding.FragmentTagCardBinding
import club.miletor.android.getColumnCount
import club.miletor.android.getRowCount
import club.miletor.android.vibrate2
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import unnamed.ParamBinder
import unnamed.ClickDispatcher2
import unnamed.ViewModelFactoryProducer

class TagCardFragment:BaseFragment<FragmentTagCardBinding>() {
    val viewModel by viewModels<TagViewModel>(factoryProducer = ViewModelFactoryProducer(12))
    val args by navArgs<TagCardFragmentArgs>()
    /**
     * Both navigation arguments are read lazily, so args is first touched in onCreate, after the
     * fragment's arguments are attached.
     */
    val tagId by lazy { args.labelId }
    val titleText by lazy { args.labelnName }
    fun onInitContent() {}

    /**
     * Runs updateLabelTime(false) at once, then writes the star change for this single card id on
     * the IO dispatcher in viewModelScope, so the write is not tied to the fragment's lifecycle.
     */
    fun starCard(view: View,id:Long){
        viewModel.updateLabelTime(false)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.cardRepository.dao.updateStar(listOf(id),null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, so labelParams is set before the collectors in
        // onViewCreated subscribe. The second value is three times getRowCount, so 6 rows gives
        // 18.
        viewModel.labelParams.value = TagViewModel.LabelParam(tagId,getRowCount(requireContext())*3)
        viewModel.updateLabelTime(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading hint stays up until the collector at the end of onViewCreated sees a
        // finished refresh.
        binding.hintLayout.startLoading("")
        viewModel.createAudioStateListen(viewLifecycleOwner.lifecycleScope, Dispatchers.Main)

        //创建recyclerView
        binding.cardRecycler.let { recycler ->
            (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Change animations are turned off, so rebinding an item whose isShow changed does not
            // cross-fade.
            recycler.layoutManager = HoverGridLayoutManager(getColumnCount(requireContext()))
            recycler.adapter =
                TagCardAdapter(recycler, this@TagCardFragment).apply {
                    // PREVENT_WHEN_EMPTY holds back restoring the scroll position until paged
                    // items have arrived, because they come in asynchronously.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
        }

        binding.titleText.text = titleText
        binding.backButton.setOnClickListener(ClickDispatcher2(this@TagCardFragment, 7))

        // Room re-runs this count query whenever article_table or ladleCrossRef_table changes, so
        // the number shown follows inserts and deletes.
        val countFlow = createFlow(
            (viewModel.fmSystemRepository.dao as FmSystemDao_Impl).db,
            false,
            arrayOf("article_table", "ladleCrossRef_table"),
            ParamBinder(tagId, 14.toByte())
        )
        val labelFlow =
            viewModel.fmSystemRepository.observeManagementByType(tagId, Type.Label)

        // The combined flow emits again when either the label row or the paging data changes. A
        // null label is treated as SHOW.
        val showCardFlow =
            labelFlow.combine(viewModel.labelCards){ label, pagingData ->
                label to pagingData.map { itemData ->
                        val input=label?.cardShowMode ?: CardShowMode.SHOW
                        itemData.copy(isShow = when(input){
                            SHOW -> true
                            HIDE -> false
                            // When labelTimestamp equals labelFlow.value, each card gets a fresh
                            // coin flip. Otherwise a card keeps the isShow it has on screen, so a
                            // re-emission does not flip visible cards. Cards that are off screen
                            // or not yet loaded still get a random value.
                            RANDOM ->  if (viewModel.labelTimestamp == viewModel.labelFlow.value) {
                                Random.nextBoolean()
                            } else {
                                (binding.cardRecycler.adapter as? TagCardAdapter)?.let { adapter ->
                                    buildList {
                                        // The visible range is read from the live layout manager.
                                        // If there is no adapter or layout manager, the chain
                                        // falls through to Random.nextBoolean.
                                        val layoutManager = adapter.recyclerView.layoutManager as? HoverGridLayoutManager
                                        layoutManager?.let { lm ->
                                            val first = lm.findFirstVisibleItemPosition()
                                            val last = lm.findLastVisibleItemPosition()
                                            // NO_POSITION comes back when nothing is laid out. In
                                            // that case the list stays empty and every card falls
                                            // back to random.
                                            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) {
                                                // 没有可见 item
                                            } else {
                                                (first..last).forEach { index ->
                                                    adapter.peek(index)?.let { add(it) }
                                                }
                                            }
                                        }
                                    }
                                }?.let {list->
                                    list.firstOrNull{
                                        // Cards are matched by cardId rather than position,
                                        // because positions can shift between emissions. peek
                                        // reads a loaded item without triggering a page load.
                                        it.cardId == itemData.cardId
                                    }?.isShow ?:  Random.nextBoolean()
                                }?: Random.nextBoolean()
                            }
                        })
                    }
            }

        //需要监视的flow
        val loadStateFlow =
            (binding.cardRecycler.adapter as TagCardAdapter).loadStateFlow

        //获取卡片指示的数量
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on return. Text updates switch to Main.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                countFlow.collect { count ->
                    withContext(Dispatchers.Main) {
                        binding.statistics.text = "$count 卡片"
                    }
                }
            }
        }
        //插入数据
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // With collectLatest, a new emission cancels an unfinished Main block for the
                // previous one, so only the newest label and data get bound.
                showCardFlow.collectLatest { labelPagingSource ->
                    withContext(Dispatchers.Main) {
                        // The listeners are set again on each emission, so each click reads the
                        // cardShowMode from the latest label, not from a stale capture.
                        binding.cardShowModeButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.fmSystemRepository.removeShowMode(
                                    viewModel.labelParams.value.labelId,
                                    labelPagingSource.first?.cardShowMode.run {
                                        // The mode cycles like this: SHOW or HIDE becomes RANDOM,
                                        // and RANDOM becomes SHOW. A missing label counts as SHOW,
                                        // so its first click gives RANDOM.
                                        when (this ?: SHOW) {
                                            SHOW,HIDE -> RANDOM
                                            RANDOM -> SHOW
                                        }
                                    }
                                )
                                viewModel.updateLabelOverturnRandom()
                            }
                        }
                        // In RANDOM mode the update button only calls updateLabelOverturnRandom
                        // and does not write a new mode.
                        if(labelPagingSource.first?.cardShowMode ?: SHOW == RANDOM){
                            (binding.cardShowModeButton as MaterialButton).setIconResource(R.drawable.card_show_mode_random_pattern)
                            (binding.updateButton as MaterialButton).setIconResource(R.drawable.card_show_mode_random)
                            binding.updateButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                                vibrate2(requireContext())
                                viewModel.updateLabelOverturnRandom()
                            }
                        }else {
                            (binding.cardShowModeButton as MaterialButton).setIconResource(R.drawable.card_show_mode_all_show)
                            (binding.updateButton as MaterialButton).setIconResource(if(labelPagingSource.first?.cardShowMode ?: SHOW == SHOW){
                                R.drawable.card_show_mode_show
                            }else {
                                R.drawable.card_show_mode_hide
                            })
                            binding.updateButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                                vibrate2(requireContext())
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    // The mode flips between the two fixed states: HIDE becomes
                                    // SHOW, and SHOW or a missing mode becomes HIDE.
                                    viewModel.fmSystemRepository.removeShowMode(
                                        viewModel.labelParams.value.labelId,
                                        if(labelPagingSource.first?.cardShowMode == HIDE){
                                            SHOW
                                        }else {
                                            HIDE
                                        }
                                    )
                                    viewModel.updateLabelOverturnRandom()
                                }
                            }
                        }
                        (binding.cardRecycler.adapter as TagCardAdapter).submitData(labelPagingSource.second)
                    }
                }
            }
        }
        //完成加载后取消加载状态
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // distinctUntilChangedBy lets through only changes to the refresh state, and the
                // filter keeps only finished refreshes. So the hint is cleared once per completed
                // refresh, and the empty-card message appears when the adapter holds 0 items.
                loadStateFlow.distinctUntilChangedBy { it.refresh }.filter {
                    it.refresh is LoadState.NotLoading
                }.collect {
                    binding.hintLayout.stopLoading(
                        if (binding.cardRecycler.adapter?.itemCount == 0) getString(R.string.tag_manage_empty_card)
                        else null
                    )
                }
            }
        }
    }
}
