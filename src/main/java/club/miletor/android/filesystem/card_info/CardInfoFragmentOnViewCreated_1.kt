/*
 * Restarts collection of the cached card's info whenever the view reaches STARTED, and cancels it
 * when the view stops.
 */
package club.miletor.android.filesystem.card_info

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CardInfoFragment.cardInfoFragmentOnViewCreated_1() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        cardInfoFragmentOnViewCreated_1_1()
    }
}
