/*
 * Provides a bottom-sheet dialog for creating or editing a link block, holding the URL, title and
 * simple/detailed mode in the fragment-scoped ExternalLinkViewModel's linkState. onCreate seeds
 * that state once, either from the block at args.currentPos in the activity-scoped BlockViewModel
 * or from a valid URL on the clipboard. onViewCreated then runs a two-way loop: text-change flows
 * write into linkState, and one collector of linkState writes back into the fields, restyles the
 * mode toggles and shows or hides the save button. Equality checks on both sides stop the loop
 * from feeding itself.
 */
package club.miletor.android.blocks.external_link_utils

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.external_link_utils.ExternalLinkViewModel.LinkData
import club.miletor.android.databinding.PopupExternalLinkBinding
import club.miletor.android.getThemeColor
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import club.miletor.android.utils.Util.observeTextChanges
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.time.Duration.Companion.milliseconds
import unnamed.ExternalLinkClickHandler

/**
 * 链接块编辑界面（含简单/详细模式）
 *
 * 功能：
 * 1. URL/标题输入框与ViewModel同步
 * 2. 智能剪贴板链接识别
 * 3. 详细/简单模式转换
 * 4. 基于Flow的响应式UI更新
 * 5. 底部弹窗交互实现
 */
@ExperimentalSerializationApi
class ExternalLinkDialogFragment : BaseBottomDialogFragment<PopupExternalLinkBinding>() {
    // 导航参数
    private val argsLazy by navArgs<ExternalLinkDialogFragmentArgs>()
    /**
     * Exposes the lazily resolved navigation arguments; they are first read in onCreate.
     */
    val args get() = argsLazy
    /* ViewModels */
    val viewModel2: ExternalLinkViewModel by viewModels()  // 链接数据管理
    /**
     * Activity-scoped, so it holds the same block list as the host screen and is the source of the
     * block being edited.
     */
    val blockViewModel: BlockViewModel by activityViewModels()  // 主页面块数据


    /**
     * 生命周期：onCreate
     *
     * 处理逻辑：
     * 1. 编辑模式：加载现有链接数据
     * 2. 创建模式：剪贴板链接自动填充
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Dialog 配置 */
        isDirty = true
        isDraggable = false

        // 加载现有链接数据（非创建模式）
        val linkBlock = if (!args.isCreate) {
            // A position outside the list, or a block that is not LinkBlockData, gives null and
            // falls back to the create path below, including clipboard prefill.
            blockViewModel.contextualFlow.value.blockItems
                .getOrNull(args.currentPos) as? LinkBlockData
        } else null


        if (linkBlock == null) {
            // 创建模式初始化：读取剪贴板第一项文本
            val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Reads only the first clip item; a missing clip, zero items or a non-text item all
            // give an empty string.
            val clipboardText = if (clipboardManager.hasPrimaryClip() && (clipboardManager.primaryClip?.itemCount ?: 0) > 0) {
                (clipboardManager.primaryClip?.getItemAt(0)?.text ?: "").toString()
            } else ""
            // Keeps the clipboard text only if Util.isValidUrl accepts it; for example, clipboard
            // text "hello" that fails the check becomes "", so the URL field starts empty.
            val clipboardContent = clipboardText
                .takeIf(Util::isValidUrl)
                .orEmpty()

            // viewModels() survives configuration changes. After a rotation, isEditing is already
            // true, so the user's unsaved edits are not overwritten by clipboard contents.
            if (!viewModel2.isEditing) {
                // 标题默认为空
                viewModel2.linkState.value = LinkData(url = clipboardContent, title = "", false)
                viewModel2.isEditing = true
            }
        } else {
            // 编辑模式初始化
            with(linkBlock) {
                if (!viewModel2.isEditing) {
                    // The mode comes from the stored block type: only TYPE_LINK_DETAILED gives
                    // isDetailed = true, and every other type opens in simple mode.
                    viewModel2.linkState.value = LinkData(
                        url = url,
                        title = title,
                        isDetailed = blockType == BlockType.TYPE_LINK_DETAILED
                    )
                    // Set after seeding so later onCreate calls on the same ViewModel skip
                    // initialization.
                    viewModel2.isEditing = true
                }
            }
        }
    }


    /**
     * 生命周期：onViewCreated
     *
     * 绑定输入框、按钮与状态流
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 拦截返回键并弹出确认提示
        (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is enabled from creation, so back never closes the sheet directly;
                // dismiss() runs only from the alert's confirm action.
                PopupDialogManage.showAlertDialog(
                    getString(R.string.memory_details_Important_title),
                    getString(R.string.memory_details_Important_content),
                    { dismiss() },
                )
            }
        })

        // 关闭窗口按钮
        binding.backButton.setThrottledClickWithInterval(
            scope = viewLifecycleOwner.lifecycleScope,
            intervalMs = 500,
            onClicked = { dismiss() }
        )

        // URL Edit 自动同步至viewModel 并对数据流进行判断
        val urlEditFlow = binding.urlEditView.editText!!.observeTextChanges()
        // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so view
        // updates stop while the sheet is not visible.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                urlEditFlow.collect { url ->
                    // 仅当URL实际改变时避免无限的循环调用
                    if ( viewModel2.linkState.value.url != url) {
                        val state = viewModel2.linkState
                        state.value = state.value.copy(url = url)
                    }
                }
            }
        }


        // Simple Hint Edit 自动同步至viewModel
        val simpleHintEditFlow = binding.SimpleHintText.editText!!.observeTextChanges()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                simpleHintEditFlow.collect { title ->
                    if (viewModel2.linkState.value.title != title) {
                        val state = viewModel2.linkState
                        state.value = state.value.copy(title = title)
                    }
                }
            }
        }

        // "简单" 模式点击切换
        binding.modeSimple.setThrottledClickWithInterval(
            scope = viewLifecycleOwner.lifecycleScope,
            intervalMs = 500,
            onClicked = {
                val state = viewModel2.linkState
                state.value = state.value.copy(isDetailed = false)
            }
        )
        // "详细" 模式点击切换
        binding.modeDetailed.setThrottledClickWithInterval(
            scope = viewLifecycleOwner.lifecycleScope,
            intervalMs = 500,
            onClicked = {
                val state = viewModel2.linkState
                state.value = state.value.copy(isDetailed = true)
            }
        )
        // "保存" 按钮的点击: the link is saved as a block, then the dialog closes
        binding.saveButton.setThrottledClickWithInterval(
            scope = viewLifecycleOwner.lifecycleScope,
            intervalMs = 500,
            onClicked = { ExternalLinkClickHandler(this@ExternalLinkDialogFragment, 3).invoke(it) }
        )

        // A read-only view of linkState. It is collected off the main thread, and each emission
        // then switches to Main because views are touched.
        val stateFlow = viewModel2.linkState.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                stateFlow.collect { data ->
                    withContext(Dispatchers.Main) {
                        // 在更新之前才开始对比,是否需要更新
                        val urlHaveToDo = binding.urlEditView.editText?.text.toString() != data.url
                        val titleHaveToDo = binding.SimpleHintText.editText?.text.toString() != data.title

                        if (urlHaveToDo) binding.urlEditView.editText?.setText(data.url)
                        if (titleHaveToDo) binding.SimpleHintText.editText?.setText(data.title)

                        // isDetailed has only two outcomes, so exactly one of the two branches
                        // below always runs.
                        val currentBlockType = if (data.isDetailed) {
                            BlockType.TYPE_LINK_DETAILED
                        } else BlockType.TYPE_LINK_SIMPLE

                        // Simple mode tints the simple icon and label with colorPrimary, dims the
                        // detailed side with colorOnSurfaceVariant, and shows the title field.
                        if (currentBlockType == BlockType.TYPE_LINK_SIMPLE) {
                            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_options_answer_item_selected_24dp)
                            drawable?.setTint(getThemeColor(requireContext(), R.attr.colorPrimary))
                            binding.modeSimple.setImageDrawable(drawable)

                            // 取消另一侧样式
                            val drawable1 = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_options_answer_item_disabled_24dp)
                            drawable1?.setTint(getThemeColor(requireContext(), R.attr.colorOnSurfaceVariant))
                            val finalDrawable1 = drawable1
                            binding.modeDetailed.setImageDrawable(finalDrawable1)

                            // 其余布局处理
                            binding.SimpleHintText.visibility = View.VISIBLE
                            binding.modeSimpleText.setTextColor(getThemeColor(requireContext(), R.attr.colorPrimary))
                            binding.modeDetailedText.setTextColor(getThemeColor(requireContext(), R.attr.colorOnSurfaceVariant))
                        } else if (currentBlockType == BlockType.TYPE_LINK_DETAILED) {
                            // Detailed mode mirrors the simple branch and hides the title field
                            // with GONE, which removes its space from the layout.
                            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_options_answer_item_selected_24dp)
                            drawable?.setTint(getThemeColor(requireContext(), R.attr.colorPrimary))
                            binding.modeDetailed.setImageDrawable(drawable)

                            val drawable1 = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_options_answer_item_disabled_24dp)
                            drawable1?.setTint(getThemeColor(requireContext(), R.attr.colorOnSurfaceVariant))
                            binding.modeSimple.setImageDrawable(drawable1)

                            // 布局处理
                            binding.SimpleHintText.visibility = View.GONE
                            binding.modeDetailedText.setTextColor(getThemeColor(requireContext(), R.attr.colorPrimary))
                            binding.modeSimpleText.setTextColor(getThemeColor(requireContext(), R.attr.colorOnSurfaceVariant))
                        }

                        // 更新保存按钮状态
                        binding.saveButton.visibility = if (!Util.isValidUrl(data.url)) {
                            // INVISIBLE keeps the button's space reserved. For example, a create
                            // dialog prefilled with "" from an invalid clipboard hides save until
                            // a URL passes Util.isValidUrl.
                            View.INVISIBLE  // 非法链接隐藏
                        } else View.VISIBLE
                    }
                }
            }
        }

    }
}
