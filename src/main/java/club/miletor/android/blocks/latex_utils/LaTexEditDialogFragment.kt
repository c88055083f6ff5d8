/*
 * Lets the user edit a LaTeX formula in a bottom-sheet dialog, together with its color, font size
 * and centering, and then hands the result back. All editor state lives in LaTexViewModel.state.
 * onCreate seeds it from the saved bundle or the navigation arguments, and onSaveInstanceState
 * writes it back under the same four keys. Typed text reaches the state after a 300 ms debounce,
 * and each state emission refreshes the field and is passed to LaTexDataCollector. On save, a
 * non-quick edit calls blockViewModel's callback and a quick edit posts a "latexResult" fragment
 * result; both then navigate up. The color and font-size popups also store defaults in the
 * preferences DataStore.
 */
package club.miletor.android.blocks.latex_utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.databinding.PopupLatexEditBinding
import club.miletor.android.getDataStore2
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.observeTextChanges
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import club.miletor.android.vibrate2
import com.chinalwb.are.Util
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TextUtils2

/**
 * Bottom-sheet editor fragment, reached through navigation with LaTexEditDialogFragmentArgs, that
 * owns the two popups it opens.
 */
class LaTexEditDialogFragment : BaseBottomDialogFragment<PopupLatexEditBinding>() {

    override val pageName: String = "Latex编辑"
    /**
     * Both popups are kept in fields so that onDestroyView can dismiss whichever ones are still
     * showing.
     */
    var fontPopup: CommonPopupWindow? = null
    var colorPopup: CommonPopupWindow? = null
    /**
     * Supplies latexStr, latexColor, latexSizeSp, latexCenter, isQuick and position; isQuick
     * decides both how closing is confirmed and where the saved result goes.
     */
    val args by navArgs<LaTexEditDialogFragmentArgs>()

    /**
     * The editor state is scoped to this fragment. blockViewModel is scoped to the activity, so
     * its callback object is shared with other fragments of the same activity.
     */
    val viewModel: LaTexViewModel by viewModels()
    private val blockViewModel: BlockViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = true
        isDraggable = false

        // A non-null bundle takes priority over navArgs. Once the bundle exists, getInt and
        // getBoolean return non-null values, so the elvis falls back to the args only on a first
        // creation. This works because onSaveInstanceState always writes all four keys.
        val initialLatex = savedInstanceState?.getString("latexStr") ?: args.latexStr
        // The argument color goes through Util.getFontColor here, but the saved color is restored
        // as it is, because it was already converted before it was stored.
        val initialColor = savedInstanceState?.getInt("latexColor") ?: Util.getFontColor(requireContext(), args.latexColor.toInt())
        val size = savedInstanceState?.getInt("latexSize") ?: args.latexSizeSp
        val centered = savedInstanceState?.getBoolean("latexCenter") ?: args.latexCenter
        // The size is clamped on both paths; for example, an argument of 50 becomes 40 and a saved
        // 4 becomes 8.
        viewModel.state.value = LaTexViewModel.LaTexData(
            color = initialColor,
            size = size.coerceIn(8, 40),
            content = initialLatex,
            isCenter = centered
        )
    }
    override fun onDestroyView() {
        // The popups are dismissed before super tears the view down, because they are anchored to
        // views in this binding.
        fontPopup?.dismiss()
        colorPopup?.dismiss()
        super.onDestroyView()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These are exactly the four keys that onCreate reads back, so a recreated dialog resumes
        // with the same content, color, size and centering.
        outState.putString("latexStr", viewModel.state.value.content)
        outState.putInt("latexColor", viewModel.state.value.color)
        outState.putInt("latexSize", viewModel.state.value.size)
        outState.putBoolean("latexCenter", viewModel.state.value.isCenter)
    }


    /**
     * Shared by the back press and the back button. It does nothing unless this dialog is the
     * current destination, so a call that arrives after navigation has already moved on cannot pop
     * some other screen.
     */
    private fun confirmClose(){
        val nav = findNavController()
        val dest = nav.currentDestination ?: return
        if(dest.id != R.id.laTexEditDialogFragment) return
        // In non-quick mode the user is always asked to confirm. In quick mode they are asked only
        // when content is non-empty, and empty quick content closes at once. The alert's callback
        // performs the navigateUp.
        if((viewModel.state.value.content.isNotEmpty()&&args.isQuick) || !args.isQuick){
            PopupDialogManage.showAlertDialog(getString(R.string.memory_details_Important_title), getString(R.string.memory_details_Important_content), { nav.navigateUp() })
        }else nav.navigateUp()
    }

    // 颜色选择弹窗：点击某个颜色即设为默认颜色并应用
    private fun laTexColorDialog() {
        // Each entry is a hex color, a display label and the id of the ImageView that represents
        // it in layout_color_picker.
        val colorOptions = listOf(
            Triple("#FF0000", getString(R.string.color_display_red), R.id.color_red),
            Triple("#FFA500", getString(R.string.color_display_orange), R.id.color_orange),
            Triple("#FFD700", getString(R.string.color_display_yellow), R.id.color_yellow),
            Triple("#00FF00", getString(R.string.color_display_green), R.id.color_green),
            Triple("#00FF7F", getString(R.string.color_display_teal), R.id.color_teal),
            Triple("#00FFFF", getString(R.string.color_display_blue), R.id.color_blue),
            Triple("#800080", getString(R.string.color_display_purple), R.id.color_purple),
            Triple("#000080", getString(R.string.color_display_deep_sky_blue), R.id.color_deep_sky_blue),
            Triple("#000000", getString(R.string.color_display_black), R.id.color_black),
            Triple("#808080", getString(R.string.color_display_gray), R.id.color_gray),
            )

        // The color popup is rebuilt on each open so the highlighted option follows the current
        // color. The listeners built here capture
        // colorOptions by index, so list order and layout ids must stay paired.
        colorPopup?.dismiss()
        colorPopup = null
        if(colorPopup == null){
            colorPopup = CommonPopupWindow.Builder(requireContext()).apply {
                setLayoutRes(R.layout.layout_color_picker)
                setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                viewInterface = object : CommonPopupWindow.ViewInterface {
                    override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view: View) {
                        colorOptions.forEachIndexed { index, (hexCode, description, layoutId) ->
                            viewModel.state.value.let {

                                // The state color is mapped through Util.getFontColorIndex and
                                // then compared with the option's raw parsed hex, so only an exact
                                // match marks the highlighted option.
                                val currentColor = Util.getFontColorIndex(requireContext(), viewModel.state.value.color)
                                val optionColor = Color.parseColor(hexCode)
                                // The option equal to the current color gets its tint passed
                                // through Util.getFontColor; every other option keeps its raw hex tint.
                                if (currentColor == optionColor){
                                    view.findViewById<ImageView>(layoutId).imageTintList = ColorStateList.valueOf(Util.getFontColor(requireContext(), Color.parseColor(hexCode)))
                                }else{
                                    view.findViewById<ImageView>(layoutId).imageTintList = ColorStateList.valueOf(Color.parseColor(hexCode))
                                }
                            }
                            view.findViewById<ImageView>(layoutId).setOnClickListener {
                                // The write and the follow-up run in the view lifecycle scope, so
                                // they stop if the view is destroyed mid-write.
                                viewLifecycleOwner.lifecycleScope.launch{
                                    context?.getDataStore2()?.edit { preferences ->
                                        val key = intPreferencesKey(getString(R.string.latex_font_default_color))
                                        // The color stored and applied is the option's hex passed
                                        // through Util.getFontColor, whatever tint was set above.
                                        val tint = Util.getFontColor(context!!, Color.parseColor(colorOptions[index].first))
                                        // The value stored is the option's converted tint mapped
                                        // back through Util.getFontColorIndex, not the tint
                                        // itself.
                                        TextUtils2.putIntPreference(Util.getFontColorIndex(context!!, tint), preferences, key)
                                    }?.let {
                                        withContext(Dispatchers.Main){
                                            vibrate2(App.appContext)
                                            PopupDialogManage.showToast(getString(R.string.card_edit_change_latex_color_success))
                                        }
                                    }
                                    // setColor runs inside the same coroutine after the suspending
                                    // DataStore write, so the state changes only once the default
                                    // has been stored.
                                    viewModel.setColor(Util.getFontColor(requireContext(), Color.parseColor(colorOptions[index].first)))
                                }
                                // The popup closes immediately on click, before the launched
                                // coroutine finishes.
                                colorPopup?.dismiss()
                            }
                        }
                    }
                }
            }.build()
            colorPopup?.setClippingEnabled(true)

        }

        colorPopup?.showAsDropDown(
            binding.latexColorButton  // 锚点 View（显示在此 View 下方）
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Input is capped at 3000 characters. The field is then filled from the state, which may
        // already hold restored content.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(3000))
        binding.editText.setText(viewModel.state.value.content)
        // 拦截返回键，先确认再关闭
        (requireDialog() as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) {
            confirmClose()
        }
        // Adds two items to the text-selection menu, with ids 1 and 2, and handles them in
        // onActionItemClicked.
        binding.editText.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // 创建菜单项
                menu?.apply {
                    // 示例1：添加翻译功能
                    add(Menu.NONE, 1, 0, "翻译")
                    // 示例2：添加引用功能
                    add(Menu.NONE, 2, 0, "引用")
                }
                return true
            }

            // Returning false tells the framework that the menu was not changed on prepare.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                when (item?.itemId) {
                    1 -> {
                        val start = binding.editText.selectionStart
                        val end = binding.editText.selectionEnd
                        // Only a selection whose start index is below its end is used. For
                        // example, selecting "abc" passes "> abc\n\n" to updateContent. Otherwise
                        // false is returned and the action mode stays open.
                        if (end > start) {
                            val selectedText = binding.editText.text.toString().substring(start, end)
                            val quote = "> $selectedText\n\n"
                            viewModel.updateContent(quote)
                            mode?.finish()
                            return true
                        }
                        return false
                    }

                    2 -> {
                        // 处理引用操作
                        val quote = "> 引用文本:\n"
                        // Item 2 ignores the selection and always passes the same fixed prefix
                        // text.
                        viewModel.updateContent(quote)
                        mode?.finish()
                        return true
                    }
                }
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
        })
        val button1 = binding.exampleButton
        // Clicks within 500 ms of one another are throttled. The examples list has a null item
        // listener, so tapping an entry or either button only closes the dialog.
        button1.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, intervalMs = 500L) {
            AlertDialog.Builder(requireContext())
                .setTitle("Latex示例")
                .setItems(
                    arrayOf(
                        "分式\\frac{a}{b}",
                        "根式\\sqrt[n]{x}",
                        "上下标x^{2}\\s下标H_{2}O",
                        "求和\\sum_{i=1}^{n} i",
                        "积分\\int_{a}^{b} f(x) \\,dx",
                        "极限\\lim_{x \\to \\infty} f(x)",
                        "偏导\\partial x^2y",
                        "希腊字母\\alpha \\beta\\gamma\\delta \\deltaline{\\gamma\\delta}",
                        "矩阵\\begin{bmatrix}1 &2 \\\\3 &4\\end{bmatrix}",
                        "等宽\\texttt{ABCD}",
                        "各种横线\\overline{x}\\,\\,\\,\\,\\underline{x}\\,\\,\\,\\,\\widetilde{x}\\,\\,\\,\\,\\widehat{x}\\,\\,\\,\\,\\overset{A}{=}",
                        "各种箭头\$a \\to b+c\\,\\,\\,\\,a \\leftarrow b-c \\,\\,\\,\\,a \\rightarrow b-c\\,\\,\\,\\,a \\longrightarrow b-c\\,\\,\\,a \\xrightarrow{A} B$",
                        "其他常用符号$\\pm \\times \\div \\neq = \\leq \\geq \\approx$",
                        "条件symbol\$f(x)=\\begin{cases}1,&x>0\\\\0,&x=0\\\\-1,&x<0\\end{cases}$"
                    ), null
                )
                .setPositiveButton(getString(R.string.text_OK), null)
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .show()
        }
        binding.centerButton.apply {
            setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, intervalMs = 500L) {
                // A short press changes centering only in the view model state; the stored default
                // is untouched.
                viewModel.toggleCentered()
            }
            // A long press saves the current centering as the default. It then reads the value
            // back from the DataStore and picks the toast based on what was actually stored.
            setOnLongClickListener {
                vibrate2(requireContext())
                // 设置默认居中
                lifecycleScope.launch{

                    requireContext().getDataStore2().edit { preferences ->
                        preferences[booleanPreferencesKey(getString(R.string.latex_center))] = viewModel.state.value.isCenter
                    }.let {
                        if(it != null){
                            val loaded = requireContext().getDataStore2().data.first()[booleanPreferencesKey(getString(R.string.latex_center))]
                            if(loaded == true){
                                PopupDialogManage.showToast(getString(R.string.card_edit_set_LaTex_cent_true))
                            }else PopupDialogManage.showToast(getString(R.string.card_edit_set_LaTex_cent_false))
                        }
                    }
                }



                // Returning true consumes the long press so that the click handler does not fire
                // as well.
                true
            }
        }
        binding.backButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, intervalMs = 500L) {
            confirmClose()
        }

        binding.saveButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, intervalMs = 500L) {
            // A non-quick edit sends the content untrimmed through the activity-scoped callback. A
            // quick edit trims it, so "  x^2 " arrives as "x^2". Both paths close without asking
            // for confirmation.
            viewModel.state.value.content.let {
                if(!args.isQuick)
                    blockViewModel.updateLatexContentCallback.invoke(args.position, viewModel.state.value.content,viewModel.state.value.size,viewModel.state.value.color,viewModel.state.value.isCenter)
                else
                    parentFragmentManager.setFragmentResult(
                        "latexResult", bundleOf(
                            "latex" to viewModel.state.value.content.trim(),
                            "color" to viewModel.state.value.color,
                            "size" to viewModel.state.value.size,
                            "centered" to viewModel.state.value.isCenter,
                            "position" to args.position
                        )
                    )
            }
            findNavController().navigateUp()
        }

        val localViewModel = viewModel
        // fontRoot is looked up once from the dialog's view and reused each time the font-size
        // popup opens.
        val fontRoot = view.findViewById<ConstraintLayout>(R.id.latex_font_root)
        binding.latexColorButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, intervalMs = 500L) {
            laTexColorDialog()
        }

        binding.latexFontSizeButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, intervalMs = 500L) {
            val anchorView = binding.latexFontSizeButton
            val blockRoot = fontRoot
            (blockRoot.parent as? ViewGroup)?.removeView(blockRoot)
            // These two buttons display the shared size counter and also act as its step controls.
            val minusSize = blockRoot.findViewById<Button>(R.id.minusSize)
            val plusSize = blockRoot.findViewById<Button>(R.id.plusSize)
            // minusSize and plusSize share one counter: each step writes it into both texts, clamped
            // to 0..100.
            // A long press steps by 10, so 95 plus a long press gives 100.
            minusSize.text = viewModel.state.value.size.toString()
            plusSize.text = minusSize.text
            minusSize.setOnClickListener {
                minusSize.text = (minusSize.text.toString().toInt()-1).coerceIn(0,100).toString()
                plusSize.text = minusSize.text
            }
            // sizeDelete repeats minusSize's one-step decrement, and sizeAdd repeats plusSize's
            // increment, each keeping the two texts equal.
            blockRoot.findViewById<ImageButton>(R.id.sizeDelete).setOnClickListener {
                minusSize.text = (minusSize.text.toString().toInt()-1).coerceIn(0,100).toString()
                plusSize.text = minusSize.text
            }
            minusSize.setOnLongClickListener {
                minusSize.text = (minusSize.text.toString().toInt()-10).coerceIn(0,100).toString()
                plusSize.text = minusSize.text
                true
            }

            plusSize.setOnClickListener {
                plusSize.text = (plusSize.text.toString().toInt()+1).coerceIn(0,100).toString()
                minusSize.text = plusSize.text
            }
            blockRoot.findViewById<ImageButton>(R.id.sizeAdd).setOnClickListener {
                plusSize.text = (plusSize.text.toString().toInt()+1).coerceIn(0,100).toString()
                minusSize.text = plusSize.text
            }
            plusSize.setOnLongClickListener {
                plusSize.text = (plusSize.text.toString().toInt()+10).coerceIn(0,100).toString()
                minusSize.text = plusSize.text
                true
            }
            // Reset first shows the default string in both buttons. If loadSize's first value is
            // not null, it then replaces both texts and is also applied to the view model.
            blockRoot.findViewById<Button>(R.id.resetBtn).setOnClickListener {
                plusSize.text = getString(R.string.dialog_latex_font_default)
                minusSize.text = getString(R.string.dialog_latex_font_default)
                lifecycleScope.launch(Dispatchers.Main){
                    localViewModel.loadSize().first()?.let {
                        plusSize.text = it
                        minusSize.text = it
                        localViewModel.setSize(it.toString().toInt())
                    }
                }
            }

            lifecycleScope.launch(Dispatchers.Main){
                // On opening, minusSize shows loadSize's first value, or the default string when
                // that value is null.
                localViewModel.loadSize().first()?.let { minusSize.text = it } ?: run {minusSize.text = getString(R.string.dialog_latex_font_default)}
            }
            // A new popup is built on each opening and kept in fontPopup, so onDestroyView
            // dismisses the most recent one. minimumWidth is in pixels.
            val popupWindow_fn = CommonPopupWindow.Builder(requireContext()).apply {
                setCustomView(blockRoot)
                setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                blockRoot.minimumWidth = 800
            }.build()
            fontPopup = popupWindow_fn
            popupWindow_fn.showAsDropDown(
                anchorView  // 锚点 View（显示在此 View 下方）
            )


            blockRoot.findViewById<Button>(R.id.saveBtn).setOnClickListener {
                // The size is read from plusSize, which each step keeps equal to minusSize.
                val savedSize = plusSize.text.toString().toInt()
                lifecycleScope.launch(Dispatchers.Main) {
                    // Only the upper bound is checked here. For example, 55 sets plusSize to 40
                    // and the toast is formatted with 40, while neither the view model nor the
                    // DataStore changes.
                    if(savedSize > 40) {
                        val savedSize = savedSize.coerceIn(8, 40)
                        plusSize.text = savedSize.toString()

                        PopupDialogManage.showToast(
                            getString(
                                R.string.dialog_latex_font_save_fail,
                                savedSize
                            )
                        )
                    }
                    else{
                        // Within range, the size goes to the view model and is then stored as the
                        // default under latex_font_default_size, followed by a vibration and a
                        // success toast.
                        localViewModel.setSize(savedSize)
                        requireContext().getDataStore2().edit { preferences ->
                            TextUtils2.putIntPreference(plusSize.text.toString().toInt(), preferences, intPreferencesKey(getString(R.string.latex_font_default_size)))
                        }.let {
                            withContext(Dispatchers.Main){
                                vibrate2(App.appContext)
                                getString(R.string.dialog_latex_font_save_success,plusSize.text.toString().toInt().toString()).let {
                                    PopupDialogManage.showToast(it)
                                }
                            }
                        }
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The state is collected only while the view is at least STARTED, so a stopped dialog
            // does no UI work.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                binding.editText.apply {
                    // setText runs only when the field's text differs from the state. Typing
                    // writes the same text back into the state, so this check keeps the cursor in
                    // place and breaks the loop between this collector and the text-change
                    // collector. When the text is replaced, the cursor moves to the end.
                    if(text.toString() != it.content) {
                        setText(it.content)
                        setSelection(it.content.length)
                    }
                    setTextColor(Color.WHITE)
                }

                // A new LaTexDataCollector, given this fragment and the root view, receives every
                // emitted state.
                LaTexDataCollector(this@LaTexEditDialogFragment, view).emit(it)
            }
        }
        // Only the last text reaches the state after 300 ms of quiet; typing "a", "b" and "c"
        // within that window produces a single update with "abc".
        val textChanges = binding.editText.observeTextChanges().debounce(300)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            textChanges
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // copy keeps the color, size and centering, and only the content is replaced.
                    viewModel.state.value = viewModel.state.value.copy(content = it.toString())
                }

        }


    }



}
