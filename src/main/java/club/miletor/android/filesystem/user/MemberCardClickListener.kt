/*
 * Click handler that opens the member screen, finding the navigation controller from the card view
 * it was given.
 */
package club.miletor.android.filesystem.user

import androidx.navigation.Navigation
import club.miletor.android.R
import com.google.android.material.card.MaterialCardView

internal class MemberCardClickListener(
    private val cardView: MaterialCardView
) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        Navigation.findNavController(cardView).navigate(R.id.action_global_memberFragment, null)
    }
}
