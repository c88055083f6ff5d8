/*
 * Handles the buttons of the LaTeX edit dialog, choosing an action by the byte kind given at
 * construction. Kinds 0 and 1 change the formula text or the centering, and kind 2 calls
 * confirmClose. Kind 3 writes the edited formula into the block list and closes the dialog; kinds
 * 4 and up open popups for color and size. All of them read and write fragment.viewModel.state,
 * whose content, color, size and centered fields describe the formula being edited. Kind 3 either
 * inserts a new LaTexBlockData or replaces the one at args.insertIndex, depending on
 * args.insertFlag.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.latex_utils.LaTexColorViewInterface
import club.miletor.android.blocks.latex_utils.LaTexEditDialogFragment
import club.miletor.android.blocks.latex_utils.LaTexFontSizeViewInterface
import club.miletor.android.databinding.PopupLatexEditBinding
import club.miletor.android.vibrate2
import com.chinalwb.are.Util
import com.chinalwb.are.styles.basePopup.CommonPopupWindow

class LaTexEditDialogClickAction(
    private val fragment: LaTexEditDialogFragment,
    private val kind: Byte
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // The new text is the view model's content with the example LaTeX string appended, and
            // it replaces the whole text of the edit field. The binding cast throws if the
            // fragment's binding is of another type.
            0.toByte() -> {
                (fragment.binding as PopupLatexEditBinding).editText.setText(
                    StringBuilder(fragment.viewModel.state.value.content).apply {
                        append(fragment.getString(R.string.example_latex_str))
                    }.toString()
                )
            }
            1.toByte() -> {
                //视图居中切换
                App.appContext.vibrate2()
                val state = fragment.viewModel.state
                // The state value is replaced with a copy in which centered is flipped (true
                // becomes false and false becomes true); the other fields are left as they were.
                state.value = state.value.copy(centered = !state.value.centered)
            }
            2.toByte() -> {
                fragment.confirmClose()
            }
            3.toByte() -> {
                val navController = fragment.findNavController()
                // The destination check means a second tap after popBackStack, or a tap while
                // another destination is on top, neither writes a block nor pops again.
                if (navController.currentDestination?.id == R.id.laTexEditDialogFragment) {
                    with(fragment) {
                        when {
                            args.insertFlag -> {
                                // An insertIndex of -1 is mapped to size - 1; with 5 blocks, for
                                // example, the new block goes to index 4. Any other index is used
                                // as given.
                                blockViewModel.insertBlocks(
                                    if (args.insertIndex == -1)
                                        blockViewModel.contextualFlow.value.blockItems.size - 1
                                    else args.insertIndex,
                                    listOf(
                                        LaTexBlockData(
                                            formula = viewModel.state.value.content,
                                            color = Util.getFontColorIndex(
                                                App.currentActivity,
                                                viewModel.state.value.color
                                            ),
                                            fontSize = viewModel.state.value.size,
                                            center = viewModel.state.value.centered
                                        )
                                    )
                                )
                            }
                            else -> {
                                // getOrNull returns null for an index out of range, including -1,
                                // and the else branch then does nothing; only a LaTexBlockData
                                // found at that index can be updated.
                                blockViewModel.contextualFlow.value.blockItems.getOrNull(args.insertIndex).let {
                                    when(it) {
                                        is LaTexBlockData -> {
                                            when {
                                                // The block is replaced only if one of the four
                                                // fields differs. The color is compared after
                                                // mapping the state color to an index with
                                                // Util.getFontColorIndex, the same form in which it
                                                // is stored.
                                                it.formula != viewModel.state.value.content ||
                                                it.fontSize != viewModel.state.value.size ||
                                                it.color != Util.getFontColorIndex(
                                                    App.currentActivity,
                                                    viewModel.state.value.color
                                                ) ||
                                                it.center != viewModel.state.value.centered
                                                -> {
                                                    // The replacement is a copy of the old block
                                                    // carrying the four edited fields, written back at
                                                    // the same index with false as the last argument.
                                                    blockViewModel.replaceBlock(
                                                        it.copy(formula = viewModel.state.value.content,
                                                            color = Util.getFontColorIndex(
                                                                App.currentActivity,
                                                                viewModel.state.value.color),
                                                            fontSize = viewModel.state.value.size,
                                                            center = viewModel.state.value.centered),
                                                        args.insertIndex,
                                                        false
                                                    )
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                    // The dialog is popped after either path, even when nothing was inserted or
                    // replaced.
                    navController.popBackStack()
                }
            }
            4.toByte() -> {
                //弹窗修改文本颜色
                val popup = CommonPopupWindow.Builder(fragment.requireContext())
                    .apply {
                        // The popup uses the color layout, dims the background fully and follows
                        // the fragment view's lifecycle.
                        setLayoutRes(R.layout.popup_font_color_window)
                        lifecycleOwner = fragment.viewLifecycleOwner
                        viewInterface = LaTexColorViewInterface(fragment)
                        params.showBackground = true
                        dimAmount = 1f
                    }.build()
                // The popup is stored on the fragment before it is shown, and the offset below
                // reads its height back from there.
                fragment.colorPopup = popup
                // The x offset moves the popup left by half its width. The y offset is negative,
                // so the popup sits above the view: with a view height of 40 and a popup height of
                // 200, it is -240.
                popup.showAsDropDown(
                    view,
                    -popup.width / 2,
                    -(view.height + (fragment.colorPopup?.height ?: 0))
                )
            }
            else -> {
                //弹窗修改文本尺寸大小
                val popup = CommonPopupWindow.Builder(fragment.requireContext())
                    .apply {
                        setLayoutRes(R.layout.popup_font_size)
                        lifecycleOwner = fragment.viewLifecycleOwner
                        // Same setup as the color popup, but with the font size layout and
                        // LaTexFontSizeViewInterface.
                        viewInterface = LaTexFontSizeViewInterface(fragment)
                        params.showBackground = true
                        dimAmount = 1f
                    }.build()
                // Stored on fontPopup, which the y offset reads back exactly as in the color case.
                fragment.fontPopup = popup
                popup.showAsDropDown(
                    view,
                    -popup.width / 2,
                    -(view.height + (fragment.fontPopup?.height ?: 0))
                )
            }
        }
    }
}
