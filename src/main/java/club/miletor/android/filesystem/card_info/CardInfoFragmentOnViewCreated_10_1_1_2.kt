/*
 * Navigates up from the card info screen through the fragment's NavController.
 */
package club.miletor.android.filesystem.card_info

import androidx.navigation.fragment.findNavController

internal fun CardInfoFragment.cardInfoFragmentOnViewCreated_10_1_1_2() {
    findNavController().navigateUp()
}
