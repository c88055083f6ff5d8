/*
 * Click handler that vibrates, then runs the SHOW/HIDE toggle of
 * GroupingFragmentOnViewCreated8_2_1_2_1_1 in the background.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class GroupingFragmentOnViewCreated8_2_1_2_1(
    private val fragment: GroupingFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        vibrate2(fragment.requireContext())

        // The DAO read and the write run synchronously inside run(), so they are launched on
        // Dispatchers.IO in the view model's scope rather than on the click thread.
        fragment.groupViewModel.viewModelScope.launch(Dispatchers.IO) {
            GroupingFragmentOnViewCreated8_2_1_2_1_1(fragment).run()

        }
    }

}
