/*
 * Reads the saved scratch paper point once from DataStore and maps the stored ordinal back to a
 * PaperPoint.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.PaperPoint
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

class PaperPointReader(
    private val fragment: UserMgmtFragment
) {

    suspend fun read(): PaperPoint {

        val preferences = fragment.requireContext().getDataStore2().data.first()
        val name = fragment.getString(R.string.scratch_paper_point)
        val cfg = TextUtils2.getPreference(name, name, preferences) as Int? ?: 0

        // Any value other than the three ordinals yields AUTO, so reordering the enum changes what
        // saved values mean.
        return when (cfg) {

            PaperPoint.AUTO.ordinal -> PaperPoint.AUTO

            PaperPoint.BOTTOM.ordinal -> PaperPoint.BOTTOM

            PaperPoint.RIGHT.ordinal -> PaperPoint.RIGHT

            else -> PaperPoint.AUTO

        }

    }

}
