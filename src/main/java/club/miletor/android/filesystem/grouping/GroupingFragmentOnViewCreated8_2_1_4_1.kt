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
        vibrate2(requireContext = fragment.requireContext())
        val viewModel = fragment.getGroupViewModel()
        // Called before launch, so the active time is recorded before the IO reshuffle starts
        // running.
        viewModel.recordActiveTime(isActivement = true)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GroupViewModelUpdateOverturnRandom1(
                viewModel
            ).run()
        }
    }

}
