/*
 * Steps a font size up (kind 0) or down (any other kind) inside the range 8–40. The IntRef is
 * shared, so an up stepper and a down stepper built over the same ref see each other's changes.
 * Each click vibrates. An accepted step then updates the preview text, the size label and the
 * stored value through a view-model coroutine.
 */
package club.miletor.android.blocks

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.vibrate2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class FontSizeStepper(
    private val fragment: BlocksListFragment,
    private val sizeFont: Ref.IntRef,
    private val rootView: View,
    private val kind: Byte,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind.toInt()) {
            0 -> {
                // Vibration happens before the limit check, so a click at 40 still vibrates.
                fragment.requireContext().vibrate2()
                sizeFont.element.let {
                    // At 40 nothing changes, and 39 steps to 40.
                    if (it < 40) {
                        val size = it + 1
                        sizeFont.element = size
                        rootView.findViewById<TextView>(R.id.text)
                            .setTextSize(size.toFloat())
                        rootView.findViewById<TextView>(R.id.sizeView).text =
                            size.toString()
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.saveSelectionFontSize(sizeFont.element)
                        }
                    }
                }
            }

            else -> {
                fragment.requireContext().vibrate2()
                sizeFont.element.let {
                    // At 8 nothing changes, and 9 steps to 8.
                    if (it > 8) {
                        val size = it - 1
                        sizeFont.element = size
                        rootView.findViewById<TextView>(R.id.text)
                            .setTextSize(size.toFloat())
                        rootView.findViewById<TextView>(R.id.sizeView).text =
                            size.toString()
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.saveSelectionFontSize(sizeFont.element)
                        }
                    }
                }
            }
        }
    }

}
