/*
 * Handles a popup menu choice. Kind 0 opens the LaTeX edit dialog and any other kind opens the
 * external-link dialog. Both paths first clear focus and hide the soft keyboard. They navigate
 * only while the block list is the current destination, and they always dismiss the popup
 * afterwards. Both pass the adapter's editing position as the target. The LaTeX path also reads
 * stored defaults for colour, size and centring.
 */
package club.miletor.android.blocks

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.dataStore
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import unnamed.TextUtils2

class PopupMenuAction(
    private val fragment: BlocksListFragment,
    private val popupWindow: CommonPopupWindow,
    private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                p1 as View
                (fragment.binding.root as ViewGroup).focusedChild?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                fragment.findNavController().apply {
                    // The navigation actions belong to the block list destination, and calling
                    // navigate from another destination would throw.
                    if (currentDestination?.id == R.id.blocksListFragment) {
                        // runBlocking waits on the calling thread for the first preferences
                        // snapshot.
                        val preference = runBlocking { context.dataStore.data.first() }
                        // Colour defaults to #1C1C14, size is turned from px to sp with 20 as the
                        // default, and centring defaults to true.
                        navigate(
                            BlocksListFragmentDirections.actionBlocksListFragmentToLaTexEditDialogFragment(
                                fragment.blocksAdapter.editingPosition,
                                true,
                                "",
                                fragment.getString(R.string.latex_font_default_color)
                                    .let { TextUtils2.getPreference(it, it, preference) as Int? }
                                    ?: Color.parseColor("#1C1C14"),
                                (fragment.getString(R.string.latex_font_default_size)
                                    .let { TextUtils2.getPreference(it, it, preference) as Int? })
                                    ?.let { SizeUtils.px2sp(it.toFloat()) } ?: 20,
                                fragment.getString(R.string.latex_font_default_center)
                                    .let { TextUtils2.getPreference(it, it, preference) as Boolean? }
                                    ?: true
                            )
                        )
                    }
                }
                // The popup is dismissed even when navigation was skipped.
                popupWindow.dismiss()
            }

            else -> {
                p1 as View
                (fragment.binding.root as ViewGroup).focusedChild?.clearFocus()
                KeyboardUtils.hideSoftInput(fragment.binding.root)
                fragment.findNavController().apply {
                    if (currentDestination?.id == R.id.blocksListFragment) {
                        navigate(
                            BlocksListFragmentDirections.actionBlocksListFragmentToExternalLinkDialogFragment(
                                fragment.blocksAdapter.editingPosition, true
                            )
                        )
                    }
                }
                popupWindow.dismiss()
            }
        }
    }

}
