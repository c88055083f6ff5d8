/*
 * Shows or hides the dialog's delete button for each emitted fixed-point list, and hands the
 * button to the throttled click helper. The helper gets the view lifecycle scope, a 500 ms
 * interval and a new FixedPointDeleteClickHandler.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View
import club.miletor.android.utils.Util
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.lifecycleScope

//通知显示模式流
class FixedPointDisplayCollector(
    private val fragment: FixedPointEditDialogFragment
) : FlowCollector<List<FixedPointData>> {
    override suspend fun emit(value: List<FixedPointData>) {
        // Throws if the collecting coroutine was cancelled, so a late emission never touches the
        // binding.
        currentCoroutineContext().ensureActive()
        val flow = value
        //设置显示状态与点击监听
        fragment.binding.deleteButton.apply {
            visibility = if (flow.isNotEmpty()){
                View.VISIBLE
            } else {
                View.GONE
            }
        }.also {
            // This runs on every emission, even when the button is gone, so each list re-registers
            // a fresh handler.
            Util.setThrottledClickWithInterval(it, fragment.viewLifecycleOwner.lifecycleScope, 500L,FixedPointDeleteClickHandler(fragment))
        }
    }
}
