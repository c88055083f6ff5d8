/*
 * Shows the card_info_exporting_hint string on the fragment through showHint while an export is
 * under way.
 */
package club.miletor.android.filesystem.card_info

import club.miletor.android.R
import club.miletor.android.showHint

internal class ExportingHintShower(private val fragment: CardInfoFragment) {
    fun run() {
        val msg = fragment.getString(R.string.card_info_exporting_hint)
        showHint(fragment, msg)
    }
}
