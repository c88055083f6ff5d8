/*
 * Shows a bottom-sheet grid of new cards from one card bag so the user can pick cards for a memory
 * session. When the view is created it looks up the bag's management record. While the view is at
 * least STARTED, three child coroutines run: one shows the chosen count against the day's
 * remaining quota, one feeds paged cards to the grid adapter, and one hides the loading hint after
 * the first refresh. Tapping a card asks the view model to toggle it, capped by that quota. The
 * start button pops this dialog, writes the chosen ids in notebook order into the temporary memory
 * table, and navigates to the browse screen.
 */
package club.miletor.android.filesystem.grouping

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.WindowSizeClass
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.database.entitys.Type
import club.miletor.android.databinding.PopupSelectMemoryNewCardBinding
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.getThemeColor
import club.miletor.android.getWindowSizeClass
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.UiUtils

@ExperimentalSerializationApi
class SelectMemoryNewCardDialog: BaseBottomDialogFragment<PopupSelectMemoryNewCardBinding>(){

    /**
     * Set inside repeatOnLifecycle, so it is null until the first STARTED pass and is fetched
     * again on each restart. Readers treat null as a quota of 0, or skip the jump.
     */
    private var doc: DocManagementEntity? = null
    private val navArgs by navArgs<SelectMemoryNewCardDialogArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isDirty=true
        this.isDraggable=true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view,savedInstanceState)
        binding.hintLayout.startLoading(StringUtils.getString(R.string.wait_dialog_text))
        // The column count follows the window size class: 2 for compact, 3 for medium, 4 for
        // expanded. onBindViewHolder reads this spanCount back to size each card.
        binding.cardRv.layoutManager = HoverGridLayoutManager(
            when(getWindowSizeClass(requireContext())){
                WindowSizeClass.COMPACT -> 2
                WindowSizeClass.MEDIUM -> 3
                WindowSizeClass.EXPANDED -> 4
            }
        )
        // The toggle is a suspend call, so each tap launches it in the fragment's lifecycleScope.
        binding.cardRv.adapter = NewCardAdapter(binding.cardRv) { cardId ->
            lifecycleScope.launch { changeGroupMultiSelect(cardId) }
        }
        // Clicks within 500 ms are throttled. The jump runs on viewModelScope so it keeps going
        // after popBackStack dismisses this dialog, which cancels the fragment's own scopes.
        binding.startMemoryButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope,500){
            getViewModel().viewModelScope.launch { jumpToMemory() }//跳转到卡片背忆界面
        }
        //开始数据流
        lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This block runs on IO, so navArgs is read on Main. doc is assigned before the
                // three children start, so their first reads already see it.
                doc=getViewModel().fmSystemRepository.getManagementByType(withContext(Dispatchers.Main) { navArgs.cardBagId }, Type.Pocket)
                // All three children are cancelled together when the view drops below STARTED, and
                // they start again on return.
                launch { observeSelectCount() }   // ① 选中数量监听
                launch { loadPagingData() }       // ② 分页数据加载
                // It reads the adapter and writes views directly, so the whole coroutine runs on
                // Main instead of switching per emission.
                launch(Dispatchers.Main) { observeLoadStates() }  // ③ 状态监听
            }
        }
    }

    /**
     * The cap is learnCardSumDay minus learnCardCountToday, floored at 0. For example, 20 and 15
     * give 5, while 15 and 20 give 0. A null doc also gives 0. Any exception becomes a toast of
     * its message, or an empty string.
     */
    private suspend fun changeGroupMultiSelect(docId:Long) {
        try {
            //未完成的卡片是总数减去已完成学习的卡片数。
            var coerceSelect = (doc?.let {
                (it.learnCardSumDay - it.learnCardCountToday) } ?: 0)
            if (coerceSelect<=0) coerceSelect=0
            getViewModel().changeGroupMultiSelectCardId(docId, coerceSelect)
        }catch (e: Exception) {
            PopupDialogManage.showToast(e.message ?: "")
        }
    }

    /**
     * 开始背忆笔记中的卡片。跳转到卡片背忆界面
     */
    private suspend fun jumpToMemory() {
        // The controller is taken before popping. If popBackStack returns false, or doc is still
        // null, nothing further happens.
        val navController = findNavController()
        if(navController.popBackStack()) {
            doc?.let{
                jumpMemory(it.id, navController)
            }
        }
    }
    /**
     * 开始跳转卡片背忆
     * @param navController 导航控制器
     */
    private suspend fun jumpMemory(docId:Long, navController: NavController){
        withContext(Dispatchers.IO) {
            //按笔记本内的顺序获取卡片ID
            val sqlIds = getViewModel().fmSystemRepository.getCardMemorySortIds(docId, getViewModel().multipleCardRepository.getChosenCardIds())
            val ids = ArrayList<TemporaryCard>()
            // Each row stores its list index as position, so the order survives. For example, ids
            // [42, 7] become (0, 42) and (1, 7).
            sqlIds.forEachIndexed{i, id -> ids.add(TemporaryCard(i, id))}
            //先清空再添加
            getViewModel().tempMemoryCardRepository.temporaryMemoryDao.clearAll()
            getViewModel().tempMemoryCardRepository.temporaryMemoryDao.insertAll(ids)
            // The table is rewritten before this check, so an empty selection still leaves it
            // cleared before the toast.
            if (!ids.isEmpty() ) {
                //重置画笔颜色
                getViewModel().resetDoodlePen(withContext(Dispatchers.Main){
                    // The theme colour is resolved on Main from App.currentActivity.
                    getThemeColor(App.currentActivity, R.attr.ColorDoodle_1)
                })
                getViewModel().lastId = -1L
                withContext(Dispatchers.Main){
                    // If the browse screen is already current, navigation is skipped; it then
                    // relies only on the refreshed table.
                    if(navController.currentDestination?.id == R.id.browseCardFragment) {
                        return@withContext//当前已在卡片浏览界面
                    }
                    //把结果的卡片顺序导航跳转
                    navController.navigate(
                        HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_MEMORY_CARD, docId, "", 0, 0, false, "", 0x7C)
                    )
                }
            } else {
                withContext(Dispatchers.Main) { PopupDialogManage.showToast(StringUtils.getString(R.string.cards_to_study_empty)) }
            }
        }
    }
    /**
     * 观察选中数量变化
     */
    private suspend fun observeSelectCount(){
        // Each emitted chosen count updates the label as "chosen/remaining". For example, 3 chosen
        // with 20 and 15 shows "3/5". The remaining value uses the same difference as the cap, but
        // without the floor at zero.
        getViewModel().multipleCardRepository.getChosenCardCountFlow().collect {
            withContext(Dispatchers.Main) {
                val fi = (doc?.let { (it.learnCardSumDay - it.learnCardCountToday) } ?: 0)
                binding.selectCardCount.text = "$it/$fi"
            }
        }
    }
    /**
     * 加载分页数据
     */
    private suspend fun loadPagingData(){
        // Each PagingData is submitted on Main. The safe cast skips the submit if the adapter is
        // not a NewCardAdapter.
        val pagingFlow = getViewModel().getAllNewCardWithSelect(withContext(Dispatchers.Main) { navArgs.cardBagId })

        pagingFlow.collect { pagingData ->
            withContext(Dispatchers.Main) {
                (binding.cardRv.adapter as? NewCardAdapter)?.submitData(pagingData)
            }
        }
    }
    /**
     * 主线程监听加载状态
     */
    private suspend fun observeLoadStates(){
        // distinctUntilChanged drops repeated states, and the filter passes only states whose
        // refresh has finished. stopLoading then gets the empty-text string when the adapter holds
        // zero items, otherwise null.
        val adapter = binding.cardRv.adapter as NewCardAdapter
        // 监听加载状态
        adapter.loadStateFlow
            .distinctUntilChanged()
            .filter { it.refresh is LoadState.NotLoading }.collect {
                binding.hintLayout.stopLoading(if(binding.cardRv.adapter?.itemCount == 0)
                    StringUtils.getString(R.string.selected_card_empty) else null)
            }
    }

    class NewCardAdapter(
        private val recyclerView: RecyclerView,
        private val onCardClick: (Long) -> Unit
    ) : PagingDataAdapter<CardBuildData, NewCardAdapter.CardViewHolder>(diffCallback) {
        // 差分回调
        companion object {
            /**
             * Items match by cardId and are equal when the whole CardBuildData compares equal.
             * Only changed items reach getChangePayload.
             */
            private val diffCallback = object : DiffUtil.ItemCallback<CardBuildData>() {
                override fun areItemsTheSame(oldItem: CardBuildData, newItem: CardBuildData) =
                    oldItem.cardId == newItem.cardId

                override fun areContentsTheSame(oldItem: CardBuildData, newItem: CardBuildData) =
                    oldItem == newItem
                // 返回 Bundle 标识具体哪些属性变化
                override fun getChangePayload(oldItem: CardBuildData, newItem: CardBuildData): Any? {
                    return Bundle().apply {
                        // The Bundle holds "multiSelect" only when isSelect differs. If only other
                        // fields changed, it is empty, and the payload overload then falls back to
                        // a full bind.
                        if(oldItem.isSelect != newItem.isSelect) putBoolean("multiSelect", newItem.isSelect)//多选
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_view, parent,false)
            return CardViewHolder(view)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            holder.itemView.apply {
                layoutParams.apply {
                    // Width is the RecyclerView's width divided by spanCount, and height is width
                    // times 1.3333334. For example, 1080 px with 3 spans gives 360 by 480.
                    width = recyclerView.width / (recyclerView.layoutManager as HoverGridLayoutManager).spanCount
                    height = (width * 1.3333334f).toInt()
                }.also { layoutParams = it }
                getItem(position)?.let {data ->
                    CardViewBuild.bindCard(this, data, null)
                    //给卡片设置双击或者单击手势
                    val gestureDetector = GestureDetector(context,
                        object : GestureDetector.SimpleOnGestureListener() {
                            // Returning true from onDown lets the detector keep receiving the rest
                            // of the gesture.
                            override fun onDown(e: MotionEvent): Boolean {
                                return true
                            }
                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                // performClick fires at once on tap-up. Selection waits for
                                // onSingleTapConfirmed, which comes only when no second tap
                                // follows within the double-tap timeout.
                                performClick()// 触发点击事件
                                return true
                            }
                            override fun onLongPress(e: MotionEvent) {
                            }
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                // bindingAdapterPosition is read at tap time rather than using the
                                // captured position, because items may have shifted since the
                                // bind.
                                val item = getItem(holder.bindingAdapterPosition)
                                item?.let{
                                    onCardClick(it.cardId)
                                }
                                return true
                            }
                            // Double taps are consumed without action, so they never count as two
                            // selections.
                            override fun onDoubleTap(e: MotionEvent): Boolean {
                                return true
                            }
                        })
                    UiUtils.setDoubleTapListener(gestureDetector,this)
                }
            }
        }

        override fun onBindViewHolder(
            holder: CardViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full rebind was requested.
            if (payloads.isEmpty()) {
                // payloads 为空时执行完整绑定
                onBindViewHolder(holder, position)
                return
            }
            // payloads 不为空时执行部分刷新
            (payloads[0] as? Bundle)?.run {
                // Only payloads[0] is examined. A partial update happens only when its Bundle has
                // exactly one key. Otherwise, or for an unknown key, the full bind runs.
                if(keySet().size != 1) {
                    // 不止一个属性变化，全部变化
                    onBindViewHolder(holder, position)
                    return@run
                }
                for (key in keySet()){
                    when (key){
                        "multiSelect" ->
                            CardViewBuild.setSelectIconVisible(holder.itemView as FrameLayout, getBoolean(key))
                        else -> onBindViewHolder(holder, position)
                    }
                }
            }
        }

        class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
