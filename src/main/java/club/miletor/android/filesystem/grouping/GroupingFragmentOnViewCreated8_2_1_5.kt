/*
 * Random-mode click handler used by the auxiliary button: it vibrates, records the view model's
 * active time and launches updateOverturnRandom in the view model scope.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.viewModelScope
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GroupingFragmentOnViewCreated8_2_1_5(
    private val fragment: GroupingFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        vibrate2(fragment.requireContext())
        val viewModel = fragment.groupViewModel
        // Recording happens before the IO launch, so updateOverturnRandom always starts after the
        // active time has been set for this click.
        viewModel.recordActiveTime(isActive = true)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            updateOverturnRandom(viewModel)
        }
    }

}
