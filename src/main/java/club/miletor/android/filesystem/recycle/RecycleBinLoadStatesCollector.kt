/*
 * On each paging load-state change, ends the hint layout's loading display and shows or hides the
 * clear button, depending on whether the card list adapter holds any items.
 */
package club.miletor.android.filesystem.recycle

import android.view.View
import androidx.paging.CombinedLoadStates
import club.miletor.android.R
import kotlinx.coroutines.flow.FlowCollector

class RecycleBinLoadStatesCollector(
    private val fragment: RecycleBinFragment,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val binding = fragment.binding
        // A null adapter gives a null itemCount, which is not 0, so it counts as non-empty: no
        // empty-list hint and a visible clear button.
        binding.hintLayout.stopLoading(
            if (binding.cardRV.adapter?.itemCount == 0) fragment.getString(R.string.recycle_bin_empty_card)
            else null
        )
        binding.clearButton.visibility =
            if (binding.cardRV.adapter?.itemCount == 0) View.GONE else View.VISIBLE
    }
}
