/*
 * Returns the NavController found from the given fragment, so callers can navigate with it.
 */
package club.miletor.android.filesystem.card_bag

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

internal fun exportPdfNavigation(fragment: PackageManagePagerFragment): NavController {
    return fragment.findNavController()
}
