/*
 * Click handler for the random show mode: it vibrates, records the active time on the view model,
 * then runs updateOverturnRandom on Dispatchers.IO.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.viewModelScope
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GroupingFragmentOnViewCreated8_2_1_4_1(
    private val fragment: GroupingFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        vibrate2(fragment.requireContext())
        val viewModel = fragment.groupViewModel
        // recordActiveTime is called on the click thread before the launch, so it has finished
        // before updateOverturnRandom starts in the background.
        viewModel.recordActiveTime(isActive = true)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            updateOverturnRandom(viewModel)
        }
    }

}
