/*
 * Shows a search dialog pinned to the top of the screen that edits the keyword held in an
 * activity-scoped view model and steps through its matches. viewModel.positionState holds a pair
 * of the current match index and the match count, with -1 meaning no match is selected.
 * lastKeyword and nextKeyword compute a new index and write it back, and a collector in
 * onViewCreated draws the counter and sets up the arrow buttons from the same flow. Text typed in
 * the search field flows the other way, into setCurrentCardRef.
 */
package club.miletor.android.filesystem.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.databinding.DialogCardSearchBinding
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CardSearchKeyListener
import unnamed.SystemUiHelper
import unnamed.TemplateLoader

class CardSearchDialogFragment : DialogFragment() {
    /**
     * Uses the activity's viewModelStore, so this dialog shares one BaseViewModel instance with
     * other owners in the same activity. The instance is created on first access to viewModel,
     * which needs the fragment to be attached.
     */
    private val viewModelLazy = ViewModelLazy(
        BaseViewModel::class,
        { requireActivity().viewModelStore },
        TemplateLoader(6),
        { requireActivity().defaultViewModelCreationExtras }
    )
    val viewModel get() = viewModelLazy.value
    private var _binding: DialogCardSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    val binding get() = _binding!!

    /**
     * Steps back one match. For example, (3,5) becomes 2. (-1,5) wraps to the last match, 4. (0,5)
     * shows the restart toast and becomes -1. The count is passed through unchanged.
     */
    fun lastKeyword() {
        val state = viewModel.positionState.value
        viewModel.setPositionState(
            if (state.first - 1 > -1) {// - 1 > -1 表示如果前一个序号不为  -1  说明能转到上一个关键字
                // Moving focus from the search field to rootLayout and hiding the keyboard keeps
                // key events going to rootLayout's own key listener.
                binding.searchManager.clearFocus()
                binding.rootLayout.requestFocus()
                KeyboardUtils.hideSoftInput(binding.searchManager)
                vibrate2(requireContext(), 50)
                state.first - 1
            } else if(state.first < 0){
                binding.searchManager.clearFocus()
                binding.rootLayout.requestFocus()
                KeyboardUtils.hideSoftInput(binding.searchManager)
                vibrate2(requireContext(), 50)
                state.second - 1
            }else {
                PopupDialogManage.showToast(getString(R.string.card_search_restart_tips))
                -1       // -1不进行跳转，返回搜索框
            },
            state.second
        )
        // Runs after every call, including the -1 case. It is launched in viewModelScope, so it is
        // not cancelled when the dialog closes.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.multipleCardRepository.insertEmptyCard()
        }
    }

    /**
     * Steps forward one match. For example, (-1,5) becomes 0 and (2,5) becomes 3. (4,5) has no
     * next match, so it shows the restart toast and resets to -1.
     */
    fun nextKeyword() {
        val state = viewModel.positionState.value
        viewModel.setPositionState(
            if (state.first + 1 < state.second) {
                binding.searchManager.clearFocus()
                binding.rootLayout.requestFocus()
                KeyboardUtils.hideSoftInput(binding.searchManager)
                vibrate2(requireContext(), 50)
                state.first + 1
            } else {
                PopupDialogManage.showToast(getString(R.string.card_search_restart_tips))
                -1       // -1不进行跳转，返回搜索框
            },
            state.second
        )
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.multipleCardRepository.insertEmptyCard()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogCardSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every resume. setOnKeyListener holds a single listener, so each resume replaces the
     * listeners set by the previous one.
     */
    override fun onResume() {
        //为两个控件设置键盘监听器
        val systemSearchListenerManager = CardSearchKeyListener(this, 0)
        val systemSearchListenerRoot = CardSearchKeyListener(this, 1)

        binding.searchManager.setOnKeyListener(systemSearchListenerManager)
        binding.rootLayout.setOnKeyListener(systemSearchListenerRoot)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        // The window is styled here, after super.onStart(), when the dialog and its window exist.
        // The window is transparent, has no dim, is anchored to the top, fills the width and wraps
        // the content height.
        dialog?.window?.let { window ->
            // Android 11 及以上版本适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                SystemUiHelper.fitSystemWindows(window)

            // 设置背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.setGravity(Gravity.TOP)  //贴顶部
            window.attributes.windowAnimations = R.style.GroupSearchDialogAnimation //设置窗口动画

            window.attributes.dimAmount = 0.0f

            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Adds 16dp of inset on the left, top and right, and none at the bottom, so the panel
            // sits directly under the top edge.
            window.decorView.setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(0f))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Puts the stored keyword into the field with the cursor at its end and requests focus.
        // The keyboard is shown 200 ms later, once the focus change has settled.
        fun initSearchManager(){
            binding.searchManager.apply {
                val cardNameAndKeyword = viewModel.currentCardRef.value
                setText(cardNameAndKeyword.second)
                setSelection(cardNameAndKeyword.second.length)
                postDelayed({
                    val im =
                        App.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.showSoftInput(
                        binding.searchManager,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }, 200)
                requestFocus()
            }
        }

        // initSearchManager runs only once the view has a finished layout, either right away or on
        // the first layout pass.
        if (view.isLaidOut && !view.isLayoutRequested) {
            // 如果已经布局完成且没有待处理的布局请求，直接执行
            initSearchManager()
        } else {
            // 否则添加一个只执行一次的布局监听器
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before running, so initSearchManager runs only
                    // once even if later layouts happen.
                    v?.removeOnLayoutChangeListener(this)
                    initSearchManager()
                }
            })
        }

        /*监听数据并更新关键词计数器
          同时设置了上一个和下一个关键词按钮按钮的防抖
          当然前提是viewModel.positionState列表包含文本
          若列表为空两个按钮都会禁用
         */
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection stops when the view drops below STARTED and restarts from the latest
            // state on return. Each view update is switched to Main because the collector runs on
            // IO.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // The counter is one-based and floors at zero. For example, (-1,5) shows 0/5 and
                // (2,5) shows 3/5. A count of 0 disables both buttons, so lastKeyword and
                // nextKeyword are only reached from the buttons when there is at least one match.
                viewModel.positionState.collect { state ->
                    withContext(Dispatchers.Main) {
                        // 更新计数文本
                        binding.keyCountText.text = "${(state.first + 1).coerceAtLeast(0)}/${state.second}"

                        // 控制按钮状态
                        if (state.second > 0) {
                            // 启用按钮
                            binding.nextKeywordButton.isEnabled = true
                            binding.lastKeywordButton.isEnabled = true

                            // The throttled handlers are set again on every emission with a
                            // non-zero count. Each is limited to one click per 200 ms and bound to
                            // the view's lifecycle scope.
                            Util.setThrottledClickWithInterval(
                                binding.nextKeywordButton,
                                viewLifecycleOwner.lifecycleScope,
                                200
                            ){
                                nextKeyword()
                            }
                            Util.setThrottledClickWithInterval(
                                binding.lastKeywordButton,
                                viewLifecycleOwner.lifecycleScope,
                                200
                            ){
                                lastKeyword()
                            }
                        } else {
                            // 禁用按钮
                            binding.nextKeywordButton.isEnabled = false
                            binding.lastKeywordButton.isEnabled = false
                        }
                    }
                }
            }
        }

        //搜索框监听器
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects on the main dispatcher, so it can read the view model and write to it
            // directly.
            Util.observeTextChanges(binding.searchManager)
                .collect { text ->
                    val t = text.trim()
                    // Whitespace-only input is normalised to "". Any other input is kept
                    // untrimmed: "  " becomes "", but " abc " stays " abc ".
                    val n = if(t.isEmpty()) "" else text
                    // Skips the update when nothing has changed, for example when the setText in
                    // initSearchManager echoes back the stored keyword. The card in the first slot
                    // of the pair is always kept.
                    if(n != viewModel.currentCardRef.value.second){
                        viewModel.setCurrentCardRef(
                            viewModel.currentCardRef.value.first,
                            n,
                            true
                        )
                    }
                }
        }

    }
}
