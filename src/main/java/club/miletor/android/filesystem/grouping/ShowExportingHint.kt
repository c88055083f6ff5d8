/*
 * Shows the loading indicator with the exporting message. exportCards calls it on the main thread
 * first.
 */
package club.miletor.android.filesystem.grouping

import androidx.fragment.app.Fragment
import club.miletor.android.R
import club.miletor.android.showLoading

fun showExportingHint(fragment: Fragment) =
    showLoading(fragment, fragment.getString(R.string.card_info_exporting_hint))
