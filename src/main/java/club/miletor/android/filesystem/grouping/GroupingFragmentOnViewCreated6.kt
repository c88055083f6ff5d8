/*
 * Runs GroupingFragmentOnViewCreated6_1 for the fragment each time its view lifecycle reaches
 * STARTED, cancelling that run whenever the view drops below STARTED.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class GroupingFragmentOnViewCreated6(
    private val fragment: GroupingFragment
) {

    suspend fun run() {
        val owner = fragment.viewLifecycleOwner

        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupingFragmentOnViewCreated6_1(fragment).run()
        }
    }

}
