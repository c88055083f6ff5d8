/*
 * Click handler that gives vibration feedback, then hands the SHOW/HIDE toggle of
 * GroupingFragmentOnViewCreated8_2_1_3_1 to the view model scope.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.viewModelScope
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GroupingFragmentOnViewCreated8_2_1_3(
    private val fragment: GroupingFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        vibrate2(fragment.requireContext())

        // Dispatchers.IO keeps the blocking DAO read and write of run() off the main thread. The
        // view model scope lets the work continue past the fragment's view.
        fragment.groupViewModel.viewModelScope.launch(Dispatchers.IO) {
            GroupingFragmentOnViewCreated8_2_1_3_1(fragment).run()
        }
    }

}
