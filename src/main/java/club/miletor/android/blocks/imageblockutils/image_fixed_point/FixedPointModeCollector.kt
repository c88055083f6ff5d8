/*
 * Applies each emitted ImageFixedPointData to the fragment's buttons. The fixed-height button icon
 * follows the mode flag, and the palette button is tinted with the point color. A toast names the
 * mode only when it changes. The fragment's isFixed field holds the last announced mode between
 * emissions.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.appcompat.content.res.AppCompatResources
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.databinding.FragmentImageFixedPointBinding
import club.miletor.android.utils.PopupDialogManage
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import android.content.res.ColorStateList
import kotlin.coroutines.EmptyCoroutineContext

class FixedPointModeCollector<T>(
    private val fragment: ImageFixedPointFragment
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        EmptyCoroutineContext.ensureActive()
        val data = value as BlockViewModel.ImageFixedPointData
        val binding = (fragment.binding as FragmentImageFixedPointBinding)

        //修改模式icon
        (binding.fixedHeightButton as MaterialButton)
            .setIcon(
                AppCompatResources.getDrawable(
                    fragment.requireContext(),
                    data.takeIf {
                        // The fixed-height icon is used only when isFixedHeightModel is true;
                        // false makes takeIf return null, which falls through to the free-mode
                        // icon.
                        it.isFixedHeightModel
                    }?.let {
                        R.drawable.ic_mark_fixed_height_24dp
                    } ?: R.drawable.ic_mark_model_free_24dp
                )
            )
        data.isFixedHeightModel.let {
            // Comparing with fragment.isFixed keeps repeats silent; e.g. starting from false,
            // emissions true, true, false toast only at the first true and at false.
            if(it != fragment.isFixed){
                fragment.isFixed = it
                val modeText = fragment.getString(
                    if (it) R.string.image_mask_dialog_mark_mode_fixed_height
                    else R.string.image_mask_dialog_mark_mode_free
                )
                PopupDialogManage.showToast(modeText)
            }
        }

        //修改颜色icon
        (binding.paletteButton as MaterialButton).iconTint = ColorStateList.valueOf(
            data.fixedPointColor
        )
    }
}
