package club.miletor.android.filesystem.grouping

import androidx.fragment.app.Fragment
import club.miletor.android.R
import club.miletor.android.showMessage

/**
 * Unlike the error and complete hints, this leaves the loading state in place.
 */
fun showExportingHint(fragment: Fragment) =
    fragment.showMessage(fragment.getString(R.string.card_info_exporting_hint))
