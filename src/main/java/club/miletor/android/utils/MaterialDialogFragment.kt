/*
 * Base dialog fragment that, each time it starts, sets its window background to one of two
 * drawables, applies an animation style and sizes the window from the current window bounds in dp.
 * Subclasses set maxWidth, maxHeight and fixedPoint before onStart runs, or the values have no
 * effect until the next start.
 */
package club.miletor.android.utils

import androidx.lifecycle.ViewModelProvider
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.window.layout.WindowMetricsCalculator
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.min

abstract class MaterialDialogFragment : DialogFragment() {

    // View models asked for without a factory (by viewModels(), by activityViewModels()) come from the app's one factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = AllViewModelFactory

    internal var maxHeight: Int? = null

    internal var maxWidth: Int? = null

    /**
     * selects the fixed-point dialog background
     */
    internal var fixedPoint: Boolean = false

    override fun onStart() {
        super.onStart()
        val windowMetric = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireContext())
        val wDp = windowMetric.bounds.width() / resources.displayMetrics.density
        val hDp = windowMetric.bounds.height() / resources.displayMetrics.density
        dialog?.window?.apply {
            setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(),
                if(fixedPoint) R.drawable.fixed_point_material_dialog_background else R.drawable.material_dialog_background))
            attributes.windowAnimations = R.style.DialogAnimation
            // The width in dp is the window width minus 48 below 560, and 560 otherwise, capped by
            // maxWidth, so a 400 dp window gives 352. The height stays wrap-content unless
            // maxHeight is set. Then it is maxHeight capped at the window height, converted to px,
            // minus twice the status bar height.
            setLayout(
                SizeUtils.dp2px(min(maxWidth ?: Int.MAX_VALUE, if(wDp < 560f) wDp.toInt()-48 else 560).toFloat()),
                maxHeight?.run { SizeUtils.dp2px(min(this,hDp.toInt()).toFloat()) - (Util.getStatusBarHeight(requireContext())?.times(2) ?: 0) } ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
