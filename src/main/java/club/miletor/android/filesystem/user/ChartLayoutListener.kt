/*
 * Sizes and loads the thermodynamic chart once the fragment's layout is first measured. It picks a
 * size from the window size class and the width of the relative layout. It then loads chart data
 * in the background and sends hotspot clicks back to the fragment.
 */
package club.miletor.android.filesystem.user

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.WindowSizeClass
import club.miletor.android.databinding.FragmentUserManagementBinding
import club.miletor.android.getWindowSizeClass
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChartLayoutListener(
    private val fragment: UserMgmtFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so it resizes and loads only on the first layout
        // change after it is attached.
        v.removeOnLayoutChangeListener(this)
        val chart = (fragment.binding as FragmentUserManagementBinding).thermodynamicChart
        // The first resize argument grows with the size class: 7.5, 8.5 or 10.5 dp. The second is
        // always the relative layout's width plus 32 dp.
        when (fragment.requireContext().getWindowSizeClass()) {
            WindowSizeClass.COMPACT -> {
                chart.resize(
                    SizeUtils.dp2px(7.5F),
                    (fragment.binding as FragmentUserManagementBinding).relativeLayout.width + SizeUtils.dp2px(32F)
                )
            }

            WindowSizeClass.MEDIUM -> {
                chart.resize(
                    SizeUtils.dp2px(8.5F),
                    (fragment.binding as FragmentUserManagementBinding).relativeLayout.width + SizeUtils.dp2px(32F)
                )
            }

            WindowSizeClass.EXPANDED -> {
                chart.resize(
                    SizeUtils.dp2px(10.5F),
                    (fragment.binding as FragmentUserManagementBinding).relativeLayout.width + SizeUtils.dp2px(32F)
                )
            }
        }
        // Chart loading runs on the IO dispatcher in the fragment's lifecycle scope, so the layout
        // callback does not wait for it.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            chart.loadThermodynamicChart(fragment)
        }
        chart.setHotspotClick { fragment.onHotspotClick(chart, it) }
    }
}
