/*
 * A bottom sheet for picking a card: onCreate seeds the fragment-scoped SelectViewMode search
 * state, then onViewCreated wires the buttons, the keyword field and both lists before starting
 * the paging, card-bag and domain-name collectors. Every search change goes through
 * updateSearchData with a copy of the current state, so a keyword edit or a range reset keeps the
 * other fields. navArgs.type decides whether the add-new-card button shows and which text it
 * carries. addCardDoubleLink writes a link on the IO dispatcher and reports the outcome in a
 * Snackbar that offers undo on success.
 */
package club.miletor.android.filesystem

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.WindowSizeClass
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.databinding.PopupSelectCardManageBinding
import club.miletor.android.getWindowSizeClass
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.CenterLayoutManager
import club.miletor.android.utils.SearchCardAdapter
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BindingActionDispatcher

/**
 * 选择卡片管理对话框Fragment
 *
 * 用于在SelectDialogFragment中选择和管理卡片
 */
class SelectDialogFragment :
    BaseBottomDialogFragment<PopupSelectCardManageBinding>() {

    val navArgs by navArgs<SelectDialogFragmentArgs>()  // 导航参数
    val selectViewMode by viewModels<SelectViewMode>()  // Fragment专用的ViewModel
    @JvmField val blockViewModelLazy = activityViewModels<BlockViewModel>()  // 共享ViewModel（Activity级别）
    @JvmField val fixedPointViewModelLazy = activityViewModels<FixedPointViewModel>()

    @JvmField var pageIndex = 0  // 当前页码索引

    // region 生命周期方法
    /**
     * 创建：初始化默认配置
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置对话框属性
        isDirty = true
        // The search state is seeded here, before onViewCreated starts any collector, so the very
        // first page is already filtered by the shielded card id taken from navArgs.
        isDraggable = false
        // 使用navArgs直接初始化ViewModel中的屏蔽卡片ID
        selectViewMode.getMutableSearchState().value = SelectViewMode.SearchCardData(
            shieldCardId = navArgs.cardId
        )
    }

    /**
     * 销毁：释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止音频播放
        KeAudioPlay.stopPlayback()
    }

    /**
     * 视图销毁：清理视图相关资源
     */
    override fun onDestroyView() {
        // 隐藏软键盘
        KeyboardUtils.hideSoftInput(binding!!.root)
        // The keyboard is hidden before calling super, while binding!!.root is still reachable.
        super.onDestroyView()
    }
    // endregion

    // region 视图初始化
    /**
     * 视图创建：初始化所有UI组件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAction()
        setupCardBagRecyclerView()
        setupCardRecyclerView()
        // Started only after both RecyclerViews have their layout managers and adapters, so the
        // first emissions have a target; the jobs run in the view lifecycle scope and end with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            // 搜索条件变化时从第一页重新加载
            // The paged flow restarts from the first page whenever the search state changes.
            // The card bag strip and the domain label follow the same search state.
            collectWhileStarted(
                { PagingCollectJob(this@SelectDialogFragment).collect() },
                { CardBagsCollectJob(this@SelectDialogFragment).collect() },
                { DomainNameCollectJob(this@SelectDialogFragment).collect() })
        }
    }
    // endregion

    // region 辅助方法
    /**
     * 初始化按钮点击与输入框监听
     */
    private fun initAction() {
        binding!!.apply {
            with(Util) {
                // The 500 ms throttle turns rapid taps into a single back press.
                // It goes to the sheet's own dispatcher: the activity's reaches the fragment
                // manager first, which pops the screen under the sheet together with the sheet.
                backButton.setThrottledClick(
                    this@SelectDialogFragment.viewLifecycleOwner.lifecycleScope, 500L
                ) {
                    (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.onBackPressed()
                }
                changeKeyWord(editText)       //监听用户输入
                addNewCard.apply {
                    // Worked cases: type 0 shows the button with the plain add text, type 1 shows
                    // it with the double-link text, type 2 hides it.
                    visibility = if (navArgs.type==2) View.GONE else View.VISIBLE

                    text = if (navArgs.type==1) {context.getString(R.string.popup_select_card_add_new_card_whit_double_link_text)}else{
                        getString(R.string.popup_select_card_add_new_card_text)}

                    // 新建卡片: with a weekly use left, a new card in the card's bag, linked as the type says
                    setThrottledClick(this@SelectDialogFragment.lifecycleScope, 500L) {
                        SelectDialogActionHandler(this@SelectDialogFragment, 0).invoke(it)
                    }
                }
                // The all-domain button clears both range ids in one update, so the collectors see
                // a single change rather than two.
                allDomainButton.setThrottledClick(this@SelectDialogFragment.lifecycleScope, 500L) {
                    getGlobalSearchData()
                }
            }
        }
    }

    /**
     * 监听输入框文字变化，将输入作为搜索关键词
     */
    @OptIn(FlowPreview::class)
    private fun changeKeyWord(editText: EditText) {
        viewLifecycleOwner.lifecycleScope.launch {
            // With the 500 ms debounce, typing "ab" quickly yields one search for "ab";
            // distinctUntilChanged then drops a repeat of the same text, such as deleting and
            // retyping a letter within the pause.
            Util.observeTextChanges(editText)
                .debounce { 500L }
                .distinctUntilChanged()
                .collect { input ->
                    selectViewMode.updateSearchData(  //仅更新关键词为用户输入
                        selectViewMode.getSearchState().value.copy(keyword = input)
                    )
                }
        }
    }

    /**
     * 卡包列表：横向布局并设置分割线
     */
    private fun setupCardBagRecyclerView() {
        binding!!.cardBagRv.apply {
            // Horizontal, not reversed, so card bags read left to right.
            layoutManager = CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(DefaultDecoration(context).apply {
                orientation = DividerOrientation.VERTICAL
                // A divider 5 wide, with the dp flag set, is drawn between adjacent card bags.
                setDivider(5, true)
            })
            setup { BindingActionDispatcher(this@SelectDialogFragment, 21).invoke(this, it) }
        }
    }

    /**
     * 卡片列表：根据窗口尺寸决定列数
     */
    private fun setupCardRecyclerView() {
        binding!!.cardRv.apply {
            // Fixed size lets the list skip relayout of itself when items change, since its bounds
            // come from the sheet layout rather than from its content.
            setHasFixedSize(true)
            layoutManager = HoverGridLayoutManager(
                requireContext(),
                when (getWindowSizeClass(requireContext())) {
                    WindowSizeClass.COMPACT -> 2
                    WindowSizeClass.MEDIUM, WindowSizeClass.EXPANDED -> 3
                }
            )
            // The adapter receives the RecyclerView and a CardSelectHandler bound to this
            // fragment, so item taps reach the fragment through that handler.
            adapter = SearchCardAdapter(this, CardSelectHandler(this@SelectDialogFragment, this))
        }
    }

    /**
     * 全部范围按钮：将搜索范围重置为全部
     */
    private fun getGlobalSearchData() {
        // Only the two range ids change; keyword and shieldCardId are carried over by copy, so a
        // typed search still applies across all ranges.
        selectViewMode.updateSearchData(
            selectViewMode.getSearchState().value.copy(
                rangeDomainId = 0,
                rangeCardBagId = 0
            )
        )
    }

    /**
     * 建立卡片双链关系，成功后提供撤销操作
     * @param cardId 当前卡片ID
     * @param linkedCardId 要链接的目标卡片ID
     */
    fun addCardDoubleLink(cardId: Long, linkedCardId: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception from the insert falls to the catch below, which shows the same error
            // text without an undo action.
            try {
                // 创建双链实体并插入数据库
                val isVerified = selectViewMode.cardRepository.insertDoubleLink(
                    DoubleLinkEntity(cardId, linkedCardId, 0L, 0L)
                ) > 0L
                // 主线程展示结果提示
                withContext(Dispatchers.Main) {
                    // A result above 0 counts as success; 0 or a negative value shows the error
                    // text and attaches no undo.
                    val snackbar = Snackbar.make(
                        binding!!.cardRv,
                        getString(
                            if (isVerified) R.string.double_link_added_successfully
                            else R.string.double_link_added_error
                        ),
                        Snackbar.LENGTH_LONG
                    )
                    if (isVerified) {
                        // 撤销：删除刚建立的双链
                        snackbar.setAction(snackbar.context.getString(R.string.undo_text)) {
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    // Undo removes the link by the same (cardId, linkedCardId)
                                    // pair that was just inserted, on the IO dispatcher.
                                    selectViewMode.cardRepository.dao.deleteDoubleLink(cardId, linkedCardId)
                                }
                            }
                        }
                    }
                    snackbar.show()
                }
            } catch (e: Exception) {
                // 错误处理：显示错误提示
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        binding!!.cardRv,
                        getString(R.string.double_link_added_error),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // endregion
}
